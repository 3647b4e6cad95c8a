package com.torritra.social;

import android.content.Context;
import android.widget.Spinner;

/**
 * Spinner for the registration form's multi-choice dropdown fields. The form builds one per field
 * and keeps it hidden: the choices of a dropdown field are picked in a multiple-choice list dialog
 * opened from an EditText instead, so nothing more than a plain Spinner is needed here.
 */
public class MultiSpinner extends Spinner {

	public MultiSpinner(Context context) {
		super(context);
	}
}
