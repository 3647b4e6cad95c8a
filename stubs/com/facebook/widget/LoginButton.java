// Stand-in for com.facebook.widget.LoginButton of the Facebook SDK 3.x (not the real library): a Button (usable in a layout XML)
// that signs in through the stand-in Session with its read permissions, or signs out when a session is open. A click listener
// set on it runs after its own sign-in/out, as in the SDK.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

	public interface OnErrorListener {
		void onError(FacebookException error);
	}

	private List<String> readPermissions = Collections.emptyList();
	private Session.StatusCallback sessionStatusCallback;
	private OnClickListener listener;

	/** Keeps the text in step with the session and passes its changes on. */
	private final Session.StatusCallback buttonCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			setButtonText();
			if (sessionStatusCallback != null) {
				sessionStatusCallback.call(session, state, exception);
			}
		}
	};

	public LoginButton(Context context) {
		super(context);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		sessionStatusCallback = callback;
	}

	/**
	 * The stand-in sign-in cannot fail, so the listener is never called.
	 */
	public void setOnErrorListener(OnErrorListener onErrorListener) {
	}

	@Override
	public void setOnClickListener(OnClickListener clickListener) {
		listener = clickListener;
	}

	private void init() {
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
					session.closeAndClearTokenInformation();
				} else {
					Session.openActiveSession((Activity) getContext(), true, readPermissions, buttonCallback);
				}
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		setButtonText();
	}

	private void setButtonText() {
		Session session = Session.getActiveSession();
		setText(session != null && session.isOpened() ? "Log out" : "Log in with Facebook");
	}
}
