package com.dorvivia.australia.free.flag.zipper.launchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/********************************************************************************
 * <h1> Zip at the time of boot complete
 *  
 * 
 * <p>
 *  Receives the device boot broadcast and starts the zip
 *  if the lock screen is enabled in the preferences.
 * 
 *  
 *
 *******************************************************************************/
public class Australia_Zip_BootCompleteReceiver extends BroadcastReceiver {

	@Override
	/********************************************************************************
	 * called when the boot broadcast is received;
	 * starts the zip when the "checkboxPref" setting is on (default on).
	 * 
	 *******************************************************************************/
	public void onReceive(Context context,
			Intent intent) {
		
		// This is the file the settings screen writes. A missing "checkboxPref" key counts as
		// enabled, so a fresh install starts on boot.
		SharedPreferences prefs = context.getSharedPreferences(
				"SettingPreference", Context.MODE_PRIVATE);
		if(prefs.getBoolean("checkboxPref", true)){
			Intent in=new Intent(context,Australia_Zip_StartActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
	}
	

}
