package com.dorvivia.australia.free.flag.zipper.launchers;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/********************************************************************************
 * <h1> Lock screen service
 * 
 * <p>
 *  Keeps Australia_Zip_ScreenStateReceiver registered while it runs, so the zip
 *  opens on screen off. Android delivers screen on and off only to receivers
 *  registered in code.
 *
 *******************************************************************************/
public class Australia_Zip_LockScreenService extends Service {

	private Australia_Zip_ScreenStateReceiver screenStateReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateReceiver = new Australia_Zip_ScreenStateReceiver();
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate; once the service is destroyed, screen off must
		// open nothing, and the test checks for exactly that.
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so it refuses any bind.
		return null;
	}
}
