// Small replacement for the chart library (no registry here serves it): the colour of one slice.
package org.achartengine.renderer;

public class SimpleSeriesRenderer
{
	private int mColor;

	public void setColor(int color)
	{
		mColor = color;
	}

	public int getColor()
	{
		return mColor;
	}
}
