/*
 * Runs one multiple-choice test: it parses lesson string arrays into tasks, shuffles them, and
 * shows one task per page with two or three answers, marking each pick with a tick or a cross.
 * Test id, task list, current page and per-task results are static, so they survive recreation on
 * rotation; only the three check flags go through the saved state. The first pick on each page is
 * recorded in m_Answered as 1 or -1. After the last page that array goes to ActivityResults, whose
 * restart or next-test reply is handled in onActivityResult.
 */
package com.valvador.englishgrammartests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

public class ActivityTest extends AppCompatActivity
{
	/**
	 * One parsed question; m_strAnswers has room for three answers, and m_bCorrectAnswer is the
	 * 1-based number of the right one.
	 */
	public class Task
	{
		String m_strQuestion;
		String[] m_strAnswers;
		Byte m_bNumAnswers;
		Byte m_bCorrectAnswer;
		String m_strHint;

		Task()
		{
			m_strAnswers=new String[3];
		}
	}


	public TextView textViewQuestion;
	public TextView textViewAnswer001;
	public TextView textViewAnswer002;
	public TextView textViewAnswer003;
	public ImageButton imgbtnAnswer001;
	public ImageButton imgbtnAnswer002;
	public ImageButton imgbtnAnswer003;
	public TextView textViewCurrentPage;
	public CAdBanner mBanner;
	/**
	 * Set to 1 once the matching answer has been picked on the current page; SetCurrentTask
	 * replays them, so they are cleared whenever the page changes.
	 */
	public Byte m_bChecked1=0, m_bChecked2=0, m_bChecked3=0;
	/**
	 * Below 1000 this is a 1-based lesson index into Common.m_Tests; 1000 plus a group number
	 * marks a Big Test over that group's lessons.
	 */
	public static int m_TestId=0;
	/**
	 * One slot per task in shuffled order: 1 correct, -1 wrong, 0 not answered.
	 */
	public static int[] m_Answered;
	public static int m_NumTasks=10;
	/**
	 * Pages are 1-based while task indexes are 0-based, so page p shows m_TaskArray.get(p-1).
	 */
	public static Integer m_CurrentTaskPage =1;
	public static ArrayList<Task> m_TaskArray=null;
	public static String m_strTestName;
	public static Task m_CurrentTask=null;

	/**
	 * Each task takes consecutive entries: the question, a count line with the answer count and
	 * the correct number, that many answers, then the hint. E.g. "Q", "2; 1", "a", "b", "h" gives
	 * two answers with the first correct. The do-while reads entry 0 before checking length, so
	 * the array must hold at least one whole task, and the count may not exceed 3.
	 */
	public ArrayList<Task> ParseQuestions(String[] strArray)
	{
		ArrayList<Task> taskArray=new ArrayList<Task>();
		int i = 0;
		do
		{
			Task currTask = new Task();
			currTask.m_strQuestion = strArray[i];
			i++;
			Scanner scanner = new Scanner(strArray[i]);
			// Semicolons with any surrounding whitespace split the count line, so "2 ; 1" reads
			// the same as "2;1".
			scanner = scanner.useDelimiter("\\s*;\\s*");
			currTask.m_bNumAnswers = scanner.nextByte();
			currTask.m_bCorrectAnswer = scanner.nextByte();
			i++;
			for (int j = 0; j < currTask.m_bNumAnswers; j++)
			{
				currTask.m_strAnswers[j] = strArray[i];
				i++;
			}
			currTask.m_strHint = strArray[i];
			taskArray.add(currTask);
			i++;
		}
		while (i<strArray.length);
		return taskArray;
	}

