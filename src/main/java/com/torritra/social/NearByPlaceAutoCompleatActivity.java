/*
 * Shows a place search screen whose results come from GetCityAutoGooglePlaceAsync, debouncing
 * input from the search field. Each edit cancels the pending TimerTask and schedules a new one for
 * 500 ms later. When that task fires it hops through the handler to the main thread, which starts
 * the lookup with the current text. The load listener then shows either the result list or the
 * no-data panel and hides the keyboard. The None button and the back key both end the screen with
 * RESULT_CANCELED, and onDestroy cancels the shared timer.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritra.social.baselocation.GetCityAutoGooglePlaceAsync;
import com.torritra.social.baselocation.NearByPlaceAutoTextBaseAdapter;
import com.torritra.social.baselocation.PlaceGeoInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NearByPlaceAutoCompleatActivity extends Activity {

	private Context myContext;
	private ListView listViewLocationList;

	private TextView et_place;

	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private LinearLayout linLayNoDataFound;
	private TextView txtHeader;
	/**
	 * One background timer thread serves every debounce task until onDestroy cancels it.
	 */
	private Timer timer;
	/**
	 * Holds only the most recently scheduled task, which is the one stopTask can cancel.
	 */
	private TimerTask mTimerTask;

	private Button btnNone;

	public static final int RESULT_NEAR_BY_ACTIVITY = 101251;
	public static final String REQUEST_PLACE_PARA = "request_place_paamiter";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.place_screen);

		myContext = this;
		timer = new Timer();
		generalHelper = new GeneralHelper(myContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeFace1);

		et_place = (TextView) findViewById(R.id.et_place);
		et_place.setTypeface(typeFace1);
		et_place.addTextChangedListener(placeAddTextChangeListioner);

		listViewLocationList = (ListView) findViewById(R.id.listViewLocationList);

		linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);

		btnNone = (Button) findViewById(R.id.btnNone);
		btnNone.setOnClickListener(onNoneClick);

		

	}

	private View.OnClickListener onNoneClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Close when press cencel button
			Intent returnIntent = new Intent();
			// An empty intent with RESULT_CANCELED tells the caller that no place was picked.
			setResult(RESULT_CANCELED, returnIntent);
			NearByPlaceAutoCompleatActivity.this.finish();
		}
	};

	
	/**
	 * Cancelling before each change and rescheduling after it means a search runs only after 500
	 * ms without edits: typing "a" at 0 ms and "b" at 200 ms cancels the first task, so one search
	 * for "ab" runs at 700 ms.
	 */
	private TextWatcher placeAddTextChangeListioner = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			stopTask();
		}

		@Override
		public void afterTextChanged(Editable s) {
			doTimerTask();
		}
	};

	/**
	 * A new TimerTask is built on every call because a TimerTask cannot be scheduled twice. Its
	 * run method executes on the timer thread, so it passes control to the handler rather than
	 * touching views.
	 */
	public void doTimerTask() {
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = 100;
						handler.sendMessage(message);
						Log.d("TIMER", "TimerTask run");
					}
				});
			}
		};
		timer.schedule(mTimerTask, 500);
	}

	/**
	 * Cancelling only stops a task that has not fired yet, and it does nothing if no task was ever
	 * scheduled.
	 */
	public void stopTask() {
		if (mTimerTask != null) {
			Log.d("TIMER", "timer canceled");
			mTimerTask.cancel();
		}
	}

	/**
	 * Created with no looper argument on the main thread, so handleMessage runs where views and
	 * the async task may be used. Code 100 is the only message it reacts to.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// Text that is empty or only whitespace starts no request. Otherwise the untrimmed
				// text is sent as the query.
				if (et_place != null
						&& et_place.getText().toString().trim().length() != 0) {
					new GetCityAutoGooglePlaceAsync(
							et_place.getText().toString(),
							onLoadPlaceListioner).execute();
				}
			}
		}
	};

	/**
	 * Both outcomes leave exactly one of the list and the no-data panel visible.
	 */
	private GetCityAutoGooglePlaceAsync.OnLoadPlaceListioner onLoadPlaceListioner = new GetCityAutoGooglePlaceAsync.OnLoadPlaceListioner() {

		@Override
		public void onLoalFail() {
			Log.d("m_tag", "onLoadFail getting... ");
			linLayNoDataFound.setVisibility(View.VISIBLE);
			listViewLocationList.setVisibility(View.GONE);
			generalHelper.hideKeyboard();
		}

		@Override
		public void onLoadPlace(ArrayList<PlaceGeoInfo> placeGeoInfos) {
			Log.d("m_tag", "onLoadPlace getting... ");
			// A null or empty result is shown the same way as a failure.
			if (placeGeoInfos != null && placeGeoInfos.size() > 0) {
				Log.d("m_tag", "onLoadPlace getting... array getting not null");
				linLayNoDataFound.setVisibility(View.GONE);
				listViewLocationList.setVisibility(View.VISIBLE);
				listViewLocationList
						.setAdapter(new NearByPlaceAutoTextBaseAdapter(
								myContext, placeGeoInfos));
			} else {
				Log.d("m_tag", "onLoadPlace getting... array getting null");
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewLocationList.setVisibility(View.GONE);
			}
			generalHelper.hideKeyboard();
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Close when press cencel button
		Intent returnIntent = new Intent();
		setResult(RESULT_CANCELED, returnIntent);
		NearByPlaceAutoCompleatActivity.this.finish();

	}

	@Override
	protected void onDestroy() {
		// Discards any debounce task not yet run and stops the timer thread.
		timer.cancel();
		super.onDestroy();
	}

}
