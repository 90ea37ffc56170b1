/*
 * Checks how ActivityTest.ParseQuestions reads lesson string arrays: all 555 lessons at
 * consecutive resource ids, each giving valid tasks, and a small array built by hand.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest
{
	@Test
	public void everyTestHasWellFormedTasksUnderItsNumberedId()
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (int n = 1; n <= 555; n++)
		{
			// Lesson n must sit at 2130837503 + n under a zero-padded name, so n = 7 must be
			// lesson007.
			assertEquals(String.format("lesson%03d", n), resources.getResourceEntryName(2130837503 + n));
			for (ActivityTest.Task task : new ActivityTest().ParseQuestions(resources.getStringArray(2130837503 + n)))
			{
				assertTrue(task.m_bNumAnswers == 2 || task.m_bNumAnswers == 3);
				assertTrue(task.m_bCorrectAnswer >= 1 && task.m_bCorrectAnswer <= task.m_bNumAnswers);
				// Only the last slot for the task's count is checked: with two answers,
				// m_strAnswers[1].
				assertNotNull(task.m_strAnswers[task.m_bNumAnswers - 1]);
				assertNotNull(task.m_strHint);
			}
		}
	}

	@Test
	public void tasksReadCountAndCorrectWithSpacesAroundTheSemicolonAndTwoOrThreeAnswers()
	{
		// Each task is a question, a count;correct line, that many answers and a hint, so "3 ; 2"
		// takes six strings and "2;1" five.
		ArrayList<ActivityTest.Task> tasks = new ActivityTest().ParseQuestions(new String[]{
				"Q1", "3 ; 2", "a", "b", "c", "h1",
				"Q2", "2;1", "d", "e", "h2"});
		assertEquals(2, tasks.size());
		assertEquals(3, (int) tasks.get(0).m_bNumAnswers);
		assertEquals(2, (int) tasks.get(0).m_bCorrectAnswer);
		assertEquals("c", tasks.get(0).m_strAnswers[2]);
		assertEquals("h1", tasks.get(0).m_strHint);
		assertEquals("Q2", tasks.get(1).m_strQuestion);
		assertEquals(2, (int) tasks.get(1).m_bNumAnswers);
		assertEquals("e", tasks.get(1).m_strAnswers[1]);
		assertEquals("h2", tasks.get(1).m_strHint);
	}
}
