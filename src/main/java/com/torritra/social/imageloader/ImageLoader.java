package com.torritra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torritra.social.helper.AppUtill;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the server's image URLs into ImageViews. An image is looked up in a memory
 * cache, then in a file cache under getCacheDir()/images, and only then downloaded over
 * HttpURLConnection on a small thread pool. While loading and on failure the view shows the
 * default picture; the progress bar is shown while loading and hidden when done. A view that was
 * given another URL meanwhile (a recycled list row) keeps its newer image.
 */
public class ImageLoader {

	private static final int CONNECT_TIMEOUT = 30000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Shared by every loader: each adapter makes its own loader, but the images are the same.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private static final ExecutorService executorService = Executors.newFixedThreadPool(5);
	/**
	 * The URL each view was last asked to show.
	 */
	private static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;
	/**
	 * Images are decoded no larger than the screen's longer side.
	 */
	private final int maxImageSize;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		maxImageSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}

	/**
	 * Shows the image at url in imageView, and the drawable defaultResId while it loads or when it
	 * cannot be had. The two flags do not change the loading (every caller passes false).
	 */
	public void DisplayImage(String url, ImageView imageView, boolean flag1, ProgressBar progressBar, boolean flag2, int defaultResId) {
		displayImage(url, imageView, progressBar, null, defaultResId);
	}

	/**
	 * Shared by DisplayImage and ImageLoader2.DisplayImage2: the placeholder bitmap, when given,
	 * is shown instead of defaultResId.
	 */
	protected void displayImage(final String url, final ImageView imageView, final ProgressBar progressBar, final Bitmap placeholder,
			final int defaultResId) {
		imageViews.put(imageView, url);
		if (url == null || url.length() == 0) {
			showPlaceholder(imageView, placeholder, defaultResId);
			progressBar.setVisibility(View.GONE);
			return;
		}

		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
			return;
		}

		showPlaceholder(imageView, placeholder, defaultResId);
		progressBar.setVisibility(View.VISIBLE);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loadedBitmap = getBitmap(url, false);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view was given another URL while this one loaded: leave it to that
						// load.
						if (!url.equals(imageViews.get(imageView))) {
							return;
						}
						if (loadedBitmap != null) {
							imageView.setImageBitmap(loadedBitmap);
						} else {
							showPlaceholder(imageView, placeholder, defaultResId);
						}
						progressBar.setVisibility(View.GONE);
					}
				});
			}
		});
	}

	/**
	 * Returns the image at url, from the caches or downloaded now (on the calling thread), or null
	 * when it cannot be had. The flag does not change the loading (every caller passes false).
	 */
	public Bitmap getBitmap(String url, boolean flag) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}

		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		bitmap = decodeFile(file);
		if (bitmap == null) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(CONNECT_TIMEOUT);
				connection.setReadTimeout(READ_TIMEOUT);
				connection.setInstanceFollowRedirects(true);
				try (InputStream inputStream = connection.getInputStream();
						OutputStream outputStream = new FileOutputStream(file)) {
					copyStream(inputStream, outputStream);
				}
				bitmap = decodeFile(file);
			} catch (Exception e) {
				AppUtill.showErrorLog("Image not loaded, url = " + url + " : " + e.toString());
				file.delete();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private static void showPlaceholder(ImageView imageView, Bitmap placeholder, int defaultResId) {
		if (placeholder != null) {
			imageView.setImageBitmap(placeholder);
		} else {
			imageView.setImageResource(defaultResId);
		}
	}

	/**
	 * Decodes the file scaled down by a power of two until it fits maxImageSize; null when the
	 * file is missing or not an image.
	 */
	private Bitmap decodeFile(File file) {
		if (!file.exists()) {
			return null;
		}
		// Decoded from the bytes: decoding by path needs the file's descriptor, which not every
		// host hands out.
		byte[] data;
		try {
			data = java.nio.file.Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bounds);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxImageSize) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
}
