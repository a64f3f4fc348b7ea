package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity;

import android.view.View;

/**
 * <p>
 * <code>ICommonTopBar</code> declare some methods for other activity to implement so that other activity can interact
 * int the top titlebar conveniently.
 */
public interface ICommonTopBar {

	/**
	 * Sets the text shown in the top bar's title.
	 */
	public void setTitleTextView(String title);

	/**
	 * Set the left button of the activity.
	 * 
	 * @param text The button text.
	 * @param iconResId The icon resource id of the button.
	 * @param clickListener Callback when the button is clicked.
	 */
	public void setLeftButton(String text, int iconResId, View.OnClickListener clickListener);

	/**
	 * Set the right button of the activity.
	 * 
	 * @param text The button text.
	 * @param iconResId The icon resource id of the button.
	 * @param clickListener Callback when the button is clicked.
	 */
	public void setRightButton(String text, int iconResId, View.OnClickListener clickListener);

}
