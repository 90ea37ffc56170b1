/*
 * Shows the eighteen beginner topic groups, each with a running total of its saved scores, and
 * opens the test list for the group picked. onCreate binds the score labels text001 to text018 in
 * order. For each group it then sums the stored scores of all the group's tests from the
 * "Results.txt" preferences and prints the sum against the highest possible total. The OnButton
 * handlers each start ActivityTestsList with a fixed one-based group id from 1 to 18, the same
 * range for which ActivityTestsList sends the user back here. Back returns to ActivityMain, and
 * the banner ad follows the activity's lifecycle.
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

public class ActivityThemesBeginners extends AppCompatActivity {

    /**
     * Score labels, one per group: index i shows the total of Common.m_TestsGroups[i], which is
     * group id i+1.
     */
    public TextView[] btnTopic;

    /**
     * Banner ad from the layout, loaded in onCreate and then paused, resumed and destroyed along
     * with the activity.
     */
    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_themes_beginners);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Opening this screen counts the shared interstitial counter down, never below 0;
        // CInterstitial shows an ad on load when the counter reads 0.
        if (Common.m_InterstCounter>0)
            Common.m_InterstCounter--;

        this.setTitle("Beginner - Pre-Intermediate");

        // Fixed at 18 entries; the loop below reads the first 18 entries of Common.m_TestsGroups
        // by the same index, so the labels and the group table must stay in the same order.
        btnTopic = new TextView[18];

        // Label ids map to array slots in order, from text001 at index 0 to text018 at index 17.
        btnTopic[0] = findViewById(R.id.text001);
        btnTopic[1] = findViewById(R.id.text002);
        btnTopic[2] = findViewById(R.id.text003);
        btnTopic[3] = findViewById(R.id.text004);
        btnTopic[4] = findViewById(R.id.text005);
        btnTopic[5] = findViewById(R.id.text006);
        btnTopic[6] = findViewById(R.id.text007);
        btnTopic[7] = findViewById(R.id.text008);
        btnTopic[8] = findViewById(R.id.text009);
        btnTopic[9] = findViewById(R.id.text010);
        btnTopic[10] = findViewById(R.id.text011);
        btnTopic[11] = findViewById(R.id.text012);
        btnTopic[12] = findViewById(R.id.text013);
        btnTopic[13] = findViewById(R.id.text014);
        btnTopic[14] = findViewById(R.id.text015);
        btnTopic[15] = findViewById(R.id.text016);
        btnTopic[16] = findViewById(R.id.text017);
        btnTopic[17] = findViewById(R.id.text018);

        // Same preferences file that ActivityTestsList reads, where each test's score is kept
        // under its test id as a string.
        SharedPreferences settings = getSharedPreferences("Results.txt", Context.MODE_PRIVATE);


        for(int i=0; i<btnTopic.length; i++) {

            // Each group owns a run of consecutive test ids that starts at m_StartTest and holds
            // m_NumTests+1 tests.
            int StartId = Common.m_TestsGroups[i].m_StartTest;
            int NumTests = Common.m_TestsGroups[i].m_NumTests + 1;

            int nScore = 0;

            // Sums the scores stored under ids StartId through StartId+m_NumTests; a test never
            // taken reads 0 and adds nothing.
            for (int j = 0; j < (Common.m_TestsGroups[i].m_NumTests + 1); j++) {
                // get the particular shared preference based on the key
                int value = settings.getInt(String.valueOf(StartId + j), 0);
                nScore = nScore + value;
            }

            // Each test counts 10 points, so a group of 5 tests (m_NumTests 4) with scores 7, 10,
            // 0, 0 and 0 shows "17/50".
            int nScoreMax = NumTests * 10;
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
        // The ad is paused before the activity pauses and is resumed only after it resumes.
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
     * Opens the test list for group 1; every other handler differs only in the group id it sends,
     * which equals its own number.
     */
    public void OnButton001Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        // ActivityTestsList reads "TopicsGroup" as a one-based index into Common.m_TestsGroups and
        // keeps it in a static field.
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 1);
        startActivity(myIntent);
        return;
    }

    public void OnButton002Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 2);
        startActivity(myIntent);
        return;
    }
    public void OnButton003Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 3);
        startActivity(myIntent);
        return;
    }
    public void OnButton004Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 4);
        startActivity(myIntent);
        return;
    }
    public void OnButton005Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 5);
        startActivity(myIntent);
        return;
    }
    public void OnButton006Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 6);
        startActivity(myIntent);
        return;
    }
    public void OnButton007Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 7);
        startActivity(myIntent);
        return;
    }
    public void OnButton008Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 8);
        startActivity(myIntent);
        return;
    }
    public void OnButton009Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 9);
        startActivity(myIntent);
        return;
    }
    public void OnButton010Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 10);
        startActivity(myIntent);
        return;
    }
    public void OnButton011Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 11);
        startActivity(myIntent);
        return;
    }
    public void OnButton012Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 12);
        startActivity(myIntent);
        return;
    }
    public void OnButton013Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 13);
        startActivity(myIntent);
        return;
    }
    public void OnButton014Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 14);
        startActivity(myIntent);
        return;
    }
    public void OnButton015Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 15);
        startActivity(myIntent);
        return;
    }
    public void OnButton016Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 16);
        startActivity(myIntent);
        return;
    }
    public void OnButton017Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 17);
        startActivity(myIntent);
        return;
    }
    /**
     * Group 18 is the last beginner group; ActivityTestsList returns here for ids up to 18 and to
     * the intermediate screen for higher ids.
     */
    public void OnButton018Click(View view) {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityTestsList.class);
        myIntent.putExtra("TopicsGroup", 18);
        startActivity(myIntent);
        return;
    }


    /**
     * Goes back to the main screen, with CLEAR_TOP closing any activities above an existing
     * ActivityMain in the task, and finishes this one.
     */
    @Override
    public void onBackPressed() {
        final Activity activity = ActivityThemesBeginners.this;
        Intent myIntent = new Intent(activity, ActivityMain.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        super.finish();
        return;
    }

}
