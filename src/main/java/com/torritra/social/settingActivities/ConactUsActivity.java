/*
 * Shows a static Contact Us screen: sets up the shared helper, applies Roboto to the title and
 * uses the same slide-in and slide-out transitions as the other settings screens.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class ConactUsActivity extends Activity {

	private TextView txtTitle;
	private GeneralHelper generalHelper;
	private Context mContext;
	private Typeface typeFace1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right,
				R.anim.hold);
		setContentView(R.layout.contact_us_activity);

		mContext = ConactUsActivity.this;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

		txtTitle = (TextView) findViewById(R.id.txtTitle);

		txtTitle.setTypeface(typeFace1);
	}
	/**
	 * Plays the matching exit animation whenever the activity closes.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold,
				R.anim.push_out_to_right);

	}
}
