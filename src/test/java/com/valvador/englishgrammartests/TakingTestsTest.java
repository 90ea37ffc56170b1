/*
 * Drives ActivityTest: paging through tasks, marking answers, keeping a page across rotation,
 * sending answers to the results, starting again after the process is lost, building a big test
 * and opening hints. The tests read ActivityTest's static fields, such as m_CurrentTask,
 * m_Answered and m_TaskArray, directly, and clear them by hand to act as a lost process.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TakingTestsTest
{
	/**
	 * Maps an answer number to its button; any number other than 1 or 2 gives the third.
	 */
	static ImageButton answer(ActivityTest test, int n)
	{
		return n == 1 ? test.imgbtnAnswer001 : n == 2 ? test.imgbtnAnswer002 : test.imgbtnAnswer003;
	}

	/**
	 * Gives the resource id that the button's image was made from, so a red cross, a green tick
	 * and a transparent blank can be told apart.
	 */
	static int mark(ImageButton button)
	{
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesMarkAnswersRecordTheFirstChoiceAndEndInTheResults()
	{
		ActivityController<ActivityTest> controller = Robolectric.buildActivity(ActivityTest.class,
				new Intent().putExtra("LessonId", 1003)).setup();
		ActivityTest test = controller.get();
		assertEquals("1/3", test.textViewCurrentPage.getText().toString());
		int right = ActivityTest.m_CurrentTask.m_bCorrectAnswer;
		int wrong = right == 1 ? 2 : 1;
		// Both answers get marked, but m_Answered keeps the first choice, -1 for a wrong one.
		answer(test, wrong).performClick();
		answer(test, right).performClick();
		assertEquals(R.drawable.red_cross, mark(answer(test, wrong)));
		assertEquals(R.drawable.green_ok, mark(answer(test, right)));
		assertEquals(-1, ActivityTest.m_Answered[0]);

		// After recreating in landscape, the layout must be horizontal while the page and its
		// marks stay.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		test = controller.get();
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0)).getOrientation());
		assertEquals("1/3", test.textViewCurrentPage.getText().toString());
		assertEquals(R.drawable.green_ok, mark(answer(test, right)));

		Screens.click(test, ">");
		assertEquals("2/3", test.textViewCurrentPage.getText().toString());
		// A page not yet answered shows the transparent colour on its buttons.
		assertEquals(android.R.color.transparent, mark(test.imgbtnAnswer001));
		answer(test, ActivityTest.m_CurrentTask.m_bCorrectAnswer).performClick();
		Screens.click(test, "<");
		assertEquals("1/3", test.textViewCurrentPage.getText().toString());
		// From page 1 two clicks reach page 3, and the third starts the results for a result while
		// the page stays 3/3.
		Screens.click(test, ">");
		Screens.click(test, ">");
		Screens.click(test, ">");
		assertEquals("3/3", test.textViewCurrentPage.getText().toString());
		Intent results = shadowOf(test).getNextStartedActivityForResult().intent;
		assertEquals(ActivityResults.class.getName(), results.getComponent().getClassName());
		// Task 1 was first answered wrong (-1), task 2 right (1), and task 3 not at all (0).
		assertArrayEquals(new int[]{-1, 1, 0}, results.getIntArrayExtra("Answers"));
		assertEquals(1003, results.getIntExtra("TestId", 0));
	}

	@Test
	public void aTestStartsAgainFromItsIntentAfterItsProcessWasKilled()
	{
		ActivityController<ActivityTest> controller = Robolectric.buildActivity(ActivityTest.class,
				new Intent().putExtra("LessonId", 7)).setup();
		Bundle saved = new Bundle();
		controller.pause().saveInstanceState(saved).stop();
		// A killed process comes back with its statics as they start.
		ActivityTest.m_TaskArray = null;
		ActivityTest.m_strTestName = null;
		ActivityTest.m_TestId = 0;
		// The new activity gets only the old intent and the saved bundle, so it must rebuild test
		// 7 from LessonId: m_Tests[6] gives its title, and it starts at page 1.
		ActivityTest test = Robolectric.buildActivity(ActivityTest.class, controller.getIntent()).setup(saved).get();
		assertEquals(Common.m_Tests[6].m_strName, test.getTitle());
		assertEquals("1/" + ActivityTest.m_NumTasks, test.textViewCurrentPage.getText().toString());
		assertEquals(7, ActivityTest.m_TestId);
	}

	@Test
	public void bigTestTakesTheTasksOfItsGroupsTestsAsTheCodeReadsThem()
	{
		ActivityTest test = Screens.start(ActivityTest.class, new Intent().putExtra("LessonId", 1002));
		assertEquals("Big Test", test.getTitle());
		Resources resources = test.getResources();
		Set<String> expected = new HashSet<>();
		// Big test 1002 is expected to take the first question of each of lessons 18 to 38, 21
		// tasks; sets leave their order free.
		for (int n = 18; n <= 38; n++)
			expected.add(resources.getStringArray(resources.getIdentifier(String.format("lesson%03d", n), "array", test.getPackageName()))[0]);
		Set<String> taken = new HashSet<>();
		for (ActivityTest.Task task : ActivityTest.m_TaskArray)
			taken.add(task.m_strQuestion);
		assertEquals(expected, taken);
		assertEquals("1/21", test.textViewCurrentPage.getText().toString());
	}

	@Test
	public void hintShowsTheCurrentTasksHintAndReturnsToTheTest()
	{
		ActivityTest test = Screens.start(ActivityTest.class, new Intent().putExtra("LessonId", 7));
		Screens.click(test, "Hint");
		// The hint screen must show the current task's hint, and its Back button must finish it.
		ActivityHint hint = Screens.next(test, ActivityHint.class);
		assertEquals(ActivityTest.m_CurrentTask.m_strHint, Screens.text(hint, R.id.textMain));
		Screens.click(hint, "Back");
		assertTrue(hint.isFinishing());

		// Started on its own with a Hint extra, the hint screen must finish on back too.
		hint = Screens.start(ActivityHint.class, new Intent().putExtra("Hint", "h"));
		hint.onBackPressed();
		assertTrue(hint.isFinishing());
	}
}
