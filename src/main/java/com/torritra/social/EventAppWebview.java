/*
 * Opens a web page inside the app, with JavaScript and built-in zoom controls enabled. The URL and
 * the header title come from intent extras under URL_PREF and TITLE_WEB_VIEW. A chrome client
 * drives the progress bar from load progress. Callback keeps link clicks loading in the same view
 * rather than handing them elsewhere. onBackPressed mirrors the entry slide animation.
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

/**
 * The Class EventAppWebview.
 * 
 */
public class EventAppWebview extends Activity {
	
	/** The webview. */
	private WebView webview;
	
	/** The Constant URL_PREF. */
	public static final String URL_PREF 	= "event_app_website_url_pref";
	
	/** The Constant TITLE_WEB_VIEW. */
	public static final String TITLE_WEB_VIEW = "title_webview";
	
	/** The typeface obj. */
	private Typeface typeFace1;
	
	/** The txt header. */
	private TextView txtHeader;
	
	/** The progress bar. */
	private ProgressBar progressBar;
	
	/** The context. */
	private Context mContext;
	
	/** The general helper. */
	private GeneralHelper generalHelper;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView (R.layout.event_webview);
		mContext=this;

		generalHelper = new GeneralHelper(mContext);
		
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		
		txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtHeader.setTypeface(typeFace1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        
		webview = (WebView) findViewById (R.id.webview);
		webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress){
                // The bar is made visible again whenever a new load reports less than 100 after an
                // earlier load hid it. For example, progress 40 shows the bar at 40 and progress
                // 100 hides it.
                if(progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                // Progress is set before the check, so the bar reaches full just before it is
                // hidden.
                if(progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
		webview.getSettings().setJavaScriptEnabled(true);
		
		String urlForWebSite="";
		String titleVebView="";
		if(getIntent().getExtras()!=null)
		{
			// Bundle.getString returns null for an absent key, which sends the load to the
			// fallback branch at the bottom of this method.
			urlForWebSite=getIntent().getExtras().getString(URL_PREF);
			titleVebView=getIntent().getExtras().getString(TITLE_WEB_VIEW);
			txtHeader.setText(""+titleVebView);
		}
		// webSettings refers to the same settings object the JavaScript flag was set on above, so
		// the zoom setting adds to that configuration.
		WebSettings webSettings = webview.getSettings();
		webview.setWebViewClient(new Callback());

		webSettings.setBuiltInZoomControls(true);

		if (urlForWebSite != null) {
			if (urlForWebSite.startsWith("www")) {
				urlForWebSite = "http://" + urlForWebSite;
			}
			webview.loadUrl(urlForWebSite);
		} else {
			// A fixed fallback page is loaded when no URL extra was supplied.
			webview.loadUrl("http://google.com");
		}
	}
	
	/**
	 * Keeps page navigation inside the web view.
	 */
	private class Callback extends WebViewClient{

	    /* (non-Javadoc)
    	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
    	 */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Returning false lets the WebView load the requested URL itself, so navigation stays
	        // inside this screen.
	        return (false);
	    }
	    
	    /* (non-Javadoc)
    	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
    	 */
    	@Override
		public void onPageFinished(WebView view, String url) {
			// Only the default handling runs here; nothing reacts to page completion.
			super.onPageFinished(view, url);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation reverses the pull-in-from-right entry used in onCreate.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
}
