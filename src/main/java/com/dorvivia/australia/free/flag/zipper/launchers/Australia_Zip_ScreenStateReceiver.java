package com.dorvivia.australia.free.flag.zipper.launchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/********************************************************************************
 * <h1> manipulating with Android ScreenONOFF objects
 *  ScreenOn ScreenOff 
 * 
 * <p>
 *  This class defines methods by which we receive Screen state request's
 *  i.e Screen ON , Screen Off and Device Boot up.
 * 
 *  
 *
 *******************************************************************************/
public class Australia_Zip_ScreenStateReceiver extends BroadcastReceiver {

	/**
	 * This is static, so the value is shared by every receiver instance in the process. It returns
	 * to true whenever the process restarts.
	 */
	public static boolean wasScreenOn = true;


	@Override
	/********************************************************************************
	 * receives SCREEN_ON | SCREEN_OFF | BOOT_COMPLETED
	 * and starts the zip on screen off and on boot.
	 * 
	 *******************************************************************************/
	public void onReceive(Context context,
			Intent intent) {
		// On screen off the lock screen is opened, so it is already in front when the screen turns
		// back on.
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			Intent lockScreen = new Intent(context,Australia_Zip_StartActivity.class);
			// NEW_TASK is required because a receiver's context is not an Activity and has no task
			// to start into.
			lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockScreen);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;

		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent bootUp = new Intent(context,Australia_Zip_StartActivity.class);
			bootUp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Boot also opens the lock screen directly, without checking any preference.
			context.startActivity(bootUp);

		}
	}

}
