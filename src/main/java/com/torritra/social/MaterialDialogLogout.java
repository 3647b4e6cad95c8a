package com.torritra.social;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirmation dialog with a title, a message and two buttons, set up builder style:
 * new MaterialDialogLogout(ctx).setTitle(..).setMessage(..).setPositiveButton(..)
 * .setNegativeButton(..), then show(). A button only runs its listener; the listener decides
 * whether to call dismiss().
 */
public class MaterialDialogLogout {

	private Context mContext;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private AlertDialog alertDialog;

	public MaterialDialogLogout(Context context) {
		this.mContext = context;
	}

	public MaterialDialogLogout setTitle(String title) {
		this.title = title;
		return this;
	}

	public MaterialDialogLogout setMessage(String message) {
		this.message = message;
		return this;
	}

	public MaterialDialogLogout setPositiveButton(String text, View.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public MaterialDialogLogout setNegativeButton(String text, View.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setMessage(message);
		// The buttons are created without a dialog listener, then given the caller's View
		// listener after show(); that way a tap does not close the dialog by itself.
		builder.setPositiveButton(positiveText, null);
		builder.setNegativeButton(negativeText, null);
		alertDialog = builder.create();
		alertDialog.show();

		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
	}

	public void dismiss() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
}