	public void RandomizeQuestions(ArrayList<Task> taskArray)
	{
		Random rand = new Random();
		rand.setSeed(System.currentTimeMillis());
		// Swaps each position with a random one drawn from the whole list; the remainder of
		// nextInt can be negative, and flipping its sign keeps the index within 0 to size-1.
		for (int j = 0; j<taskArray.size(); j++)
		{
			int i = rand.nextInt() % taskArray.size();
			if (i < 0) i *= -1;
			Task tmp = taskArray.get(j);
			taskArray.set(j,taskArray.get(i));
			taskArray.set(i,tmp);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		// Upright and upside-down rotations use the vertical layout, the two sideways rotations
		// the horizontal one.
		if (rotation==Surface.ROTATION_0)
		{
			setContentView(R.layout.activity_page_test_vertical);
		}
		else
			if (rotation==Surface.ROTATION_90)
			{
				setContentView(R.layout.activity_page_test_horizontal);
			}
			else
				if (rotation==Surface.ROTATION_180)
				{
					setContentView(R.layout.activity_page_test_vertical);
				}
				else
					if (rotation==Surface.ROTATION_270)
					{
						setContentView(R.layout.activity_page_test_horizontal);
					}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		textViewQuestion=findViewById(R.id.textViewQuestion);
		textViewAnswer001=findViewById(R.id.textViewAnswer001);
		textViewAnswer002=findViewById(R.id.textViewAnswer002);
		textViewAnswer003=findViewById(R.id.textViewAnswer003);
		imgbtnAnswer001=findViewById(R.id.ButtonAnswer001);
		imgbtnAnswer002=findViewById(R.id.ButtonAnswer002);
		imgbtnAnswer003=findViewById(R.id.ButtonAnswer003);
		textViewCurrentPage=findViewById(R.id.textViewCurrentPage);
		mBanner =new CAdBanner(this);
		if (Common.m_InterstCounter>0)
			Common.m_InterstCounter--;
		// On recreation the static task list and page are still set, so only the check flags are
		// restored and the page is redrawn. A killed process has lost them, and the test starts
		// again from the intent.
		if (savedInstanceState != null && m_TaskArray != null)
		{
			m_bChecked1=savedInstanceState.getByte("m_bChecked1", (byte)0);
			m_bChecked2=savedInstanceState.getByte("m_bChecked2", (byte)0);
			m_bChecked3=savedInstanceState.getByte("m_bChecked3", (byte)0);
			setTitle(m_strTestName);
			SetCurrentTask(m_CurrentTaskPage.intValue() - 1);
		}
		else
		{
			int nTestId = getIntent().getIntExtra("LessonId", 65535);
			if (nTestId != 65535)
				m_TestId = nTestId;
			if (nTestId>=1000)
			{
				m_strTestName="Big Test";
				setTitle(m_strTestName);
			}
			else
			{
				m_strTestName=Common.m_Tests[nTestId-1].m_strName;
				setTitle(m_strTestName);
			}
			m_TaskArray=new ArrayList<Task>();
			// lesson string arrays have consecutive resource ids
			if (nTestId<556)
			{
				String[] strArray = getResources().getStringArray(R.array.lesson001 - 1 + nTestId);
				m_TaskArray.addAll(ParseQuestions(strArray));
			}
			else
			{
				// Big Test ids are 1000 plus a 1-based group number, e.g. 1003 reads
				// Common.m_TestsGroups[2] and joins the tasks of all that group's lessons into one
				// list.
				int nGroupIndex = nTestId-1000-1;
				final int nTestStart = Common.m_TestsGroups[nGroupIndex].m_StartTest;
				final int nTestCount = Common.m_TestsGroups[nGroupIndex].m_NumTests;
				for (int i = 0; i< nTestCount; i++)
				{
					String[] strArray = getResources().getStringArray(R.array.lesson001+nTestStart+i);
					m_TaskArray.addAll(ParseQuestions(strArray));
				}
			}
			// The shuffle runs before m_Answered is sized, so answer slots follow the shuffled
			// order.
			RandomizeQuestions(m_TaskArray);
			m_CurrentTaskPage=1;
			m_NumTasks=m_TaskArray.size();
			m_TestId=nTestId;
			m_Answered = new int[m_NumTasks];
			SetCurrentTask(m_CurrentTaskPage - 1);
		}

	}

	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
	}
	/**
	 * Takes a 0-based index but records answers through m_CurrentTaskPage, so callers set the page
	 * first. A task with two answers hides the third row. The check flags are replayed last, which
	 * redraws ticks and crosses after recreation without changing an answer already recorded.
	 */
	public void SetCurrentTask(int taskNum)
	{
		//Reset Image
		imgbtnAnswer001.setImageResource(android.R.color.transparent);
		imgbtnAnswer002.setImageResource(android.R.color.transparent);
		m_CurrentTask=m_TaskArray.get(taskNum);
		textViewQuestion.setText(m_CurrentTask.m_strQuestion);
		textViewAnswer001.setText("\u2022 " + m_CurrentTask.m_strAnswers[0]);
		textViewAnswer002.setText("\u2022 " + m_CurrentTask.m_strAnswers[1]);
		if (m_CurrentTask.m_bNumAnswers==2)
		{
			imgbtnAnswer003.setVisibility(View.INVISIBLE);
			textViewAnswer003.setVisibility(View.INVISIBLE);
		}
		if (m_CurrentTask.m_bNumAnswers==3)
		{
			imgbtnAnswer003.setImageResource(android.R.color.transparent);
			textViewAnswer003.setText("\u2022 " + m_CurrentTask.m_strAnswers[2]);
			imgbtnAnswer003.setVisibility(View.VISIBLE);
			textViewAnswer003.setVisibility(View.VISIBLE);
		}
		textViewCurrentPage.setText(m_CurrentTaskPage.toString()+"/"+String.valueOf(m_NumTasks));
		if (m_bChecked1 ==1)
			AnswerCheck001();
		if (m_bChecked2 ==1)
			AnswerCheck002();
		if (m_bChecked3 ==1)
			AnswerCheck003();
	}
	/**
	 * The first pick on a page decides its result; later picks only draw their icons. E.g. with
	 * answer 2 correct, picking 1 then 2 records -1 and shows a cross and a tick.
	 */
	public void AnswerCheck001()
	{
		m_bChecked1 =1;
		if (m_CurrentTask.m_bCorrectAnswer==1)
		{
			imgbtnAnswer001.setImageResource(R.drawable.green_ok);
			if (m_Answered[ m_CurrentTaskPage -1]==0)     // if this Question was never answered
			m_Answered[ m_CurrentTaskPage -1]=1;          // Put answer into array
		}
		else
		{
			imgbtnAnswer001.setImageResource(R.drawable.red_cross);
			if (m_Answered[ m_CurrentTaskPage -1]==0)
			m_Answered[ m_CurrentTaskPage -1]=-1;
		}
	}
	public void AnswerCheck002()
	{
		m_bChecked2 =1;
		if (m_CurrentTask.m_bCorrectAnswer==2)
		{
			imgbtnAnswer002.setImageResource(R.drawable.green_ok);
			if (m_Answered[ m_CurrentTaskPage -1]==0)
			m_Answered[ m_CurrentTaskPage -1]=1;
		}
		else
		{
			imgbtnAnswer002.setImageResource(R.drawable.red_cross);
			if (m_Answered[ m_CurrentTaskPage -1]==0)
				m_Answered[ m_CurrentTaskPage -1]=-1;
		}
	}
	public void AnswerCheck003()
	{
		m_bChecked3 =1;
		if (m_CurrentTask.m_bCorrectAnswer==3)
		{
			imgbtnAnswer003.setImageResource(R.drawable.green_ok);
			if (m_Answered[ m_CurrentTaskPage -1]==0)
			m_Answered[ m_CurrentTaskPage -1]=1;
		}
		else
		{
			imgbtnAnswer003.setImageResource(R.drawable.red_cross);
			if (m_Answered[ m_CurrentTaskPage -1]==0)
				m_Answered[ m_CurrentTaskPage -1]=-1;
		}
	}
	public void OnAnswer001Click(View v)
	{
		AnswerCheck001();
	}
	public void OnAnswer002Click(View v)
	{
		AnswerCheck002();
	}
	public void OnAnswer003Click(View v)
	{
		AnswerCheck003();
	}

