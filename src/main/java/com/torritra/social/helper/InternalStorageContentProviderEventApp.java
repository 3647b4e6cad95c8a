/*
 * Serves one fixed file to whoever opens CONTENT_URI: onCreate makes sure the file exists, and
 * openFile hands it out. openFile therefore succeeds only after onCreate has created the file, or
 * when a file from an earlier run is still there.
 */
package com.torritra.social.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera write its picture into the app's own files folder
 * (getFilesDir()/UtilityEventApp.TEMP_PHOTO_FILE_NAME) when there is no external storage: CONTENT_URI
 * is handed to the camera as MediaStore.EXTRA_OUTPUT and openFile gives it that file.
 */
public class InternalStorageContentProviderEventApp extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torritra.social.helper.InternalStorageContentProviderEventApp/");

	@Override
	public boolean onCreate() {
		try {
			File file = new File(getContext().getFilesDir(), UtilityEventApp.TEMP_PHOTO_FILE_NAME);
			if (!file.exists()) {
				// An empty file is created at start so that openFile, which refuses a missing
				// file, can hand it to the camera before any picture exists; if creating it fails,
				// onCreate returns false.
				file.createNewFile();
			}
			return true;
		} catch (Exception e) {
			AppUtill.showLog(e);
			return false;
		}
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), UtilityEventApp.TEMP_PHOTO_FILE_NAME);
		if (file.exists()) {
			// The uri and mode are ignored: every request gets this same file, opened for both
			// reading and writing.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
		}
		throw new FileNotFoundException(uri.getPath());
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
