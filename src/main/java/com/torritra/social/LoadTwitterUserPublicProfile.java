/*
 * Shows a Twitter profile page inside a WebView under a "Twitter Profile" header. onCreate loads
 * the Twitter public URL of the CommunityInfo passed as the "community_activity_class_pref" extra,
 * with a progress bar that follows the load. The onLoadUserInfoListioner field offers a second
 * route that builds the address from a twitter4j User's screen name. Callback keeps link taps
 * inside the WebView, and opening and going back slide in and out from the right.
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

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.twitterlib.api.OnLoadUserInfoListioner;

import twitter4j.User;

public class LoadTwitterUserPublicProfile extends Activity {
    private Context mContext;
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private WebView webview;
    private TextView txtHeader;
    private ProgressBar progressBar;
    private CommunityInfo mCommunityInfo;
    private String token, tokenSecret;
    /**
     * Appends the screen name to the Twitter base address, and loads the Google home page when the
     * name is null. It installs Callback again so links from that page also stay in this WebView.
     */
    private OnLoadUserInfoListioner onLoadUserInfoListioner = new OnLoadUserInfoListioner() {
        @Override
        public void onLoadUserInfo(User user) {
            String urlForWebSite = user.getScreenName();
            AppUtill.showLog("Usera Screen Name===> " + urlForWebSite);
            WebSettings webSettings = webview.getSettings();
            webview.setWebViewClient(new Callback());
            webSettings.setBuiltInZoomControls(true);

            if (urlForWebSite != null) {
                webview.loadUrl("https://twitter.com/" + urlForWebSite);
            } else {
                webview.loadUrl("http://google.com");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = LoadTwitterUserPublicProfile.this;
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
                // show the bar while loading, hide it once the page is done
                if (progress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // progress runs from 0 to 100; the check above brings the bar back when a new load
                // starts after a finished one.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Without extras no URL is loaded and the WebView stays empty.
        if (getIntent().getExtras() != null) {
            mCommunityInfo = (CommunityInfo) getIntent().getExtras().getParcelable("community_activity_class_pref");
            WebSettings webSettings = webview.getSettings();
            // Callback returns false from shouldOverrideUrlLoading, so links open in this WebView
            // rather than being handed to another app.
            webview.setWebViewClient(new Callback());
            webSettings.setBuiltInZoomControls(true);
            webview.loadUrl(mCommunityInfo.getTwiterPublicUrl());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which closes the activity, so the exit mirrors the slide-in from
        // onCreate.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
