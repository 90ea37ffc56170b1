/*
 * Shows the tests of one topic group as a vertical list of rows, each a button with the saved
 * score drawn over its right side, and opens ActivityTest for the chosen row. onCreate takes the
 * group id from the launching intent, or from the static id of an earlier visit if the intent has
 * none. It then looks up the group's first test and test count in Common and reads each score from
 * the "Results.txt" preferences. From these it builds one Test row per test plus a final "BIG
 * TEST" row. Back and the action bar up arrow both return to the beginner or intermediate topic
 * screen, depending on the group id, and the banner ad follows the activity's pause, resume and
 * destroy calls.
 */
package com.valvador.englishgrammartests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityTestsList extends AppCompatActivity {

    /**
     * One list row: a full-width button with the test name, and a score label laid over the
     * button's right edge, both inside a FrameLayout that the activity adds to its list; the row
     * is also the button's click listener.
     */
    public class Test implements View.OnClickListener
   {
        public String m_strName;
        /**
         * Sent as "LessonId" to ActivityTest: the one-based test id for a regular row, or the
         * group id plus 1000 for the big test row.
         */
        public int Id;
        /**
         * Sent as "NumTests": 1 for a regular row, the group's full test count for the big test
         * row.
         */
        public int NumTests;

        public TextView m_txtScore;
        public Button m_btnTest;
        public FrameLayout m_FrameLayout;

        public Test(int Id, int NumTests, Context context, String strName, String strScore)
        {
            m_strName = strName;
            this.Id = Id;
            this.NumTests = NumTests;

            // Resources come from the enclosing activity rather than from the passed context; the
            // dp values are converted to pixels for the current screen density.
            Resources r = getResources();
            float hPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
            float vPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());

            m_btnTest = new Button(context);
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            m_btnTest.setLayoutParams(btnParams);
            m_btnTest.setText(m_strName);
            m_btnTest.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            m_btnTest.setTextSize(18);
            m_btnTest.setOnClickListener(this);
            // The 60dp right padding keeps the button text clear of the score label drawn over the
            // button's right side; the left padding stays at the button's default.
            m_btnTest.setPadding(m_btnTest.getPaddingLeft(),Math.round(vPadding),Math.round(hPadding),Math.round(vPadding));

            float rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());

            m_txtScore = new TextView(context);
            FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Right gravity with full height pins the label to the frame's right edge, and CENTER
            // gravity inside the label centers the score vertically against the button.
            scoreParams.gravity = Gravity.RIGHT;
            scoreParams.rightMargin = Math.round(rightMargin);
            m_txtScore.setLayoutParams(scoreParams);
            m_txtScore.setGravity(Gravity.CENTER);
            m_txtScore.setText(strScore);
            m_txtScore.setTextSize(18);

            m_FrameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            m_FrameLayout.setLayoutParams(frameParams);

            // add your custom view to the layout
            m_FrameLayout.addView(m_btnTest);
            // In a FrameLayout, children added later are drawn on top, so the label is added after
            // the button to stay visible over it.
            m_FrameLayout.addView(m_txtScore);
        }

        /**
         * Starts ActivityTest with this row's id and test count; both extras are fixed when the
         * row is built, so one handler serves regular rows and the big test row.
         */
        public void onClick(View view) {
            final Activity activity = ActivityTestsList.this;
            Intent myIntent = new Intent(activity, ActivityTest.class);
            myIntent.putExtra("LessonId", Id);
            myIntent.putExtra("NumTests", NumTests);
            ActivityTestsList.this.startActivity(myIntent);
        }
    }

    /**
     * Rows in display order, sized in onCreate to the group's tests plus one slot for the big test
     * row.
     */
    public Test[] m_Tests = null;

    /**
     * Static, so it outlives this instance; onCreate sets it only when the group's name is
     * non-null.
     */
    static String m_strTopicsName;
    /**
     * Static one-based group id, kept across instances, so a launch without the "TopicsGroup"
     * extra reuses the last group shown.
     */
    static int m_TopicsGroupId;

    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_topics);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Each opening of this screen counts the shared interstitial counter down, stopping at 0;
        // CInterstitial shows an ad on load once the counter reads 0.
        if (Common.m_InterstCounter>0)
            Common.m_InterstCounter--;

        LinearLayout Layout = findViewById(R.id.LayoutTestsList);

        // 0xFFFF marks a missing extra, and in that case m_TopicsGroupId keeps its previous value.
        int tId = getIntent().getIntExtra("TopicsGroup", 0xFFFF);

        if (tId!=0xFFFF)
            m_TopicsGroupId = tId;

        // Group ids are one-based while Common.m_TestsGroups is zero-based, hence the minus one.
        String strTestsName = Common.m_TestsGroups[m_TopicsGroupId - 1].m_strName;

        if (strTestsName!=null)
            m_strTopicsName = strTestsName;

        this.setTitle(strTestsName);

        int StartId = Common.m_TestsGroups[m_TopicsGroupId - 1].m_StartTest;
        int NumTests = Common.m_TestsGroups[m_TopicsGroupId - 1].m_NumTests;

        // CurId is a zero-based index into Common.m_Tests, while the preferences key and the row
        // id use the one-based CurId+1.
        int CurId = StartId - 1;

        // A group holds m_NumTests+1 tests, and the array gets one more slot for the big test; for
        // m_NumTests 4 that is 5 test rows in an array of 6.
        NumTests = NumTests + 1;
        m_Tests = new Test[NumTests+1];

        SharedPreferences settings = getSharedPreferences("Results.txt", Context.MODE_PRIVATE);

        for (int i=0; i<NumTests;i++)
        {
            // get the particular shared preference based on the key
            int value = settings.getInt(String.valueOf(CurId+1), 0);
            String strName = Common.m_Tests[CurId].m_strName;
            String strScore = "";
            // Builds a label such as " 7/10" from a stored score of 7; scores are kept under the
            // test id as a string, and an untaken test reads 0.
            strScore = strScore + " " + String.valueOf(value);
            // In group 27 the last regular test is out of 15 instead of 10; with m_NumTests 4 that
            // is the row where i is 4, the fifth one.
            if ((m_TopicsGroupId == 27) && (i == (NumTests - 1))) {
                strScore = strScore + "/15";
            }
            else {
                strScore = strScore + "/10";
            }
            m_Tests[i] = new Test(CurId+1,1,this, strName, strScore);
            CurId++;
        }

        // The big test row fills the last slot: its id is the group id plus 1000 (1003 for group
        // 3), it carries the group's full test count, and it shows no score.
        m_Tests[NumTests] = new Test(m_TopicsGroupId+1000,NumTests,this, "BIG TEST", "");

        // Rows are added in array order, so the big test always sits at the bottom of the list.
        for(int i=0; i<m_Tests.length; i++) {
            Layout.addView(m_Tests[i].m_FrameLayout);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action bar up arrow takes the same route as the back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The banner is released here because the activity finishes right after starting the topic
        // screen.
        if (mAdView != null) {
            mAdView.destroy();
        }

        Intent myIntent = null;

        // Groups 1 to 18 belong to the beginner topic screen and all higher ids to the
        // intermediate one.
        if (m_TopicsGroupId<=18)
            myIntent = new Intent(this, ActivityThemesBeginners.class);
        else
            myIntent = new Intent(this, ActivityThemesIntermediate.class);

        // With CLEAR_TOP, if the topic screen is already in the task, the activities above it are
        // closed rather than a new copy being stacked on top.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        super.finish();
        return;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch that reaches the activity without being handled by a view as
        // consumed.
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after it resumes, so it
        // runs only while the screen is active.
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

}
