/*
 * Full-screen lock screen that the user dismisses by dragging a zip image down the middle of the
 * screen. onCreate starts the lock screen service, registers a call-state listener that closes the
 * screen when a call goes off hook, styles the clock views and starts a clock that rewrites itself
 * just under once a second. onDestroy cancels the clock and unregisters the listener.
 * initializeComponents draws the wallpaper behind the zip and installs the touch listener that
 * maps finger height to one of ten zip frames. Reaching the bottom frame finishes the activity and
 * advances an unlock counter, "cou", in "SettingPreference", which triggers an interstitial every
 * fourth unlock.
 */
package com.dorvivia.australia.free.flag.zipper.launchers;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/********************************************************************************
 * <h1>Zip Of Australia Flag
 *  Lock screen that is opened by pulling the zip down.
 * 
 *******************************************************************************/
public class Australia_Zip_StartActivity extends Activity {
	/**
	 * Frame index last derived from the finger's height; values above 9 are possible near the
	 * bottom edge.
	 */
	int touchedFrame;
	SharedPreferences preferences,prefs;
	Intent intent;
	/**
	 * One row of ten frames, indexed by theme and then by frame; with a single row only theme 0 is
	 * a valid row.
	 */
	public static final int[][] IMAGE_UNZIP = new int[][] {
		{ R.drawable.australia_zip_1, R.drawable.australia_zip_2,
			R.drawable.australia_zip_3, R.drawable.australia_zip_4,
			R.drawable.australia_zip_5, R.drawable.australia_zip_6,
			R.drawable.australia_zip_7, R.drawable.australia_zip_8,
			R.drawable.australia_zip_9,R.drawable.australia_zip_10 } };

	/**
	 * Row index into IMAGE_UNZIP; it is an int field, so it starts at 0.
	 */
	private int theme;
	private TextView tvDate, tvTime,day, am;
	Handler handler;
	/**
	 * Created with the activity, so on the main thread; its runnables run there and may update the
	 * clock views.
	 */
	Handler clockHandler = new Handler();
	PhoneStateListener phoneStateListener;
	private ImageView zipImageView, backimage;
	/**
	 * True once a touch lands in the top-middle zone; only while it is true do touches further
	 * down move the zip.
	 */
	private boolean isDownFromStart = false;
	/**
	 * After setImage(k) this holds k + 1, while the message handler stores msg.arg1 unchanged; a
	 * value of 9 or more counts as unzipped.
	 */
	private int frameNumber=0;
	private int mEndWidthRange,mScreenHeight,mScreenWidth,mStartWidthRange;

	private InterstitialAd mInterstitialAd;

	@Override
	/********************************************************************************
	 * initialisation of all the components required,
	 * setting the layout, 
	 * starting the lock screen service and
	 * closing the screen when a call goes off hook
	 * 
	 *******************************************************************************/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// for hide the title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// for hide the status bar(battery,time) etc.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// for setting layout.
		setContentView(R.layout.australia_activity_start);

		// Only loaded and shown from the unlock path in the touch listener.
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		StartAppAd.showSlider(Australia_Zip_StartActivity.this);

		// Any exception while starting the service or registering the listener is dropped, so the
		// clock and zip still get set up.
		try {
			Intent service = new Intent(Australia_Zip_StartActivity.this,
					Australia_Zip_LockScreenService.class);
			startService(service);

			// Only CALL_STATE_OFFHOOK is acted on: the lock screen closes so the call UI can be
			// reached; ringing and idle states leave it open.
			class StateListener extends PhoneStateListener {
				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					super.onCallStateChanged(state, incomingNumber);

					switch (state) {
					case TelephonyManager.CALL_STATE_OFFHOOK:
						System.out.println("call Activity off hook");
						finish();

						break;
					}
				}
			}
			;

