// Small replacement for the chart library (no registry here serves it): draws a pie of the
// series' values from the start angle in the series renderers' colours, and a legend of the
// category names below it. It draws no labels on the slices.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View
{
	private final CategorySeries mSeries;
	private final DefaultRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer)
	{
		super(context);
		mSeries = series;
		mRenderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (mRenderer.isApplyBackgroundColor())
			canvas.drawColor(mRenderer.getBackgroundColor());
		int count = mSeries.getItemCount();
		int[] margins = mRenderer.getMargins();
		float legendSize = mRenderer.getLegendTextSize();
		float left = margins[1];
		float top = margins[0];
		float legendTop = getHeight() - margins[2] - count * legendSize * 1.5f;
		float diameter = Math.min(getWidth() - margins[3] - left, legendTop - top);
		double total = 0;
		for (int i = 0; i < count; i++)
			total += mSeries.getValue(i);
		if (diameter > 0 && total > 0)
		{
			RectF oval = new RectF(left, top, left + diameter, top + diameter);
			float angle = mRenderer.getStartAngle();
			for (int i = 0; i < count; i++)
			{
				float sweep = (float) (360 * mSeries.getValue(i) / total);
				mPaint.setColor(mRenderer.getSeriesRendererAt(i).getColor());
				canvas.drawArc(oval, angle, sweep, true, mPaint);
				angle += sweep;
			}
		}
		mPaint.setTextSize(legendSize);
		for (int i = 0; i < count; i++)
		{
			float y = legendTop + i * legendSize * 1.5f;
			mPaint.setColor(mRenderer.getSeriesRendererAt(i).getColor());
			canvas.drawRect(left, y, left + legendSize, y + legendSize, mPaint);
			canvas.drawText(mSeries.getCategory(i), left + legendSize * 1.5f, y + legendSize, mPaint);
		}
	}
}
