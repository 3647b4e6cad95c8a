/*
 * Shows the terms and conditions as ten HTML-formatted text blocks under a header, all drawn in
 * the one Roboto typeface that GeneralHelper supplies. onCreate sets the window options and the
 * slide-in animation before setContentView. It then binds the views, applies the font and fills in
 * the text. finish plays the reverse slide, so the screen leaves to the right.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class TermsAndConditionActivity extends Activity 
{
	private Context mContext;
	private GeneralHelper generalHelper;

	/**
	 * Ten body views plus the header, each found by its id in terms_and_conditions_activity.
	 */
	private TextView txtFirstTerms,txtSecndTerms,txtSecndTerms2,txtThirdTerms,txtThirdTerms2,
	txtForthTerms,txtFifthTerms,txtFifthTerms2,txtSixthTerms,txtSeventhTerms,txtHeader;
	
	private Typeface mTypeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slides this screen in from the right while the previous one holds still; finish plays
		// the mirror of this animation.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.terms_and_conditions_activity);
		
		mContext=this;
		
		generalHelper=new GeneralHelper(mContext);
		mTypeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		txtFirstTerms=(TextView) findViewById(R.id.txtFirstTerms);
		txtSecndTerms=(TextView) findViewById(R.id.txtSecndTerms);
		txtSecndTerms2=(TextView) findViewById(R.id.txtSecndTerms2);
		txtThirdTerms=(TextView) findViewById(R.id.txtThirdTerms);
		txtThirdTerms2=(TextView) findViewById(R.id.txtThirdTerms2);
		txtForthTerms=(TextView) findViewById(R.id.txtForthTerms);
		txtFifthTerms=(TextView) findViewById(R.id.txtFifthTerms);
		txtFifthTerms2=(TextView) findViewById(R.id.txtFifthTerms2);
		txtSixthTerms=(TextView) findViewById(R.id.txtSixthTerms);
		txtSeventhTerms=(TextView) findViewById(R.id.txtSeventhTerms);
		txtHeader=(TextView) findViewById(R.id.txtHeader);
		
		// The header and all ten term views share one Typeface instance.
		txtHeader.setTypeface(mTypeface);
		txtFirstTerms.setTypeface(mTypeface);
		txtSecndTerms.setTypeface(mTypeface);
		txtSecndTerms2.setTypeface(mTypeface);
		txtThirdTerms.setTypeface(mTypeface);
		txtThirdTerms2.setTypeface(mTypeface);
		txtForthTerms.setTypeface(mTypeface);
		txtFifthTerms.setTypeface(mTypeface);
		txtFifthTerms2.setTypeface(mTypeface);
		txtSixthTerms.setTypeface(mTypeface);
		txtSeventhTerms.setTypeface(mTypeface);
		
		// Each resource string goes through Html.fromHtml, so markup inside it is rendered as
		// styled text.
		txtFirstTerms.setText(Html.fromHtml(getString(R.string.str_terms_first)));
		txtSecndTerms.setText(Html.fromHtml(getString(R.string.str_terms_secound)));
		txtSecndTerms2.setText(Html.fromHtml(getString(R.string.str_terms_second_2)));
		txtThirdTerms.setText(Html.fromHtml(getString(R.string.str_terms_third)));
		txtThirdTerms2.setText(Html.fromHtml(getString(R.string.str_terms_third_2)));
		txtForthTerms.setText(Html.fromHtml(getString(R.string.str_terms_forth)));
		txtFifthTerms.setText(Html.fromHtml(getString(R.string.str_terms_fifth)));
		txtFifthTerms2.setText(Html.fromHtml(getString(R.string.str_terms_fifth_2)));
		txtSixthTerms.setText(Html.fromHtml(getString(R.string.str_terms_sixth)));
		txtSeventhTerms.setText(Html.fromHtml(getString(R.string.str_terms_seventh)));
	}
	
	@Override
	public void finish() 
	{
		super.finish();
		// Called after super.finish so that the slide out to the right applies to this close.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
}
