/*
 * Holds what one "more" menu entry needs: the Activity class it opens, a string resource id for
 * its label and a drawable resource id for its left icon. Subclasses set all three in their
 * constructors.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu;

import android.app.Activity;

public abstract class AbsMoreMenu {
	/**
	 * Null until a subclass calls setClazz; the two int ids stay 0 until set.
	 */
	private Class<? extends Activity> clazz;
	private int nameResId;
	private int leftDrawableResId;
	
	public Class<? extends Activity> getClazz() {
		return clazz;
	}
	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}
	public int getNameResId() {
		return nameResId;
	}
	public void setClazz(Class<? extends Activity> clazz) {
		this.clazz = clazz;
	}
	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}
	public void setNameResId(int nameResId) {
		this.nameResId = nameResId;
	}
	
}
