package com.torritra.social.twitterHelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lormetor.twitterlib.R;
import com.lormetor.twitterlib.async.GetAccessTokenAsync;
import com.lormetor.twitterlib.helper.ConstantValues;

import twitter4j.User;

/**
 * Twitter sign-in page started by TwitterHelper with the authentication URL in
 * ConstantValues.STRING_EXTRA_AUTHENCATION_URL. When the page goes on to the callback URL, the
 * oauth_verifier it carries is exchanged for the access token by GetAccessTokenAsync (which stores
 * the login), and the outcome is broadcast through TwitterBroadCastingNotified: the signed-in user,
 * or a cancel when the user refused, the exchange failed or Back was pressed.
 */
public class OAuthActivity extends Activity {

	private WebView webViewOAuth;
	private ProgressBar progressPageLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.oauth_webview);

		webViewOAuth = (WebView) findViewById(R.id.webViewOAuth);
		progressPageLoading = (ProgressBar) findViewById(R.id.progressPageLoading);

		webViewOAuth.getSettings().setJavaScriptEnabled(true);
		webViewOAuth.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
					onCallback(url);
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
		webViewOAuth.loadUrl(getIntent().getStringExtra(ConstantValues.STRING_EXTRA_AUTHENCATION_URL));
	}

	/**
	 * The callback URL carries oauth_verifier when the user allowed the access, and no verifier
	 * when the user refused it.
	 */
	private void onCallback(String url) {
		String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
		if (verifier == null) {
			TwitterBroadCastingNotified.twitterUserLogedInCancel(this);
			finish();
			return;
		}
		webViewOAuth.setVisibility(View.GONE);
		new GetAccessTokenAsync(this, verifier, onLoadGetAccesstokenListioner).execute();
	}

	/**
	 * Called on the task's background thread; the screen is closed on the UI thread.
	 */
	private GetAccessTokenAsync.OnLoadGetAccesstokenListioner onLoadGetAccesstokenListioner = new GetAccessTokenAsync.OnLoadGetAccesstokenListioner() {
		@Override
		public void onLoadUser(User user) {
			TwitterBroadCastingNotified.twitterUserLogedIn(OAuthActivity.this, user);
			finishOnUiThread();
		}

		@Override
		public void onFailAuthanticatin() {
			TwitterBroadCastingNotified.twitterUserLogedInCancel(OAuthActivity.this);
			finishOnUiThread();
		}
	};

	private void finishOnUiThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		TwitterBroadCastingNotified.twitterUserLogedInCancel(this);
		super.onBackPressed();
	}
}
