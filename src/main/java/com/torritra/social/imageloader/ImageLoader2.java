package com.torritra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * ImageLoader whose placeholder is a bitmap (a letter tile) rather than a drawable resource.
 */
public class ImageLoader2 extends ImageLoader {

	public ImageLoader2(Context context) {
		super(context);
	}

	/**
	 * Shows the image at url in imageView, and the placeholder bitmap while it loads or when it
	 * cannot be had. The two flags do not change the loading (every caller passes false).
	 */
	public void DisplayImage2(String url, ImageView imageView, boolean flag1, ProgressBar progressBar, boolean flag2, Bitmap placeholder) {
		displayImage(url, imageView, progressBar, placeholder, 0);
	}
}
