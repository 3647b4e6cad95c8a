/*
 * Sends a star rating and optional text as feedback about an event or festival passed in through
 * the intent. The rating listener keeps mRate current, and the submit handler reads the extras and
 * starts SendUserFeedBackAsync. Either callback shows a toast and closes the screen.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.torritra.social.async.SendUserFeedBackAsync;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

// For send User FeedBack
public class RateAppActivity extends Activity{
	
	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;

	private RatingBar ratingBar;
	/**
	 * Whole stars only, and it stays 0 if the user never touches the bar.
	 */
	private int mRate = 0;
	private Button btnSubmit;
	private EditText ed_feedBack;
	private EventInfo mEventInfo;
	private FestivalInfo mFestivalInfo;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_this_app);
		mContext = this;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		ed_feedBack = (EditText) findViewById(R.id.ed_feedBack);

		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// The cast truncates half stars, so a rating of 3.5 becomes 3.
						mRate = Integer.valueOf((int) ratingBar.getRating());
					}
				});

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String ed_feedBackString = ed_feedBack.getText().toString();
				// Whitespace-only feedback is sent as an empty string. Any other text is sent
				// untrimmed.
				if (ed_feedBackString.trim().length() == 0) {
					ed_feedBackString = "";
				}
				// With no extras nothing is sent and the screen stays open.
				if (getIntent().getExtras() != null) {
					mEventInfo = (EventInfo) getIntent()
							.getSerializableExtra(
									"event_info_class_pref");
					mFestivalInfo = (FestivalInfo) getIntent()
							.getSerializableExtra(
									"festival_info_class_pref");
					// The event extra takes priority. The festival branch runs whenever the event
					// extra is absent, even if the festival extra is absent too.
					if (mEventInfo != null) {
						new SendUserFeedBackAsync(mContext, mEventInfo, mRate,
								ed_feedBackString, onLoadFeedBackSendListioner)
								.execute();
					} else {
						new SendUserFeedBackAsync(mContext, mFestivalInfo,
								mRate, ed_feedBackString,
								onLoadFeedBackSendListioner).execute();
					}
				}
			}

		});

	}
	
	/**
	 * The screen closes on success and on failure alike, so a failed send cannot be retried
	 * without reopening it.
	 */
	private SendUserFeedBackAsync.OnLoadFeedBackSendListioner onLoadFeedBackSendListioner = new SendUserFeedBackAsync.OnLoadFeedBackSendListioner() {

		@Override
		public void onSuccessfull(String message) {
			Toast.makeText(mContext, "Feedback sent successfully",
					Toast.LENGTH_LONG).show();
			finish();
		}

		@Override
		public void onFailed() {
			Toast.makeText(mContext, "Error in sending feedback",
					Toast.LENGTH_LONG).show();
			finish();
		}
	};
	
	public void onBackPressed() {
		super.onBackPressed();

	}
}
