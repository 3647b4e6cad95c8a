package com.torritra.social.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Base helper of the app: preferences, fonts, the keyboard, the device calendar, the files the io
 * classes keep their lists in, and the web-service calls. The context may be null (DBHelper passes
 * null); only the methods that need it touch it.
 */
public class GeneralHelper {

	/** The boolean flags live in this file, apart from the text preferences. */
	private static final String BOOL_PREFERENCES = "bool_preferences";

	private Context context;

	public GeneralHelper(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** Text preference of the key, or "" when the key was never saved. */
	public String loadPreferences(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getString(key, "");
	}

	public void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPreferences.edit().putString(key, value).commit();
	}

	/** Boolean flag of the key, or false when the key was never saved. */
	public boolean loadBoolPreferences(String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(BOOL_PREFERENCES, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}

	public void saveBoolPreferences(String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(BOOL_PREFERENCES, Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public String getLogedInUserId() {
		return loadPreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF);
	}

	/**
	 * Writes the list with Java serialization into the app's private file of that name; the io
	 * classes read it back with an ObjectInputStream. A write error is only logged.
	 */
	public void writeToBinary(String fileName, ArrayList<?> list, boolean append) {
		try {
			Object data = list;
			if (append && getContext().getFileStreamPath(fileName).length() > 0) {
				ArrayList<Object> merged = new ArrayList<Object>();
				ObjectInputStream objectInputStream = new ObjectInputStream(getContext().openFileInput(fileName));
				merged.addAll((ArrayList<?>) objectInputStream.readObject());
				objectInputStream.close();
				merged.addAll(list);
				data = merged;
			}
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(getContext().openFileOutput(fileName,
					Context.MODE_PRIVATE));
			objectOutputStream.writeObject(data);
			objectOutputStream.close();
		} catch (IOException e) {
			AppUtill.showErrorLog("Error in Writing " + fileName + "==> " + e.toString());
		} catch (ClassNotFoundException e) {
			AppUtill.showErrorLog("Error in Writing " + fileName + "==> " + e.toString());
		}
	}

	/** The font of that file name in the assets. */
	public Typeface fontTypeFace(String fontName) {
		return Typeface.createFromAsset(getContext().getAssets(), fontName);
	}

	/** Hides the soft keyboard of the focused view; the context is the showing Activity. */
	public void hideKeyboard() {
		Activity activity = (Activity) getContext();
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Decodes the drawable scaled down by a power of two to about reqWidth x reqHeight. */
	public Bitmap decodeSampledBitmapFromResource(Resources res, Integer resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			int halfHeight = options.outHeight / 2;
			int halfWidth = options.outWidth / 2;
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * Adds an entry to the first calendar of the phone's calendar provider and tells the user. A
	 * provider error (no calendar permission, no calendar) is only logged.
	 */
	public void addEventToLocalCalender(String title, String description, long startMillis, long endMillis) {
		try {
			ContentResolver contentResolver = getContext().getContentResolver();
			long calendarId = 1;
			Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
					new String[] { CalendarContract.Calendars._ID }, null, null, CalendarContract.Calendars._ID);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					calendarId = cursor.getLong(0);
				}
				cursor.close();
			}

			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
			values.put(CalendarContract.Events.TITLE, title);
			values.put(CalendarContract.Events.DESCRIPTION, description);
			values.put(CalendarContract.Events.DTSTART, startMillis);
			values.put(CalendarContract.Events.DTEND, endMillis);
			values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
			contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
			Toast.makeText(getContext(), "Event Added To Your Calendar", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			AppUtill.showLog(e);
		}
	}

	/** The text URL-encoded as UTF-8, for the single request parameter of a web-service URL. */
	public static String uriEncoding(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			AppUtill.showLog(e);
			return text;
		}
	}

	/** True only for the text of a JSON object; null and anything else give false. */
	public static boolean isJSONValid(String text) {
		try {
			new JSONObject(text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * HTTP GET of the full URL (the request JSON is already in its query). Returns the body, or
	 * null when the call fails or the server answers with an error status.
	 */
	public static String callWS(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			return readBody(connection.getInputStream());
		} catch (Exception e) {
			AppUtill.showErrorLog("callWS ==> " + e.getClass().getName());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Form POST (application/x-www-form-urlencoded) of the pairs to the URL. Returns the body, or
	 * null when the call fails or the server answers with an error status.
	 */
	public static String uploadImageOnPhpServer(ArrayList<NameValuePair> nameValuePairs, String url) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair nameValuePair : nameValuePairs) {
				if (form.length() != 0) {
					form.append('&');
				}
				form.append(uriEncoding(nameValuePair.getName())).append('=')
						.append(uriEncoding(nameValuePair.getValue() == null ? "" : nameValuePair.getValue()));
			}
			byte[] body = form.toString().getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(body);
			outputStream.close();
			return readBody(connection.getInputStream());
		} catch (Exception e) {
			AppUtill.showErrorLog("uploadImageOnPhpServer " + url + "==> " + e.toString());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String readBody(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		StringBuilder body = new StringBuilder();
		char[] buffer = new char[4096];
		int length;
		while ((length = reader.read(buffer)) != -1) {
			body.append(buffer, 0, length);
		}
		reader.close();
		return body.toString();
	}
}
