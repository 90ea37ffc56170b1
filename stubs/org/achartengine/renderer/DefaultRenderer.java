// Small replacement for the chart library (no registry here serves it): how a pie is drawn.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer
{
	private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<>();
	private boolean mApplyBackgroundColor;
	private int mBackgroundColor;
	private float mLegendTextSize;
	private int[] mMargins = {0, 0, 0, 0};
	private float mStartAngle;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer)
	{
		mRenderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index)
	{
		return mRenderers.get(index);
	}

	public void setApplyBackgroundColor(boolean apply)
	{
		mApplyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor()
	{
		return mApplyBackgroundColor;
	}

	public void setBackgroundColor(int color)
	{
		mBackgroundColor = color;
	}

	public int getBackgroundColor()
	{
		return mBackgroundColor;
	}

	/** Slice labels are not drawn by this replacement, so their settings are not kept. */
	public void setLabelsTextSize(float size)
	{
	}

	public void setShowLabels(boolean show)
	{
	}

	public void setLegendTextSize(float size)
	{
		mLegendTextSize = size;
	}

	public float getLegendTextSize()
	{
		return mLegendTextSize;
	}

	/** Top, left, bottom and right, in pixels. */
	public void setMargins(int[] margins)
	{
		mMargins = margins;
	}

	public int[] getMargins()
	{
		return mMargins;
	}

	/** Where the first slice begins, in degrees clockwise from three o'clock. */
	public void setStartAngle(float angle)
	{
		mStartAngle = angle;
	}

	public float getStartAngle()
	{
		return mStartAngle;
	}
}
