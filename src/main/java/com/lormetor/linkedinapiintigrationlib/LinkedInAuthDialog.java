package com.lormetor.linkedinapiintigrationlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

/**
 * Shows LinkedIn's authorization page for a request token in a WebView. When the page sends the browser to the callback URL the
 * dialog closes: with a verifier the URL goes to OnVerifyListener.onLoadedURI, without one (the user refused) the dialog counts as
 * cancelled. Closing it by Back also cancels; cancelling reaches OnLoadCancelDialogLinkedInListioner.
 */
public class LinkedInAuthDialog extends Dialog {

	public interface OnVerifyListener {
		public void onVerify(String verifier, LinkedInRequestToken requestToken);

		public void onVerify(String verifier);

		public void onLoadedURI(Uri uri);
	}

	public interface OnLoadCancelDialogLinkedInListioner {
		public void onCancel();
	}

	private LinkedInRequestToken mRequestToken;
	private OnVerifyListener mOnVerifyListener;
	private ProgressBar progressloadingOauth;

	public LinkedInAuthDialog(Context context, LinkedInRequestToken requestToken, OnVerifyListener onVerifyListener,
			final OnLoadCancelDialogLinkedInListioner onLoadCancelDialogLinkedInListioner) {
		super(context);
		this.mRequestToken = requestToken;
		this.mOnVerifyListener = onVerifyListener;
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onLoadCancelDialogLinkedInListioner.onCancel();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ln_dialog);
		progressloadingOauth = (ProgressBar) findViewById(R.id.progressloadingOauth);
		WebView webView = (WebView) findViewById(R.id.webkitWebView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(APIContants.OAUTH_CALLBACK_URL)) {
					Uri uri = Uri.parse(url);
					if (uri.getQueryParameter("oauth_verifier") != null) {
						dismiss();
						mOnVerifyListener.onLoadedURI(uri);
					} else {
						cancel();
					}
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressloadingOauth.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(mRequestToken.getAuthorizationUrl());
	}
}
