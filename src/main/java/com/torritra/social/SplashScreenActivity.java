/*
 * Shows a splash screen while the bundled database is copied through DBHelperInterest. A
 * background thread then waits five seconds and opens DashBoardActivity for users who have not
 * finished registering, or DashBoardActivity2 for those who have. In both cases the splash then
 * finishes.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperInterest;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.io.IOException;

public class SplashScreenActivity extends Activity {

	private int mode = 1;
	private DBHelperInterest dbHelperInterest;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);

		dbHelperInterest = new DBHelperInterest(SplashScreenActivity.this);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);

		try {
			// Runs on the UI thread before the wait starts. A failed copy is logged, and
			// the splash closes without opening a dashboard.
			dbHelperInterest.copyDataBase();

		} catch (IOException e1) {
			e1.printStackTrace();
			AppUtill.showErrorLog("Error in Creating Database...");
			finish();
			return;
		}

		// Waiting on a separate thread keeps the UI thread free while the splash is shown;
		// startActivity and finish can be called from a worker thread.
		Thread background = new Thread() {
			@Override
			public void run() {
				try {

					sleep(5000);

					// Only users who have not finished registering get FLAG_ACTIVITY_CLEAR_TOP on
					// their dashboard intent.
					if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
						
						Intent intentLoginScreen = new Intent(getApplicationContext(), DashBoardActivity.class);
						intentLoginScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intentLoginScreen);
						finish();
						
					} else {
						
						Intent intentLoginScreen = new Intent(getApplicationContext(), DashBoardActivity2.class);
						startActivity(intentLoginScreen);
					
					}

					finish();
				} catch (Exception e) {

				}
			}
		};

		// start thread
		background.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
