// Small replacement for the chart library (no registry here serves it): named values of a pie.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries
{
	private final List<String> mCategories = new ArrayList<>();
	private final List<Double> mValues = new ArrayList<>();

	public CategorySeries(String title)
	{
	}

	public void add(String category, double value)
	{
		mCategories.add(category);
		mValues.add(value);
	}

	public int getItemCount()
	{
		return mValues.size();
	}

	public String getCategory(int index)
	{
		return mCategories.get(index);
	}

	public double getValue(int index)
	{
		return mValues.get(index);
	}
}
