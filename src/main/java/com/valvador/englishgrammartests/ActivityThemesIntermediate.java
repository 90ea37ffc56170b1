/*
 * Shows the nine intermediate topic groups with their score totals and opens the test list for the
 * chosen one. onCreate binds labels text001 to text009. For each label it sums the saved scores of
 * the group at Common.m_TestsGroups index i+18, which covers group ids 19 to 27. Each OnButton
 * handler starts ActivityTestsList with a fixed group id from 19 to 27. Back returns to
 * ActivityMain, and the banner ad follows the activity's lifecycle.
 */
package com.valvador.englishgrammartests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityThemesIntermediate extends AppCompatActivity {

    /**
     * Score labels, where index i shows the total for group id i+19.
     */
    public TextView[] btnTopic;
    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_themes_intermediate);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Opening this screen counts the shared interstitial counter down, stopping at 0.
        if (Common.m_InterstCounter>0)
            Common.m_InterstCounter--;

        // Nine labels for groups 19 to 27; the ninth, at index 8, is group 27.
        btnTopic = new TextView[9];

        btnTopic[0] = findViewById(R.id.text001);
        btnTopic[1] = findViewById(R.id.text002);
        btnTopic[2] = findViewById(R.id.text003);
        btnTopic[3] = findViewById(R.id.text004);
        btnTopic[4] = findViewById(R.id.text005);
        btnTopic[5] = findViewById(R.id.text006);
        btnTopic[6] = findViewById(R.id.text007);
        btnTopic[7] = findViewById(R.id.text008);
        btnTopic[8] = findViewById(R.id.text009);


        // Scores come from the same preferences as in the test list, kept under the test id as a
        // string, with 0 for a test never taken.
        SharedPreferences settings = getSharedPreferences("Results.txt", Context.MODE_PRIVATE);


        // Intermediate topics start after the 18 beginner groups
        for(int i=0; i<btnTopic.length; i++) {

            int StartId = Common.m_TestsGroups[i+18].m_StartTest;
            int NumTests = Common.m_TestsGroups[i+18].m_NumTests + 1;

            int nScore = 0;

            // Covers the m_NumTests+1 consecutive test ids that start at m_StartTest.
            for (int j = 0; j < (Common.m_TestsGroups[i+18].m_NumTests + 1); j++) {
                // get the particular shared preference based on the key
                int value = settings.getInt(String.valueOf(StartId + j), 0);
                nScore = nScore + value;
            }

            // Each test counts 10 points.
            int nScoreMax = NumTests * 10;
            
            // Index 8 is group 27, where ActivityTestsList scores the last regular test out of 15,
            // so 5 more points are added; for m_NumTests 4 the maximum is 5*10+5 = 55.
            if (i==8)
                nScoreMax = nScoreMax + 5;
            btnTopic[i].setText(String.valueOf(nScore)+"/"+String.valueOf(nScoreMax));
        }

    }
    @Override

    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view handles are reported as consumed.
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after it resumes.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Button numbers are offset by 18 from the group ids they send, so button 1 opens group 19.
     */
    public void OnButton001Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 19);
        startActivity(myIntent);
        return;
    }

    public void OnButton002Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 20);
        startActivity(myIntent);
        return;
    }
    public void OnButton003Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 21);
        startActivity(myIntent);
        return;
    }
    public void OnButton004Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 22);
        startActivity(myIntent);
        return;
    }
    public void OnButton005Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 23);
        startActivity(myIntent);
        return;
    }
    public void OnButton006Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 24);
        startActivity(myIntent);
        return;
    }
    public void OnButton007Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 25);
        startActivity(myIntent);
        return;
    }
    public void OnButton008Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 26);
        startActivity(myIntent);
        return;
    }
    /**
     * Group 27 is the last group: its test list shows the test scored out of 15, and since its id
     * is above 18, ActivityTestsList returns to this screen.
     */
    public void OnButton009Click(View view) {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 27);
        startActivity(myIntent);
        return;
    }

    /**
     * Returns to the main screen, closing any activities above an existing ActivityMain through
     * CLEAR_TOP, and finishes this one.
     */
    @Override
    public void onBackPressed() {
        final Activity activity = ActivityThemesIntermediate.this;
        Intent myIntent = new Intent(activity, ActivityMain.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        super.finish();
        return;
    }


}
