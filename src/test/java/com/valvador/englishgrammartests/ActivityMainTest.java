/*
 * Checks that the package's launcher intent opens ActivityMain, and that its two level buttons
 * start the beginner and intermediate theme screens, whose titles match the button text.
 */
package com.valvador.englishgrammartests;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest
{
	@Test
	public void launcherStartsTheAppAndItsButtonsOpenBothLevels() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent carries only a class name, so Class.forName turns it into the Activity
		// subclass to start, and the assert then checks which screen the launcher opens.
		Activity main = Screens.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		assertEquals(ActivityMain.class, main.getClass());

		Screens.click(main, "Beginner - Pre-Intermediate");
		assertEquals("Beginner - Pre-Intermediate", Screens.next(main, ActivityThemesBeginners.class).getTitle());
		Screens.click(main, "Intermediate");
		assertEquals("Intermediate", Screens.next(main, ActivityThemesIntermediate.class).getTitle());
	}
}
