// Stand-in for the ad service's listener: InterstitialAd reports its loads and closes here.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
