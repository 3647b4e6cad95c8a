package com.lormetor.crop.image.lib.eventapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.torritra.social.R;
import com.torritra.social.helper.AppUtill;

import java.io.FileOutputStream;

/**
 * Crops the photo at the path given in "image-path" to the aspect "aspectX":"aspectY", keeping its
 * centre, and shows the result. Save writes the crop over the same file as JPEG and closes with
 * RESULT_OK and "image-path" in the result; Cancel (or Back) closes with RESULT_CANCELED and leaves
 * the file as it was.
 */
public class CropImage extends Activity {

	private static final String IMAGE_PATH = "image-path";
	private static final String ASPECT_X = "aspectX";
	private static final String ASPECT_Y = "aspectY";

	/**
	 * The photo is decoded no larger than this on its longer side; a camera photo can be far
	 * larger than a profile picture needs.
	 */
	private static final int MAX_IMAGE_SIZE = 1024;

	private String mImagePath;
	private Bitmap mCroppedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_image);

		ImageView imgCropPreview = (ImageView) findViewById(R.id.imgCropPreview);
		Button btnCropSave = (Button) findViewById(R.id.btnCropSave);
		Button btnCropCancel = (Button) findViewById(R.id.btnCropCancel);

		mImagePath = getIntent().getStringExtra(IMAGE_PATH);
		Bitmap source = decodeImage(mImagePath);
		if (source == null) {
			Toast.makeText(this, "Unable to load the picture", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		mCroppedBitmap = cropCentre(source, getIntent().getIntExtra(ASPECT_X, 0), getIntent().getIntExtra(ASPECT_Y, 0));
		imgCropPreview.setImageBitmap(mCroppedBitmap);

		btnCropSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndFinish();
			}
		});
		btnCropCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private void saveAndFinish() {
		try {
			FileOutputStream outputStream = new FileOutputStream(mImagePath);
			mCroppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
			outputStream.close();
		} catch (Exception e) {
			AppUtill.showErrorLog("Crop not saved: " + e.toString());
			Toast.makeText(this, "Unable to save the picture", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent data = new Intent();
		data.putExtra(IMAGE_PATH, mImagePath);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Decodes the file scaled down by a power of two until it fits MAX_IMAGE_SIZE; null when the
	 * file is missing or not an image.
	 */
	private static Bitmap decodeImage(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_IMAGE_SIZE) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The largest centred part of the image with the aspect aspectX:aspectY; the whole image when
	 * no aspect is given.
	 */
	private static Bitmap cropCentre(Bitmap source, int aspectX, int aspectY) {
		if (aspectX <= 0 || aspectY <= 0) {
			return source;
		}
		int width = source.getWidth();
		int height = width * aspectY / aspectX;
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = height * aspectX / aspectY;
		}
		return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
	}
}
