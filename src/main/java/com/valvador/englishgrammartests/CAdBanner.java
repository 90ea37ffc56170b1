package com.valvador.englishgrammartests;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The ad banner of a screen: its R.id.adView, with a request loaded into it.
 */
public class CAdBanner
{
	public AdView mAdView;

	public CAdBanner(Activity activity)
	{
		mAdView = activity.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}
}
