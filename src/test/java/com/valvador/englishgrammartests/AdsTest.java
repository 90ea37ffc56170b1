/*
 * Checks the app's ads: the shared interstitial counter that each screen counts down, the banner
 * that each banner screen loads, and the CInterstitial countdown that shows a loaded interstitial.
 * The main looper runs posted tasks only inside wait, so ad loads, ad closes and timer ticks
 * happen only there, in order of their fake time.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Runs every main-looper task due within millis of fake time; wait(0) runs only what is
	 * already posted, such as a pending ad load.
	 */
	private static void wait(int millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void everyScreenCountsTowardTheNextInterstitialDownToZero()
	{
		// Six screens start next, so a counter of 6 must reach exactly 0, one step per screen; the
		// seventh start checks that it stays at 0.
		Common.m_InterstCounter = 6;
		Screens.start(ActivityThemesBeginners.class, new Intent());
		Screens.start(ActivityThemesIntermediate.class, new Intent());
		Screens.start(ActivityTestsList.class, new Intent().putExtra("TopicsGroup", 1));
		Screens.start(ActivityTest.class, new Intent().putExtra("LessonId", 1));
		Screens.start(ActivityResults.class, new Intent().putExtra("TestId", 1).putExtra("Answers", new int[]{1}));
		Screens.start(ActivityHint.class, new Intent());
		assertEquals(0, Common.m_InterstCounter);
		Screens.start(ActivityHint.class, new Intent());
		assertEquals(0, Common.m_InterstCounter);
	}

	@Test
	public void everyScreenWithABannerLoadsIt()
	{
		for (Activity screen : Arrays.asList(Screens.start(ActivityThemesBeginners.class, new Intent()),
				Screens.start(ActivityThemesIntermediate.class, new Intent()),
				Screens.start(ActivityTestsList.class, new Intent().putExtra("TopicsGroup", 1)),
				Screens.start(ActivityHint.class, new Intent())))
			assertEquals(Color.LTGRAY, ((ColorDrawable) screen.findViewById(R.id.adView).getBackground()).getColor());
	}

	@Test
	public void theStartCountsDownToALoadedInterstitialAndShowsTheNextOnceTheCounterIsZero()
	{
		Common.m_InterstCounter = 5;
		ActivityMain main = Screens.start(ActivityMain.class, new Intent());
		// InterstitialAd.loadAd posts its load, so the looper must run once before isLoaded is
		// true; the counter staying at 5 shows that nothing was shown yet.
		wait(0);
		assertTrue(main.m_Interstitial.mInterstitialAd.isLoaded());
		assertEquals(5, Common.m_InterstCounter);
		Common.m_InterstCounter = 0;
		// With the counter at 0, the countdown ending after m_Timeout is expected to reset the
		// counter to 10 and leave a fresh ad loaded.
		wait(Common.m_Timeout);
		assertEquals(10, Common.m_InterstCounter);
		assertTrue(main.m_Interstitial.mInterstitialAd.isLoaded());
	}

	@Test
	public void theCountdownShowsALoadedInterstitialElseStartsAgain()
	{
		Common.m_InterstCounter = 10;
		List<String> ends = new ArrayList<>();
		CInterstitial timer = new CInterstitial(1000, 1000)
		{
			@Override
			public void onFinish()
			{
				// Notes whether an ad was loaded before and after each finish, so the list shows
				// which finishes showed one.
				boolean loaded = mInterstitialAd.isLoaded();
				super.onFinish();
				ends.add(loaded + ">" + mInterstitialAd.isLoaded());
			}
		};
		timer.InterstInit(RuntimeEnvironment.getApplication());
		// This first finish runs before the posted load, giving "false>false"; the restarted 1000
		// ms countdown then finds the ad loaded and shows it, giving "true>false", and no third
		// finish is expected.
		timer.onFinish();
		wait(1000);
		wait(5000);
		assertEquals(Arrays.asList("false>false", "true>false"), ends);
		assertTrue(timer.mInterstitialAd.isLoaded());
	}
}
