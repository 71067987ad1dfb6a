/*
 * Settings screen that shows ads and lets the user turn the lock screen on or off. onCreate starts
 * the StartApp and Google Mobile Ads components, loads a banner and an interstitial, then reads
 * "checkboxPref" from the "SettingPreference" file into the checkbox, defaulting to off here while
 * the boot receiver defaults the same key to on. Toggling the checkbox commits the new value
 * first, and turnOnOffLockScreen then reads it back to start or stop
 * Australia_Zip_LockScreenService, so the write must happen before that call.
 */
package com.dorvivia.australia.free.flag.zipper.launchers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/********************************************************************************
 * <h1>Zip Of Australia Flag Settings.
 *  Lets the user turn the zip lock screen on or off.
 * 
 *******************************************************************************/
public class Australia_Zip_SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{

	int againCheck=0;
	SharedPreferences prefs;
	/**
	 * Holds the value read in onCreate only; later toggles change the stored preference, not this
	 * field.
	 */
	Boolean mLockEnabled;
	CheckBox openscreenlock;
	RelativeLayout relativeopenscreenlock,password,resetPassword,barview;

	private InterstitialAd mInterstitialAd;
	TextView themeselect;
	ImageView sound;
	/**
	 * Built with the activity as its context; onResume and onBackPressed forward to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID",true); 
		setContentView(R.layout.australia_activity_setting);
		StartAppAd.showSplash(this, savedInstanceState);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		requestNewInterstitial();
		InterstitialAdmob();
		BannerAdmob();
		StartAppAd.showSlider(this);
		themeselect=(TextView)findViewById(R.id.tv_background);
		themeselect.setOnClickListener(this);
		
		prefs=getSharedPreferences("AUTHENTICATION_FILE_NAME",MODE_PRIVATE);
		// From here on prefs is the "SettingPreference" file, the same one the boot receiver and
		// the lock screen read.
		prefs=getSharedPreferences("SettingPreference", MODE_PRIVATE);
		barview=(RelativeLayout)findViewById(R.id.barview);
		
		relativeopenscreenlock=(RelativeLayout)findViewById(R.id.openscreenlock);
		openscreenlock=(CheckBox)findViewById(R.id.checkBox1);
		// The listener is attached before setChecked, so if the stored value differs from the
		// layout's initial state, setChecked fires onCheckedChanged, which stores the same value
		// again and starts or stops the service.
		openscreenlock.setOnCheckedChangeListener(this);
		mLockEnabled = prefs.getBoolean("checkboxPref", false);
		openscreenlock.setChecked(mLockEnabled);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkBox1:
			// Every change stores the value and starts or stops the service; the first change ever
			// also sets "firstvalue".
			if(prefs.getBoolean("firstvalue", false)) {
				// commit writes synchronously, so turnOnOffLockScreen below sees the new value.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref",isChecked);
				editor.commit();
				requestNewInterstitial();
				InterstitialAdmob();
				turnOnOffLockScreen();
			}
			else {
				
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref",isChecked);
				editor.commit();
				// Only this branch sets "firstvalue", so every later toggle takes the branch
				// above; both branches otherwise store the value and switch the service the same
				// way.
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putBoolean("firstvalue",true);
				editor1.commit();
				requestNewInterstitial();
				InterstitialAdmob();
				turnOnOffLockScreen();
			}	

			break;

		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_background:
			
			
			break;

		}

	}
	
	/**
	 * Decides from the stored "checkboxPref", not from the checkbox, so it depends on the
	 * preceding commit.
	 */
	public void turnOnOffLockScreen() {
	
		if (prefs.getBoolean("checkboxPref", false)) {
			Intent service = new Intent(Australia_Zip_SettingActivity.this,
					Australia_Zip_LockScreenService.class);
			startService(service);
		} else {

			Intent service = new Intent(Australia_Zip_SettingActivity.this,
					Australia_Zip_LockScreenService.class);
			stopService(service);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		
		super.onBackPressed();
	}
	
	/**
	 * Fills the AdView with id adView from the layout, using a default request.
	 */
	public void BannerAdmob() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();		
		mAdView.loadAd(adRequest);
		
	}

	public void InterstitialAdmob() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		mInterstitialAd.show();
	}
	/**
	 * Starts loading a fresh interstitial with a default request; called just before
	 * InterstitialAdmob.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	
}