			// Kept in a field so onDestroy can unregister it with LISTEN_NONE.
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}

		// Must be assigned before initializeComponents, which reads "selecttheme" from it (default
		// 1).
		prefs=getSharedPreferences("SettingPreference", MODE_PRIVATE);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvDate = (TextView) findViewById(R.id.tv_date);
		am = (TextView) findViewById(R.id.am);
		day = (TextView) findViewById(R.id.day);
		initializeComponents();
		tvTime.setTextColor(Color.parseColor("#ffffff"));
		tvDate.setTextColor(Color.parseColor("#ffffff"));
		am.setTextColor(Color.parseColor("#ffffff"));
		day.setTextColor(Color.parseColor("#ffffff"));
		if(prefs.getInt("selecttheme", 1)==1){
			tvTime.setTextColor(Color.parseColor("#ffffff"));
			tvDate.setTextColor(Color.parseColor("#ffffff"));
			am.setTextColor(Color.parseColor("#ffffff"));
			day.setTextColor(Color.parseColor("#ffffff"));
		}
		else if(prefs.getInt("selecttheme", 1)==2 ){
			
			tvTime.setTextColor(Color.parseColor("#ffffff"));
			tvDate.setTextColor(Color.parseColor("#ffffff"));
			am.setTextColor(Color.parseColor("#ffffff"));
			day.setTextColor(Color.parseColor("#ffffff"));
		}
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				MODE_PRIVATE);
		Typeface helveticaThin = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
		tvTime.setTypeface(helveticaThin);
		tvTime.setTextSize(25);
		am.setTypeface(helveticaThin);
		am.setTextSize(25);
		tvDate.setTypeface(helveticaThin);
		tvDate.setTextSize(25);
		day.setTypeface(helveticaThin);
		day.setTextSize(25);	
		
		// Must run after the four text views are bound, because the scheduled runnable writes to
		// them.
		changeDateTime();
	}

	/********************************************************************************
	 * private method
	 * for setting of date , time , day , AM/PM on screen 
	 * this method reschedules itself every 999 ms until the screen is destroyed
	 *******************************************************************************/
	private void changeDateTime() {
		// Each run posts the next run from inside itself, so a single chain stays alive until
		// onDestroy removes it.
		clockHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				Calendar calendar = Calendar.getInstance();

				String month = calendar.getDisplayName(Calendar.MONTH,
						Calendar.SHORT, Locale.US);
				String dayoftheweek = calendar.getDisplayName(
						Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
				String pmorAm = calendar.getDisplayName(Calendar.AM_PM,
						Calendar.SHORT, Locale.US);
				int minute = calendar.get(Calendar.MINUTE);
				// Calendar.HOUR is 0 to 11, so 13:05 gives hour 1 and minute 5, shown as "01:05"
				// with "PM" in the am view.
				int hour = calendar.get(Calendar.HOUR);
				int dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
				// Day of month, a comma, then the short US month name, with no space.
				String date = dayofMonth + "," + month;
				String time = getHourFormate(hour) + ":"
						+ getMinute_SecondFormate(minute);

				am.setText(pmorAm);
				tvDate.setText(date);
				tvTime.setText(time);
				day.setText(dayoftheweek);
				changeDateTime();
			}
		}, 999);

	}

	/********************************************************************************
	 * private method
	 *   
	 * @return	two-digit hour text, with 0 shown as 12
	 * 
	 *******************************************************************************/
	private String getHourFormate(int hour) {
		// 7 becomes "07", 11 stays "11", and 0 becomes "12"; a negative hour would leave the empty
		// string.
		String hr = "";

		if (hour < 10 & hour >= 1)
			hr = String.format("0%s", hour);
		if (hour >= 10)
			hr = String.valueOf(hour);
		if (hour == 0)
			hr = String.valueOf(12);

		return hr;
	}

	/********************************************************************************
	 * private method
	 *   
	 * @return	two-digit minute or second text
	 * 
	 *******************************************************************************/
	private String getMinute_SecondFormate(int minute_second) {
		String min = "";
		// 0 to 9 are padded, so 5 becomes "05"; a negative value returns the empty string.
		if (minute_second < 10 & minute_second >= 0)
			min = String.format("0%s", minute_second);
		if (minute_second >= 10)
			min = String.valueOf(minute_second);

		return min;
	}

	/********************************************************************************
	 * private method
	 *   
	 * shows the zip frame for the given position while the user swipes down
	 * from the top of the screen
	 ******************************************************************************/
	private void setImage(int frame) {
		// Frames are drawn only for theme 1; any frame outside 0 to 9 leaves the image and
		// frameNumber unchanged, so dragging past the bottom keeps the last frame.
		if(prefs.getInt("selecttheme", 1)==1)
		switch (frame) {
		case 0:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
			frameNumber=1;
			break;
		case 1:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][1]);
			frameNumber=2;
			break;
		case 2:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][2]);
			frameNumber=3;
			break;
		case 3:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][3]);
			frameNumber=4;
			break;
		case 4:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][4]);
			frameNumber=5;
			break;
		case 5:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][5]);
			frameNumber=6;
			break;
		case 6:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][6]);
			frameNumber=7;
			break;
		case 7:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][7]);
			frameNumber=8;
			break;
		case 8:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][8]);
			frameNumber=9;
			break;
			
		case 9:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][9]);
			frameNumber=10;
			break;

		default:
			break;
		}

	}

	/********************************************************************************
	 * public method
	 *  
	 * initialisation of all the events and all other components
	 ******************************************************************************/
	public void initializeComponents() {
		// The zip frames go on the view whose id is backimage and the wallpaper on the view whose
		// id is zipImageView; the field names follow the opposite ids.
		zipImageView = (ImageView) findViewById(R.id.backimage);
		backimage = (ImageView) findViewById(R.id.zipImageView);
		
			if(prefs.getInt("selecttheme", 1)==1)
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);

		
		// The current wallpaper is shown center-cropped behind the zip frames.
		WallpaperManager wpm = WallpaperManager.getInstance(this);
		Drawable drawable = wpm.getDrawable();
		backimage.setImageDrawable(drawable);
		backimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Sets the frame named by msg.arg1 and stores that index in frameNumber; returning false
		// lets the Handler's own handleMessage run too.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if(prefs.getInt("selecttheme", 1)==1)
					zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][msg.arg1]);

				frameNumber=msg.arg1;
				return false;
			}
		});
		zipImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Sizes are re-read on every event, so the zones follow the view if its size
				// changes.
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				// The pull column is the middle fifth: for a width of 1080 it spans x from 432 to
				// 648.
				mStartWidthRange = (mScreenWidth / 5) * 2;
				mEndWidthRange = (mScreenWidth / 5) * 3;

				// The action is not inspected, so down, move and up events are handled by position
				// alone.
				event.getAction();

				// a touch in the top middle starts the pull; moving down the middle
				// column unzips frame by frame and closes the screen at the bottom
				if (event.getY() < mScreenHeight / 6
						&& event.getX() > (mStartWidthRange)
						&& event.getX() < (mEndWidthRange)) {

					isDownFromStart = true;

				} else if (isDownFromStart
						&& event.getX() > (mStartWidthRange)
						&& event.getX() < (mEndWidthRange) && isDownFromStart) {

					// Float divided by an integer strip height: for a height of 1920 each strip is
					// 192, so y = 1000 gives frame 5 and any y from 1728 down gives 9 or more.
					touchedFrame = (int) (event.getY() / (mScreenHeight / 10));
					setImage(touchedFrame);
					
					if (touchedFrame >= 9) {
						
						// Starting from the default of 1, unlocks move "cou" through 2, 3 and 4;
						// the unlock that finds 4 resets it to 1 and requests and shows the
						// interstitial, so every fourth unlock gets an ad.
						if(prefs.getInt("cou", 1)==4) {
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("cou", 1);
							editor.commit();
							requestNewInterstitial();
							InterstitialAdmob();
							finish();
						}
						else {
							int unlockCount=prefs.getInt("cou", 1);
							unlockCount++;
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("cou", unlockCount);
							editor.commit();

							
							finish();
						}

					}
					
				} 
				else {
					// Leaving the middle column after reaching frame 9 closes the screen.
					// Otherwise the zip snaps back to closed and must be pulled from the top again.
					if (frameNumber >= 9) {
						frameNumber = 0;
						isDownFromStart = true;
						setLockScreenHidden();
					} else {
						frameNumber = 0;
						isDownFromStart = false;
						setImage(0);

					}
				}

				// Returning true consumes the event, so the view keeps receiving the rest of the
				// gesture.
				return true;

			}

		});

	}

	
	/********************************************************************************
	 * swallows the power, volume, mute and home keys;
	 * all other keys are not dispatched either
	 ******************************************************************************/
	@Override	
	public boolean dispatchKeyEvent(KeyEvent event) {
	    if ( event.getKeyCode() == KeyEvent.KEYCODE_POWER 
	    		|| event.getKeyCode() ==KeyEvent.KEYCODE_VOLUME_DOWN
	    		|| event.getKeyCode() == KeyEvent.KEYCODE_POWER
	    		|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
	    		|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
	    		|| event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
	        return true;
	    }
	    return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		isApplicationSentToBackground(this);
		super.onPause();
	}
	
	
	/**
	 * Asks for the single most recent task and returns true when its base activity belongs to
	 * another package; an empty list or any exception gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
	     try {
	         ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
	         List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	         if (!tasks.isEmpty()) {
	             ComponentName topActivity = tasks.get(0).baseActivity;
	             if (!topActivity.getPackageName().equals(context.getPackageName())) {
	                 return true;
	             }
	         }
	     } catch (Exception e) {
	         e.toString();
	     }
	     return false;
	 }
	
	/********************************************************************************
	 * the back key does nothing on this screen
	 ******************************************************************************/
	@Override
	public void onBackPressed() {
		return;
		
	}
	
	/**
	 * Called from the touch listener when a finger leaves the column after reaching frame 9.
	 */
	public void setLockScreenHidden() {
		finish();
	}
	
	
   /********************************************************************************
	 * re-initialises the components and restarts the lock screen service
	 ******************************************************************************/
	@Override
	protected void onResume() {
		 // Runs again on each resume, rebinding the views, making a new message handler and touch
		 // listener, and redrawing frame 0 for theme 1; the service is started again each time
		 // too.
		 initializeComponents();
		 intent = new Intent(Australia_Zip_StartActivity.this,
				 Australia_Zip_LockScreenService.class);
		 startService(intent); 
		 super.onResume();

	}


	/********************************************************************************
	 * stops the clock and the call-state listener
	 ******************************************************************************/
	@Override
	protected void onDestroy() {
		// Drops the pending clock runnable, which ends the self-posting chain.
		clockHandler.removeCallbacksAndMessages(null);
		// Null when the try block in onCreate failed before the listener was created.
		if (phoneStateListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the options menu from opening.
		return false;
	}

	/********************************************************************************
	 * it prohibit the user to access the search button 
	 ******************************************************************************/
	@Override
	public boolean onSearchRequested() {
		return false;
	}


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
	 * Called only right before InterstitialAdmob in the unlock path, so each fourth unlock starts
	 * a new load.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	


}
