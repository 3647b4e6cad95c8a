package com.torritra.social.imageprocessing;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for large pictures (the venue map): the image first fits the view; two fingers zoom
 * it in (up to MAX_ZOOM times) and out (back to the fitted size), one finger moves it around. The
 * image is never moved away from the view's edges, and a picture smaller than the view stays
 * centred.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 5f;

	private final Matrix matrix = new Matrix();
	private final PointF lastTouch = new PointF();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * The scale at which the whole image fits the view.
	 */
	private float fitScale = 1f;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Scales the image to fit the view and centres it. Does nothing until both the view has a size
	 * and the image has one.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();
		fitScale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - imageWidth * fitScale) / 2, (getHeight() - imageHeight * fitScale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouch.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down continues the move from where it is.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastTouch.set(event.getX(remaining), event.getY(remaining));
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
				keepInsideView();
				setImageMatrix(matrix);
			}
			lastTouch.set(event.getX(), event.getY());
			break;
		}
		return true;
	}

	/**
	 * Moves the image back so it covers the view where it is larger than the view, and centres it
	 * where it is smaller.
	 */
	private void keepInsideView() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(imageRect);

		float dx = 0;
		if (imageRect.width() <= getWidth()) {
			dx = (getWidth() - imageRect.width()) / 2 - imageRect.left;
		} else if (imageRect.left > 0) {
			dx = -imageRect.left;
		} else if (imageRect.right < getWidth()) {
			dx = getWidth() - imageRect.right;
		}

		float dy = 0;
		if (imageRect.height() <= getHeight()) {
			dy = (getHeight() - imageRect.height()) / 2 - imageRect.top;
		} else if (imageRect.top > 0) {
			dy = -imageRect.top;
		} else if (imageRect.bottom < getHeight()) {
			dy = getHeight() - imageRect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float[] values = new float[9];
			matrix.getValues(values);
			float currentScale = values[Matrix.MSCALE_X];
			// The new scale is kept between the fitted size and MAX_ZOOM times it.
			float newScale = Math.max(fitScale, Math.min(currentScale * detector.getScaleFactor(), fitScale * MAX_ZOOM));
			float factor = newScale / currentScale;
			matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			keepInsideView();
			setImageMatrix(matrix);
			return true;
		}
	}
}
