/*
 * Drives the settings screen and checks its checkbox. Clicking it writes the "checkboxPref"
 * boolean in "SettingPreference" and starts or stops the lock service. A stored true shows as
 * checked when the screen opens. ReceiversTest also calls openSettings, to turn the lock off
 * before a boot broadcast.
 */
package com.dorvivia.australia.free.flag.zipper.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the settings screen as the launcher does, from the package's launch intent. */
	static Australia_Zip_SettingActivity openSettings(Context context) {
		// The launch intent comes from the manifest's launcher entry, so the next check pins the
		// settings screen as what the launcher opens.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Australia_Zip_SettingActivity.class.getName(), launch.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so the checkbox already shows
		// the stored choice.
		return Robolectric.buildActivity(Australia_Zip_SettingActivity.class, launch).setup().get();
	}

	@Test
	public void checkboxStoresTheChoiceAndStartsOrStopsTheLockService() {
		// Robolectric gives each test fresh preferences, so the box starts unchecked.
		SharedPreferences prefs = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		CheckBox lock = openSettings(app).findViewById(R.id.checkBox1);
		ShadowApplication shadowApp = shadowOf(app);
		assertFalse(lock.isChecked());

		lock.performClick();
		// The default of false means this passes only if true was actually written.
		assertTrue(prefs.getBoolean("checkboxPref", false));
		assertEquals(Australia_Zip_LockScreenService.class.getName(),
				shadowApp.getNextStartedService().getComponent().getClassName());

		lock.performClick();
		// The default of true means this passes only if false was actually written.
		assertFalse(prefs.getBoolean("checkboxPref", true));
		assertEquals(Australia_Zip_LockScreenService.class.getName(),
				shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void checkboxShowsTheStoredChoice() {
		// commit writes before the activity opens, so it reads the stored true when it is created.
		app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit()
				.putBoolean("checkboxPref", true).commit();
		CheckBox lock = openSettings(app).findViewById(R.id.checkBox1);
		assertTrue(lock.isChecked());
	}
}
