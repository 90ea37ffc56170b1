package com.valvador.englishgrammartests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The start screen: one button for each level. It also starts the interstitial countdown.
 */
public class ActivityMain extends AppCompatActivity
{
	public CInterstitial m_Interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		m_Interstitial = new CInterstitial(Common.m_Timeout, 1000);
		m_Interstitial.InterstInit(this);
		m_Interstitial.start();
	}

	public void OnBeginnersClick(View v)
	{
		startActivity(new Intent(this, ActivityThemesBeginners.class));
	}

	public void OnIntermediateClick(View v)
	{
		startActivity(new Intent(this, ActivityThemesIntermediate.class));
	}

	@Override
	public void onDestroy()
	{
		// Back from a level screen recreates this screen, which starts a countdown of its own.
		m_Interstitial.cancel();
		super.onDestroy();
	}
}
