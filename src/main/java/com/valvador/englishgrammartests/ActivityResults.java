/*
 * Turns the answer array from a finished test into a pie chart of correct, wrong and skipped
 * counts, and keeps the best correct count per lesson in shared preferences. It offers restart,
 * next test or a return to the test list. Restart and next are reported back to the caller as
 * result extras, while the list is opened directly with a group id derived from the test id. The
 * chart is built only after the first layout pass, since its height is taken from the laid-out
 * main layout.
 */
package com.valvador.englishgrammartests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ActivityResults extends AppCompatActivity
{
	/**
	 * Label order matches COLORS and VALUES: index 0 is correct, 1 is mistakes, 2 is skipped.
	 */
	private static String[] NAME_LIST = { "Correct", "Mistakes", "Skipped" };
	private int[] COLORS = new int[]{ Color.rgb(0, 187, 0),Color.rgb(187, 0, 0), Color.rgb(136,136,136)};
	private int[] VALUES =new int[]{0,0,0};
	private CategorySeries mSeries = new CategorySeries("");
	private DefaultRenderer mRenderer = new DefaultRenderer();
	private GraphicalView m_ChartView;
	public int m_TestId;
	public CAdBanner mBanner;
	public Button btnNextTest;
	public LinearLayout m_layoutMain;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mBanner =new CAdBanner(this);
		if (Common.m_InterstCounter>0)
			Common.m_InterstCounter--;
		btnNextTest=findViewById(R.id.buttonNextTest);
		Intent intent = getIntent(); // gets the previously created intent
		final int[] intArrayExtra = intent.getIntArrayExtra("Answers"); // get the Result array
		int nCorrect=0;
		int nMistakes=0;
		int nSkipped=0;
		// Answers hold 1 for correct, -1 for a first wrong pick and 0 for never answered; e.g.
		// {1,-1,0,1} gives 2 correct, 1 mistake and 1 skipped.
		for(int i=0; i<intArrayExtra.length; i++)
		{
			if (intArrayExtra[i]==1)
				nCorrect++;
			if (intArrayExtra[i]==-1)
				nMistakes++;
			if (intArrayExtra[i]==0)
				nSkipped++;
		}
		VALUES[0]=nCorrect;
		VALUES[1]=nMistakes;
		VALUES[2]=nSkipped;
		m_TestId=getIntent().getIntExtra("TestId", 65535);
		final SharedPreferences settings=getSharedPreferences("Results.txt",MODE_PRIVATE);
		final int nResValue=settings.getInt(String.valueOf(m_TestId),0);
		// Only ids up to 555 are stored, so Big Test ids from 1000 up and the fallback 65535 never
		// write a score. The key is the id as text, and the value is replaced only when higher,
		// e.g. stored 6 and now 8 writes 8, while now 5 keeps 6.
		if (m_TestId<=555)
		{
			if (nResValue<nCorrect)
			{
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(String.valueOf(m_TestId), nCorrect);
				editor.commit();
			}
		}
		if (m_TestId==555)
			btnNextTest.setVisibility(View.INVISIBLE);
		if (m_TestId==1027)
			btnNextTest.setVisibility(View.INVISIBLE);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.argb(100, 255, 255, 255));
		mRenderer.setLabelsTextSize(45);
		mRenderer.setShowLabels(false);
		mRenderer.setLegendTextSize(35);
		mRenderer.setMargins(new int[]{20, 30, 15, 0});
		mRenderer.setStartAngle(90);
		// Each slice is labelled like "Correct 7 " in the legend, since on-chart labels are off,
		// and gets the colour at the same index.
		for (int i = 0; i<VALUES.length; i++)
		{
			mSeries.add(NAME_LIST[i] + " " + VALUES[i] + " ", VALUES[i]);
			SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
			renderer.setColor(COLORS[(mSeries.getItemCount() - 1) % COLORS.length]);
			mRenderer.addSeriesRenderer(renderer);
		}
		m_layoutMain=getWindow().findViewById(R.id.main);
		final ViewTreeObserver observer= m_layoutMain.getViewTreeObserver();
		if (observer.isAlive())
		{
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// Removing the listener makes CreateChart run once; each later layout pass
					// would otherwise add another chart view.
					m_layoutMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					//The call to removeGlobalOnLayoutListener is deprecated in API-16, check for SDK.
					if (Build.VERSION.SDK_INT < 16) {
						m_layoutMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						m_layoutMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					CreateChart();
				}
			});
		}

	}

	private void CreateChart()
	{
		//get the layout
		LinearLayout layout = findViewById(R.id.main);
		LinearLayout layoutChart = findViewById(R.id.chart);
		//create the chart
		m_ChartView = ChartFactory.getPieChartView(this, mSeries, mRenderer);
		//add the view to the linearlayout
		layoutChart.addView(m_ChartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		//resize
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_ChartView.getLayoutParams();
		// The chart takes half the main layout's height, which is only known once layout has run.
		params.height =  layout.getHeight() / 2;
		m_ChartView.setLayoutParams(params);
	}

	/**
	 * ActivityTest reads RestartTest in onActivityResult and reshuffles the same tasks with all
	 * answers cleared.
	 */
	public void OnRestartTest(View v)
	{
		Intent returnIntent = new Intent();
		returnIntent.putExtra("RestartTest",1);
		setResult(RESULT_OK,returnIntent);
		super.finish();
	}

	public void OnTestList(View v)
	{
		Intent intent = new Intent(this, ActivityTestsList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int nGroupId=0;
		// Lesson ids below 1000 look up their group in Common.m_Tests, which is indexed from id 1;
		// Big Test ids are 1000 plus the group, e.g. 1004 gives group 4.
		if (m_TestId<1000)
		{
			nGroupId=Common.m_Tests[m_TestId-1].m_TestGroupId;
			intent.putExtra("TopicsGroup", nGroupId);
		}
		else
		{
			nGroupId= m_TestId-1000;
			intent.putExtra("TopicsGroup", nGroupId);
		}
		startActivity(intent);
		super.finish();

	}

	/**
	 * ActivityTest answers NextTest by loading lesson id plus one, or, after a Big Test, the first
	 * lesson of the following group.
	 */
	public void OnNextTest(View v)
	{
		Intent returnIntent = new Intent();
		returnIntent.putExtra("NextTest",1);
		setResult(RESULT_OK,returnIntent);
		super.finish();
	}

	@Override
	public void onPause() {
		if (mBanner.mAdView != null) {
			mBanner.mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mBanner.mAdView != null) {
			mBanner.mAdView.resume();
		}
	}
	@Override
	public void onDestroy() {
		if (mBanner.mAdView != null) {
			mBanner.mAdView.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Back destroys the ad instead of pausing it, and goes to the test list rather than back to
	 * the test screen.
	 */
	@Override
	public void onBackPressed()
	{
		if (mBanner.mAdView != null) {
			mBanner.mAdView.destroy();
		}
		Intent intent = new Intent(this, ActivityTestsList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The group goes with the intent, as in OnTestList: a killed process has lost the last one.
		intent.putExtra("TopicsGroup", m_TestId<1000 ? Common.m_Tests[m_TestId-1].m_TestGroupId : m_TestId-1000);
		startActivity(intent);
		super.finish();
	}
	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}
}
