/*
 * Shows a static About screen in the shared settings style: Roboto on the title and four text
 * blocks, each block filled from an HTML string resource. It slides in from the right on open and
 * slides back out on finish. Only the fourth block has clickable links.
 */
package com.torritra.social.settingActivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class AboutUsActivity extends Activity {

	private TextView txtTitle;
	private TextView txt_First;
	private TextView txt_Secound;
	private TextView txt_Third;
	private TextView txt_Fourth;
	

	private GeneralHelper generalHelper;
	private Context mContext;
	private Typeface typeFace1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right,
				R.anim.hold);
		setContentView(R.layout.about_us);
		
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		mContext = AboutUsActivity.this;

		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txt_First = (TextView) findViewById(R.id.txt_First);
		txt_Secound = (TextView) findViewById(R.id.txt_Secound);
		txt_Third = (TextView) findViewById(R.id.txt_Third);
		txt_Fourth = (TextView) findViewById(R.id.txt_Fourth);

		txtTitle.setTypeface(typeFace1);
		txt_First.setTypeface(typeFace1);
		txt_Secound.setTypeface(typeFace1);
		txt_Third.setTypeface(typeFace1);
		txt_Fourth.setTypeface(typeFace1);	

		// Html.fromHtml turns the markup in each string resource into styled text, so the
		// formatting lives in the resources rather than here.
		txt_First.setText(Html.fromHtml(getString(R.string.str_first)));
		txt_Secound.setText(Html.fromHtml(getString(R.string.str_secound)));		
		txt_Third.setText(Html.fromHtml(getString(R.string.str_third)));
	
		txt_Fourth.setText(Html.fromHtml(getString(R.string.str_fourth)));
		// Only this block gets LinkMovementMethod, so links in the first three blocks render but
		// do not respond to taps.
		txt_Fourth.setMovementMethod(LinkMovementMethod.getInstance());
	

		
	}

	/**
	 * Pairs with the entry animation in onCreate so the screen slides back out to the right on
	 * every close path, including the back key.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold,
				R.anim.push_out_to_right);

	}
}
