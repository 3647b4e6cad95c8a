/*
 * Shows a LinkedIn public profile inside a WebView under a "Linkedin Profile" header. onCreate
 * reads a CommunityInfo from the "community_activity_class_pref" extra and loads its LinkedIn
 * public URL, with a progress bar that follows the load. The loadPersonInformation listener offers
 * a second route that takes the address from a LinkedIn Person instead. Callback keeps link taps
 * inside the WebView, and opening and going back use matching slide animations.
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

import com.google.code.linkedinapi.schema.Person;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.linkedinapiintigrationlib.LinkedInHelper;

public class LoadLinkedUserPublicUrl extends Activity {

    private Context mContext;
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private WebView webview;
    private TextView txtHeader;
    private ProgressBar progressBar;
    private LoginInfo loginInfo;
    private String token, tokenSecret;
    private CommunityInfo mCommunityInfo;


    /**
     * Loads the person's public profile URL, or the LinkedIn home page when the person or its URL
     * is null, so every call loads some page. It needs webview, which onCreate sets.
     */
    private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {

            if (person != null) {
                String urlForWebSite = person.getPublicProfileUrl();
                WebSettings webSettings = webview.getSettings();
                AppUtill.showLog("User Public URL===> " + urlForWebSite);
                webSettings.setBuiltInZoomControls(true);

                if (urlForWebSite != null) {
                    webview.loadUrl(urlForWebSite);
                } else {
                    webview.loadUrl("http://linkedin.com");
                }
            }else{
                webview.loadUrl("http://linkedin.com");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Slides in from the right; onBackPressed plays the reverse.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.event_webview);
        mContext = LoadLinkedUserPublicUrl.this;
        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setTypeface(typeFace1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview = (WebView) findViewById(R.id.webview);
        txtHeader.setText("Linkedin Profile");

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
            webview.loadUrl(mCommunityInfo.getLinkedInPublicUrl());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which closes the activity, so the exit slides out to the right.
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
