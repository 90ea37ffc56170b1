/*
 * Shows the hint text passed in the "Hint" extra above a banner ad. The ad view is paused, resumed
 * and destroyed alongside the activity's own lifecycle, and every way out (up, back or the back
 * button) pauses the ad before finishing.
 */
package com.valvador.englishgrammartests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityHint extends AppCompatActivity
{
	public TextView textHint;
	public AdView mAdView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		textHint=findViewById(R.id.textMain);
		Intent intent = getIntent(); // gets the previously created intent
		final String strHint = intent.getStringExtra("Hint");
		textHint.setText(strHint);
		mAdView = findViewById(R.id.adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();
		mAdView.loadAd(adRequest);
		// Each opening of this screen lowers the shared counter in Common by one, stopping at
		// zero.
		if (Common.m_InterstCounter>0)
			Common.m_InterstCounter--;
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed(); return true;
	}

	/**
	 * Same steps as onBackPressed: pause the ad, then finish, with nothing returned to the caller.
	 */
	public  void OnBackClick(View v)
	{
		if (mAdView!=null)
			mAdView.pause();
		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		if (mAdView!=null)
			mAdView.pause();
		super.finish();
	}
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
