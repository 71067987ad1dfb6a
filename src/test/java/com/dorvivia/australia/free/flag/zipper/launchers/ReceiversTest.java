/*
 * Checks which broadcasts bring up the lock screen activity. Screen off opens it only while the
 * lock service exists. Boot completion opens it unless the settings checkbox was turned on and
 * then off. Each check sends a broadcast, runs the main looper so receivers handle it, and takes
 * the next started activity, which is null when nothing started.
 */
package com.dorvivia.australia.free.flag.zipper.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Taking the started activity consumes it, so each call sees only the starts caused by its own
	 * broadcast.
	 */
	private Intent broadcastAndTakeStartedActivity(String action) {
		app.sendBroadcast(new Intent(action));
		// Broadcasts are delivered on the main looper, so without idling no receiver would have
		// run yet.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static void assertOpensLockScreen(Intent started) {
		assertEquals(Australia_Zip_StartActivity.class.getName(), started.getComponent().getClassName());
		// Masking keeps other flags out of the check; starting an activity from a receiver's
		// non-activity context needs a new task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWhileTheLockServiceRuns() {
		// Before the service registers its receiver, screen off starts nothing.
		assertNull(broadcastAndTakeStartedActivity(Intent.ACTION_SCREEN_OFF));

		ServiceController<Australia_Zip_LockScreenService> service =
				Robolectric.buildService(Australia_Zip_LockScreenService.class).create();
		// Screen on also reaches the registered receiver but starts nothing.
		assertNull(broadcastAndTakeStartedActivity(Intent.ACTION_SCREEN_ON));
		assertOpensLockScreen(broadcastAndTakeStartedActivity(Intent.ACTION_SCREEN_OFF));

		service.destroy();
		// Destroying the service unregisters the receiver, so screen off is ignored again.
		assertNull(broadcastAndTakeStartedActivity(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootOpensTheLockScreenWhenTheLockWasNeverTurnedOff() {
		assertOpensLockScreen(broadcastAndTakeStartedActivity(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void bootOpensNothingOnceTheUserTurnedTheLockOff() {
		CheckBox lock = SettingActivityTest.openSettings(app).findViewById(R.id.checkBox1);
		// The two clicks turn the lock on and then off, so the stored choice ends as false.
		lock.performClick();
		lock.performClick();
		// Drops any activity starts left by the settings screen, so only the boot broadcast's
		// start is examined.
		shadowOf(app).clearNextStartedActivities();

		assertNull(broadcastAndTakeStartedActivity(Intent.ACTION_BOOT_COMPLETED));
	}
}
