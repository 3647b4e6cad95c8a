package com.torritra.social;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle with a short text (the initials of a name) drawn in its centre. It has no size
 * of its own, so it fills the bounds of the view it is set on. Made only through builder():
 * builder().beginConfig().textColor(..).useFont(..).fontSize(..).toUpperCase().endConfig()
 * .buildRound(text, color).
 */
public class TextDrawable extends ShapeDrawable {

	private final Paint textPaint;
	private final String text;

	private TextDrawable(Builder builder) {
		super(new OvalShape());
		getPaint().setColor(builder.color);
		// No size of its own (-1): an ImageView draws nothing for a drawable 0 wide.
		setIntrinsicWidth(-1);
		setIntrinsicHeight(-1);

		text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(builder.textColor);
		textPaint.setTypeface(builder.font);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(builder.fontSize);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect bounds = getBounds();
		// The baseline is moved down by half the text height, so the text sits in the middle of
		// the circle.
		float baseline = bounds.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2);
		canvas.drawText(text, bounds.centerX(), baseline, textPaint);
	}

	/**
	 * Collects the text settings between beginConfig() and endConfig(), then builds the round
	 * drawable.
	 */
	public static class Builder {

		private String text = "";
		private int color = Color.GRAY;
		private int textColor = Color.WHITE;
		private Typeface font = Typeface.DEFAULT;
		private int fontSize = 30;
		private boolean toUpperCase = false;

		private Builder() {
		}

		public Builder beginConfig() {
			return this;
		}

		public Builder textColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder useFont(Typeface font) {
			this.font = font;
			return this;
		}

		/**
		 * Text size in pixels.
		 */
		public Builder fontSize(int fontSize) {
			this.fontSize = fontSize;
			return this;
		}

		public Builder toUpperCase() {
			this.toUpperCase = true;
			return this;
		}

		public Builder endConfig() {
			return this;
		}

		/**
		 * Builds a circle of the given colour showing the given text.
		 */
		public TextDrawable buildRound(String text, int color) {
			this.text = text;
			this.color = color;
			return new TextDrawable(this);
		}
	}
}
