package com.torritra.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Draws a square tile in a colour picked from the key, with the first letter of the display name
 * in white in its centre. Used as the picture of a person whose photo is not loaded (yet).
 */
public class LetterTileProvider {

	/**
	 * The key picks one of these, so the same key always gets the same colour.
	 */
	private static final int[] TILE_COLORS = { 0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFF8D6E63, 0xFF7E57C2, 0xFF546E7A };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();

	public LetterTileProvider(Context context) {
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Returns a width x height tile. A name without a letter or digit gives a plain coloured tile.
	 */
	public Bitmap getLetterTile(String displayName, String key, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(pickColor(key));

		String letter = getFirstLetter(displayName);
		if (letter != null) {
			paint.setTextSize(height * 0.6f);
			paint.getTextBounds(letter, 0, 1, bounds);
			canvas.drawText(letter, width / 2f, height / 2f + bounds.height() / 2f, paint);
		}
		return bitmap;
	}

	private static String getFirstLetter(String displayName) {
		if (displayName != null) {
			for (int i = 0; i < displayName.length(); i++) {
				if (Character.isLetterOrDigit(displayName.charAt(i))) {
					return String.valueOf(displayName.charAt(i)).toUpperCase();
				}
			}
		}
		return null;
	}

	private static int pickColor(String key) {
		return TILE_COLORS[Math.abs(key.hashCode() % TILE_COLORS.length)];
	}
}
