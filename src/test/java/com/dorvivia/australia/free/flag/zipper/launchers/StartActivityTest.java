/*
 * Exercises the lock screen activity. Opening it starts the lock service and runs a clock that is
 * rewritten about every second until the activity is destroyed. Dragging the zip image down its
 * middle steps through frames, and reaching the bottom finishes the activity and advances the
 * "cou" count, wrapping from 4 back to 1. Leaving the middle column closes the zip again. Keys,
 * menu and search don't leave the screen, and an off-hook call finishes it. Touches are placed at
 * fractions of the view size, so the checks don't depend on pixels.
 */
package com.dorvivia.australia.free.flag.zipper.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
	/**
	 * The clock test replaces the default zone, so it is saved here and restored after each test
	 * to keep later tests unaffected.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private Australia_Zip_StartActivity openLockScreen() {
		Australia_Zip_StartActivity lock = Robolectric.buildActivity(Australia_Zip_StartActivity.class).setup().get();
		// Runs work the activity posted while opening, before the test touches it.
		shadowOf(Looper.getMainLooper()).idle();
		return lock;
	}

	private String text(int id, Australia_Zip_StartActivity lock) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	/** Touches the zip at fractions of its width and height. */
	private static void touch(View zip, int action, double x, double y) {
		zip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(float) (zip.getWidth() * x), (float) (zip.getHeight() * y), 0));
	}

	private static int frame(View zip) {
		// Identifies the current zip frame by the drawable resource its background was created
		// from.
		return shadowOf(zip.getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensStartsTheLockServiceAndShowsTheClockEverySecond() {
		// A zone in which it is now 00:07, so the hour shows as 12.
		long now = System.currentTimeMillis();
		// Picks an offset that makes local time 00:07. If now is 10:00 UTC into the day
		// (36,000,000 ms), the offset is 420,000 − 36,000,000 + 86,400,000 = 50,820,000. That is
		// above 12 hours, so the next line turns it into −35,580,000, and 10:00 minus 9:53 gives
		// 00:07.
		long offset = Math.floorMod(7 * 60000L - now, 86400000L);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "test"));
		// The calendar is taken after the zone change, so the expected day and month match what
		// the screen shows.
		Calendar local = Calendar.getInstance();

		ActivityController<Australia_Zip_StartActivity> screen =
				Robolectric.buildActivity(Australia_Zip_StartActivity.class).setup();
		Australia_Zip_StartActivity lock = screen.get();
		assertEquals(Australia_Zip_LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Within the first second the clock has been filled in once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		// Hour 0 shows as 12 with AM in the 12-hour display.
		assertEquals("12:07", text(R.id.tv_time, lock));
		assertEquals("AM", text(R.id.am, lock));
		assertEquals(local.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US), text(R.id.day, lock));
		assertEquals(local.get(Calendar.DAY_OF_MONTH) + ","
				+ local.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US), text(R.id.tv_date, lock));

		((TextView) lock.findViewById(R.id.tv_time)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		// The cleared text returns, so the clock is refreshed repeatedly rather than set only
		// once.
		assertEquals("12:07", text(R.id.tv_time, lock));

		// Once the screen is gone the clock stops.
		lock.finish();
		screen.pause().stop().destroy();
		((TextView) lock.findViewById(R.id.tv_time)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Two seconds after destroy the cleared text stays empty, so no refresh is still
		// scheduled.
		assertEquals("", text(R.id.tv_time, lock));
	}

	@Test
	public void pullingTheZipToTheBottomUnlocksAndCountsTheUnlock() {
		Australia_Zip_StartActivity lock = openLockScreen();
		View zip = lock.findViewById(R.id.backimage);
		assertEquals(R.drawable.australia_zip_1, frame(zip));

		touch(zip, MotionEvent.ACTION_DOWN, 0.5, 0.05);
		touch(zip, MotionEvent.ACTION_MOVE, 0.5, 0.55);
		// Halfway down (55%) shows frame 6 without unlocking.
		assertEquals(R.drawable.australia_zip_6, frame(zip));
		assertFalse(lock.isFinishing());

		touch(zip, MotionEvent.ACTION_MOVE, 0.5, 0.95);
		assertEquals(R.drawable.australia_zip_10, frame(zip));
		assertTrue(lock.isFinishing());
		// The count read as 2 (default 1) shows that the unlock stored the next count.
		assertEquals(2, prefs.getInt("cou", 1));
	}

	@Test
	public void theFourthUnlockResetsTheCount() {
		// Seeding 4 makes this unlock the one that wraps the count.
		prefs.edit().putInt("cou", 4).commit();
		Australia_Zip_StartActivity lock = openLockScreen();
		View zip = lock.findViewById(R.id.backimage);

		touch(zip, MotionEvent.ACTION_DOWN, 0.5, 0.05);
		touch(zip, MotionEvent.ACTION_MOVE, 0.5, 0.95);
		assertTrue(lock.isFinishing());
		assertEquals(1, prefs.getInt("cou", 1));
	}

	@Test
	public void leavingTheMiddleColumnBeforeTheBottomClosesTheZipAgain() {
		Australia_Zip_StartActivity lock = openLockScreen();
		View zip = lock.findViewById(R.id.backimage);

		touch(zip, MotionEvent.ACTION_DOWN, 0.5, 0.05);
		touch(zip, MotionEvent.ACTION_MOVE, 0.5, 0.55);
		touch(zip, MotionEvent.ACTION_MOVE, 0.1, 0.6);
		// Moving to 10% of the width leaves the middle column, so the zip drops back to its first
		// frame.
		assertEquals(R.drawable.australia_zip_1, frame(zip));
		assertFalse(lock.isFinishing());

		// Once closed again, the zip must be pulled from the top anew.
		touch(zip, MotionEvent.ACTION_DOWN, 0.5, 0.95);
		assertFalse(lock.isFinishing());
		// A touch that starts at the bottom neither unlocks nor changes the count.
		assertEquals(1, prefs.getInt("cou", 1));
	}

	@Test
	public void backKeysMenuAndSearchDoNotLeaveTheLockScreen() {
		Australia_Zip_StartActivity lock = openLockScreen();
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		for (int key : new int[] { KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP,
				KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_HOME }) {
			// True means the activity consumed the key.
			assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		// Returning false keeps the options menu from opening.
		assertFalse(lock.onMenuOpened(0, null));
		assertFalse(lock.onSearchRequested());
	}

	@Test
	public void aCallGoingOffHookClosesTheLockScreen() {
		// Granted before the screen opens; the off-hook check relies on the screen hearing
		// call-state changes.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Australia_Zip_StartActivity lock = openLockScreen();
		assertFalse(lock.isFinishing());

		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Robolectric's setCallState notifies listeners right away, so the finish is visible
		// without idling.
		assertTrue(lock.isFinishing());
	}
}
