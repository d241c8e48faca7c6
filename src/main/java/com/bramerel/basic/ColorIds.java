package com.bramerel.basic;

import com.avatarmaker.cartoonmaker.R;

public final class ColorIds {

	/**
	 * These are literal resource ids, valid only while they equal the ids generated for the app's
	 * resources.
	 */
	public static final int firstResId, secondResId, thirdResId,
			fourthResId;

	/** The highlight of a chosen row, and the colour of the others. */
	public static final int selected = R.color.selected, selectedTint = R.color.selectedTint,
			selectedIcon = R.color.selectedIcon, iconNormal = R.color.iconNormal, textNormal = R.color.textNormal;

	static {
		firstResId = 2131034146;
		secondResId = 2131034147;
		thirdResId = 2131034148;
		fourthResId = 2131034171;
	}
}
