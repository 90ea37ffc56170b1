/*
 * Checks the level and group screens against best scores kept in the Results.txt preferences: the
 * totals each group shows, the TopicsGroup each button passes, the rows and BIG TEST button of a
 * group list, and where back leads from a list and from a test.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest
{
	@Test
	public void beginnerGroupsSumTheirBestScoresAndOpenTheirLists()
	{
		// Scores are keyed by the test id as a string. Group 1 is expected to sum tests 1 and 16,
		// 3 + 10 = 13 of 160, and test 17 to count in group 2; a group with no scores shows 0.
		Screens.results().edit().putInt("1", 3).putInt("16", 10).putInt("17", 5).commit();
		ActivityThemesBeginners screen = Screens.start(ActivityThemesBeginners.class, new Intent());
		assertEquals("13/160", Screens.text(screen, R.id.text001));
		assertEquals("5/220", Screens.text(screen, R.id.text002));
		assertEquals("0/140", Screens.text(screen, R.id.text018));

		Screens.click(screen, "Basic Structures 4");
		assertEquals(18, shadowOf(screen).getNextStartedActivity().getIntExtra("TopicsGroup", 0));
	}

	@Test
	public void intermediateGroupsCountTheLastTestOutOfFifteenAndOpenGroups19To27()
	{
		Screens.results().edit().putInt("519", 9).putInt("555", 15).putInt("310", 4).commit();
		ActivityThemesIntermediate screen = Screens.start(ActivityThemesIntermediate.class, new Intent());
		// Test 310 is expected in the first intermediate group, and 519 and 555 in the one of
		// text009, where 9 + 15 = 24 of 375.
		assertEquals("4/530", Screens.text(screen, R.id.text001));
		assertEquals("24/375", Screens.text(screen, R.id.text009));

		Screens.click(screen, "English Tenses and Passive Voice");
		// The first intermediate button opens group 19, and More Advanced Structures opens 27.
		assertEquals(19, shadowOf(screen).getNextStartedActivity().getIntExtra("TopicsGroup", 0));
		Screens.click(screen, "More Advanced Structures");
		assertEquals(27, shadowOf(screen).getNextStartedActivity().getIntExtra("TopicsGroup", 0));
	}

	@Test
	public void groupListShowsEachTestWithItsBestScoreThenTheBigTest()
	{
		Screens.results().edit().putInt("519", 7).putInt("555", 12).commit();
		ActivityTestsList list = Screens.start(ActivityTestsList.class, new Intent().putExtra("TopicsGroup", 27));
		assertEquals("More Advanced Structures", list.getTitle());
		// Tests 519 to 555 make 37 rows, m_Tests[0] to m_Tests[36], and the layout holds one more
		// child for 38.
		assertEquals(38, ((LinearLayout) list.findViewById(R.id.LayoutTestsList)).getChildCount());
		assertEquals("519. USED TO DO BE USED TO DOING", list.m_Tests[0].m_btnTest.getText().toString());
		assertEquals(" 7/10", list.m_Tests[0].m_txtScore.getText().toString());
		// The score text starts with a space; test 555 scores out of 15, the others out of 10.
		assertEquals(" 12/15", list.m_Tests[36].m_txtScore.getText().toString());
		assertTrue("score drawn under its button", list.m_Tests[0].m_txtScore.getZ() >= list.m_Tests[0].m_btnTest.getZ());

		list.m_Tests[36].m_btnTest.performClick();
		assertEquals(555, shadowOf(list).getNextStartedActivity().getIntExtra("LessonId", 0));
		Screens.click(list, "BIG TEST");
		// The big test of group 27 opens as lesson 1027.
		assertEquals(1027, shadowOf(list).getNextStartedActivity().getIntExtra("LessonId", 0));

		list.onBackPressed();
		// Back from a list must open its group's level screen, here the intermediate one.
		Screens.next(list, ActivityThemesIntermediate.class);
	}

	@Test
	public void backFromATestLeadsToTheListItWasOpenedFromAndOnToItsLevel()
	{
		// Opened from group 18, the test's back must lead to that group's list and from there to
		// the beginner level.
		ActivityTestsList list = Screens.start(ActivityTestsList.class, new Intent().putExtra("TopicsGroup", 18));
		Screens.click(list, "309. NO ONE NOTHING MORE DIFFICULT NEGATIVE");
		ActivityTest test = Screens.next(list, ActivityTest.class);

		test.onBackPressed();
		list = Screens.next(test, ActivityTestsList.class);
		assertEquals("Basic Structures 4", list.getTitle());
		list.onBackPressed();
		Screens.next(list, ActivityThemesBeginners.class);
	}
}
