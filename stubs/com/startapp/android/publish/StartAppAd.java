// Stand-in for the StartApp ad SDK, which is not rebuilt here: no splash, slider or ad is ever
// shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
