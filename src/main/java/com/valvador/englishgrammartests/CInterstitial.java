/*
 * Manages one interstitial ad tied to a countdown timer. InterstInit creates and loads the ad,
 * which is shown on load only when the shared screen counter in Common is 0. Each time the timer
 * finishes, it shows the ad if one is loaded and otherwise restarts itself to try again.
 */
package com.valvador.englishgrammartests;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CInterstitial extends CountDownTimer {

    public InterstitialAd mInterstitialAd;

    /**
     * Until this runs, onFinish finds no ad and just restarts the timer; each closed ad starts the
     * next load.
     */
    public void InterstInit (Context context)
    {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.banner_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // An ad shows on load only once the screen counter has reached 0. The reset to the
                // start value means that many more screen openings before the next one.
                if (Common.m_InterstCounter == 0) {
                    mInterstitialAd.show();
                    Common.m_InterstCounter = Common.m_InterstCounterStartValue;
                }
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(adRequest);
    }

    public CInterstitial(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Without a loaded ad the countdown restarts, so it retries once every millisInFuture
        // until it can show an ad, then stops; this path does not read or reset
        // Common.m_InterstCounter.
        if (mInterstitialAd!=null){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else
                start();
        }
        else
            start();
    }
}
