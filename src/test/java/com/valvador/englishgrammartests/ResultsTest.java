/*
 * Checks ActivityResults: how it counts the answers it is given, which best scores it stores, when
 * Next test shows, and where Restart test, Next test, Test list and back lead. The finish helper
 * drives a real ActivityTest to its results and hands the result back, so the test screen's answer
 * to each button is checked as well.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest
{
	/**
	 * The answers go as an int array next to the test id, one entry per task.
	 */
	private static ActivityResults open(int testId, int... answers)
	{
		return Screens.start(ActivityResults.class, new Intent().putExtra("TestId", testId).putExtra("Answers", answers));
	}

	/** Pages past the last task, opens the results and answers the test with the given button. */
	private static void finish(ActivityTest test, String button)
	{
		// Clicks > from the current page to one past the last task, where > opens the results.
		for (int page = ActivityTest.m_CurrentTaskPage; page <= ActivityTest.m_NumTasks; page++)
			Screens.click(test, ">");
		ShadowActivity.IntentForResult request = shadowOf(test).getNextStartedActivityForResult();
		ActivityResults results = Screens.start(ActivityResults.class, request.intent);
		Screens.click(results, button);
		// The code and intent that the button set are handed back to the test screen as its
		// activity result.
		shadowOf(test).receiveResult(request.intent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
	}

	@Test
	public void restartAndNextTestLeadOnFromTheResults()
	{
		ActivityTest test = Screens.start(ActivityTest.class, new Intent().putExtra("LessonId", 1002));
		test.imgbtnAnswer001.performClick();
		Screens.click(test, ">");
		// Restart must clear every answer and go back to page 1 of the 21 tasks of big test 1002.
		finish(test, "Restart test");
		assertEquals("1/21", test.textViewCurrentPage.getText().toString());
		assertArrayEquals(new int[21], ActivityTest.m_Answered);

		// Next test after big test 1002 is expected to open test 39, and after that test 40, which
		// has one task.
		finish(test, "Next test");
		assertEquals(39, ActivityTest.m_TestId);
		assertEquals("39. FUTURE SIMPLE STATEMENT", test.getTitle());
		finish(test, "Next test");
		assertEquals("40. FUTURE SIMPLE NEGATIVE", test.getTitle());
		assertEquals("1/1", test.textViewCurrentPage.getText().toString());
	}

	@Test
	public void countsAnswersAndKeepsOnlyABeatenBestScoreOfAPlainTest() throws Exception
	{
		Screens.results().edit().putInt("5", 2).commit();
		// 1 counts as right, -1 as wrong and 0 as unanswered: three, two and two here, while 5 is
		// counted nowhere. The right count of 3 beats the stored 2 and is kept.
		ActivityResults screen = open(5, 1, -1, 0, 1, 1, -1, 0, 5);
		Field values = ActivityResults.class.getDeclaredField("VALUES");
		values.setAccessible(true);
		assertArrayEquals(new int[]{3, 2, 2}, (int[]) values.get(screen));
		assertEquals(3, Screens.results().getInt("5", 0));
		// One right answer does not beat 3, so the best stays.
		open(5, 1, 0);
		assertEquals(3, Screens.results().getInt("5", 0));
		// Big test 1001 stores no best score.
		open(1001, 1, 1);
		assertFalse(Screens.results().contains("1001"));
	}

	@Test
	public void nextIsHiddenOnlyWhereNoTestFollows()
	{
		// 555 and 1027 have no test after them, so Next test is hidden; 1026 still has one.
		assertEquals(View.INVISIBLE, open(555, 1).btnNextTest.getVisibility());
		assertEquals(View.INVISIBLE, open(1027, 1).btnNextTest.getVisibility());
		assertEquals(View.VISIBLE, open(1026, 1).btnNextTest.getVisibility());
	}

	@Test
	public void testListOpensTheGroupOfTheTestOrOfTheBigTest()
	{
		// Test list opens the group holding test 362, and for big test 1005 the group it covers.
		ActivityResults screen = open(362, 1);
		Screens.click(screen, "Test list");
		assertEquals("English Tenses and Passive Voice", Screens.next(screen, ActivityTestsList.class).getTitle());
		screen = open(1005, 1);
		Screens.click(screen, "Test list");
		assertEquals("Basic Structures", Screens.next(screen, ActivityTestsList.class).getTitle());
	}

	@Test
	public void backReopensTheTestsGroupAfterTheProcessWasKilled()
	{
		ActivityResults screen = open(362, 1);
		// A killed process comes back with no last group.
		ActivityTestsList.m_TopicsGroupId = 0;
		// With m_TopicsGroupId at 0, back has to find the group of test 362 from the test itself.
		screen.onBackPressed();
		assertEquals("English Tenses and Passive Voice", Screens.next(screen, ActivityTestsList.class).getTitle());
	}
}
