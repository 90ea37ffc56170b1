// Small replacement for the chart library (no registry here serves it): makes the pie chart view.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory
{
	public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer)
	{
		return new GraphicalView(context, dataset, renderer);
	}
}
