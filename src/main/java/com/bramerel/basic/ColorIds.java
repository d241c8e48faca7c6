package com.bramerel.basic;

public final class ColorIds {

	/**
	 * These are literal resource ids, valid only while they equal the ids generated for the app's
	 * resources.
	 */
	public static final int firstResId, secondResId, thirdResId,
			fourthResId;

	static {
		firstResId = 2131034146;
		secondResId = 2131034147;
		thirdResId = 2131034148;
		fourthResId = 2131034171;
	}
}
