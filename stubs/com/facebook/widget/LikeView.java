// Stand-in for com.facebook.widget.LikeView of the Facebook SDK 3.x (not the real library): a button (usable in a layout XML) that
// likes or unlikes its object; the like state is kept per object id for the life of the process. It starts no like dialog.
package com.facebook.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

public class LikeView extends Button {

	private static final Set<String> likedObjectIds = new HashSet<String>();

	private String objectId;

	public LikeView(Context context) {
		super(context);
		init();
	}

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LikeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * No like dialog is ever started, so no result is the LikeView's.
	 */
	public static boolean handleOnActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
		setLikeText();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an object there is nothing to like.
				if (objectId != null) {
					if (!likedObjectIds.remove(objectId)) {
						likedObjectIds.add(objectId);
					}
					setLikeText();
				}
			}
		});
		setLikeText();
	}

	private void setLikeText() {
		setText(objectId != null && likedObjectIds.contains(objectId) ? "Liked" : "Like");
	}
}
