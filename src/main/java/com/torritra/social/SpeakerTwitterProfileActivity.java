/*
 * Shows a web page in a WebView under a "Twitter Profile" header, with a progress bar that tracks
 * loading. The URL comes from the intent extra TWITTER_PUBLIC_PROFIE, which SpeakerProfileActivity
 * fills; with no extras it falls back to the Twitter home page. Links load inside the same
 * WebView, and slide transitions run on entry and on back.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class SpeakerTwitterProfileActivity extends Activity {
	private ProgressBar progressBar;
	private WebView webview;
	private Context mContext;
	private Typeface typeFace1;
	private GeneralHelper generalHelper;
	private TextView txtHeader;
	/**
	 * SpeakerProfileActivity puts the profile URL under this key.
	 */
	public static final String TWITTER_PUBLIC_PROFIE="twitter_public_profile_for_sponser";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On entry this screen slides in from the right while the previous one holds still.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_webview);
		mContext = this;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeFace1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webview = (WebView) findViewById(R.id.webview);
		txtHeader.setText("Twitter Profile");
		webview.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Shows the bar again when a new load starts after an earlier one hid it at 100
				// percent.
				if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
					progressBar.setVisibility(ProgressBar.VISIBLE);
				}

				progressBar.setProgress(progress);
				if (progress == 100) {
					progressBar.setVisibility(ProgressBar.GONE);

				}
			}
		});
		
		webview.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webview.getSettings();
		webview.setWebViewClient(new Callback());
		webSettings.setBuiltInZoomControls(true);
		if(getIntent().getExtras()!=null){
			webview.loadUrl(getIntent().getExtras().getString(TWITTER_PUBLIC_PROFIE));
			
		}else{
			webview.loadUrl("https://twitter.com/");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the slide-out-to-right transition applies to this
		// finishing screen.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);

	}

	private class Callback extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false makes the WebView load every link itself instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	}
}
