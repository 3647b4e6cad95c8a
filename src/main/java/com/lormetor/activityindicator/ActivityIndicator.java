package com.lormetor.activityindicator;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lormetor.linkedinapiintigrationlib.R;

/**
 * Progress dialog shown by the web-service tasks: the ring image with a message under it, on a
 * transparent window. show, cancel, dismiss and setCancelable are the Dialog's own.
 */
public class ActivityIndicator extends Dialog {

	private TextView txtMessage;

	public ActivityIndicator(Context context) {
		super(context, R.style.TransparentProgressDialog);
		setContentView(R.layout.prrogress_dialog);
		txtMessage = (TextView) findViewById(R.id.txtMessage);
	}

	/**
	 * Replaces the text shown under the ring; it may be called before or after show().
	 */
	public void setMessageOnProgress(String message) {
		txtMessage.setText(message);
	}
}
