package com.torritra.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lormetor.twitterlib.helper.ConstantValues;
import com.torritra.social.twitterHelper.TwitterBroadCastingNotified;

/**
 * Shows the Twitter sign-in page whose address comes in EXTRA_URL. When the page goes on to the
 * Twitter callback URL, the screen closes with RESULT_OK and that URL (it carries the
 * oauth_verifier) in the result under EXTRA_URL. Back closes it with RESULT_CANCELED and sends
 * TwitterBroadCastingNotified's cancel.
 */
public class WebViewActivity extends Activity {

	public static final String EXTRA_URL = "extra_url";

	private WebView webView;
	private ProgressBar progressPageLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.lormetor.twitterlib.R.layout.oauth_webview);

		webView = (WebView) findViewById(com.lormetor.twitterlib.R.id.webViewOAuth);
		progressPageLoading = (ProgressBar) findViewById(com.lormetor.twitterlib.R.id.progressPageLoading);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra(EXTRA_URL, url);
					setResult(RESULT_OK, resultIntent);
					finish();
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressPageLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressPageLoading.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	@Override
	public void onBackPressed() {
		TwitterBroadCastingNotified.twitterUserLogedInCancel(this);
		super.onBackPressed();
	}
}
