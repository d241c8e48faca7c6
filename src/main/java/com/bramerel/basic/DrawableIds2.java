package com.bramerel.basic;

import android.graphics.Bitmap;

/** Bitmaps shared between screens; defaultBitmap is the image BasicActivity edits. */
public class DrawableIds2 
{
	/**
	 * The static references keep these bitmaps in memory until they are reassigned. Both are null
	 * until set.
	 */
	public static Bitmap defaultBitmap, placeholderBitmap;
}
