/*
 * Shows a web page in a WebView: the URL passed in the LINKEDIN_PUBLIC_PROFILE extra, or the
 * LinkedIn home page when no extras are given. A WebChromeClient drives the progress bar, and the
 * Callback client keeps link clicks inside the view. Opening and going back both use slide
 * animations.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class SpeakerLinkedinProfileActivity extends Activity {

	public static final String LINKEDIN_PUBLIC_PROFILE="linkedin_public_profile_for_sponser";
	private Context mContext;
	private GeneralHelper generalHelper;
	private TextView txtHeader;
	private Typeface typeFace1;
	private WebView webview;	
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_webview);
		mContext=this;
		generalHelper = new GeneralHelper(mContext);
		
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeFace1);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		webview = (WebView) this.findViewById(R.id.webview);
		txtHeader.setText("Linkedin Profile");

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At progress 30 a hidden bar becomes visible and shows 30; at 100 it is hidden
				// again, so each new page load shows it again.
				if (progress < 100 && progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}

		});

		// JavaScript is turned on before any URL is loaded, so the first page can run scripts.
		webview.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webview.getSettings();
		webview.setWebViewClient(new Callback());

		webSettings.setBuiltInZoomControls(true);
		// When extras exist the URL is read from them, with no fallback to the default page.
		if (getIntent().getExtras()!=null) {
			webview.loadUrl(getIntent().getExtras().getString(LINKEDIN_PUBLIC_PROFILE));	
		}
		else
		{
			webview.loadUrl("https://linkedin.com/");
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The superclass call finishes the activity; the transition set after it replaces the
		// default exit animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}	
	
	//keeps navigation inside the web view
	private class Callback extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load the clicked URL itself instead of handing it
			// to another app.
			return (false);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