	/**
	 * Opens the hint screen with the current task's hint text; this activity is not finished and
	 * stays beneath it.
	 */
	public void OnHintClick(View v)
	{
		Intent intent = new Intent(this, ActivityHint.class);
		intent.putExtra("Hint", m_CurrentTask.m_strHint);
		startActivity(intent);
	}

	public  void OnTestListClick(View v)
	{
		Intent intent = new Intent(this, ActivityTestsList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int nGroupId=0;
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
	 * Same steps as OnTestListClick: the list opens on the group of this test, and this activity
	 * finishes.
	 */
	@Override
	public void onBackPressed()
	{
		final Intent intent = new Intent(this, ActivityTestsList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int nGroupId=0;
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

	public void OnLeftArrowClick(View v)
	{
		if (m_CurrentTaskPage >1)
		{
			m_CurrentTaskPage =m_CurrentTaskPage -1;
			m_bChecked1 = m_bChecked2 = m_bChecked3 = 0;
			SetCurrentTask(m_CurrentTaskPage-1);
		}
	}
	public void OnRightArrowClick(View v)
	{
		// Flags are cleared before the page check. On the last page the next step is the results
		// screen, started with request code 1 and carrying m_Answered and the test id.
		m_bChecked1 = m_bChecked2 = m_bChecked3 = 0;
		if (m_CurrentTaskPage <m_NumTasks)
		{
			m_CurrentTaskPage=m_CurrentTaskPage+1;
			SetCurrentTask(m_CurrentTaskPage-1);
		}
		else
		{
			Intent intent = new Intent(this, ActivityResults.class);
			intent.putExtra("Answers", m_Answered);
			intent.putExtra("TestId",m_TestId);
			startActivityForResult(intent,1);
		}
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
	 * Only the flags go into the bundle; the task list, page and answers live in static fields.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putByte("m_bChecked1", m_bChecked1);
		savedInstanceState.putByte("m_bChecked2", m_bChecked2);
		savedInstanceState.putByte("m_bChecked3", m_bChecked3);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// ActivityResults sets no result when left by back or up, so data is null and nothing
		// changes.
		if (data==null) return;
		int nRestartTest = data.getIntExtra("RestartTest", 0);
		if ( nRestartTest==1)
		{
			m_CurrentTaskPage=1;
			m_bChecked1 =m_bChecked2 = m_bChecked3 = 0;
			// Answers are cleared in place, since the task count is unchanged, and the same tasks
			// are then reshuffled.
			for (int i=0; i<m_Answered.length; i++)
				m_Answered[i]=0;
			RandomizeQuestions(m_TaskArray);
			SetCurrentTask(m_CurrentTaskPage - 1);
		}
		else
		{
			int nNextTest = data.getIntExtra("NextTest",0);
			if (nNextTest == 1)
			{
				// For a lesson this loads lesson id+1. For a Big Test, e.g. 1003 becomes 1004, so
				// group 4's start test is loaded as a single lesson and m_TestId becomes that
				// lesson's id.
				m_TestId++;
				String[] strArray={};
				int nTestId = m_TestId;
				if (nTestId<556)
					strArray = getResources().getStringArray(R.array.lesson001 - 1 + nTestId);
				else
				{
					int nGroupId = nTestId-1000;
					m_TestId = Common.m_TestsGroups[nGroupId-1].m_StartTest;
					strArray = getResources().getStringArray(R.array.lesson001 - 1 + m_TestId);
				}
				// The list is refilled in place, and count, answers, page and flags are reset
				// before the first page is drawn.
				m_TaskArray.clear();
				m_TaskArray.addAll(ParseQuestions(strArray));
				m_NumTasks=m_TaskArray.size();
				m_Answered = new int[m_NumTasks];
				m_CurrentTaskPage =1;
				m_bChecked1=m_bChecked2=m_bChecked3=0;
				m_strTestName=Common.m_Tests[m_TestId-1].m_strName;
				setTitle(m_strTestName);
				RandomizeQuestions(m_TaskArray);
				SetCurrentTask(m_CurrentTaskPage-1);
			}
		}
	}
}
