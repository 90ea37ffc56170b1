// Stand-in for the ad service's banner (ads can't be had here): a view that shows a plain grey
// box once a request is loaded, and nothing once destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		setBackgroundColor(Color.LTGRAY);
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
		setBackgroundColor(Color.TRANSPARENT);
	}
}
