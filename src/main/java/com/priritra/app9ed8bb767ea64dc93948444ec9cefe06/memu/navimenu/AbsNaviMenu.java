/*
 * Holds one navigation menu entry: the Fragment class it shows, icon and background drawable ids,
 * a label given as a String or as a string resource id, and a checked flag. Every field is a plain
 * getter/setter pair with no checks.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu;

import android.support.v4.app.Fragment;

public abstract class AbsNaviMenu 
{
	private Class<? extends Fragment> clazz; 
	private int leftDrawableResId;
	private int bgResId;
	/**
	 * Kept apart from nameResId; neither setter updates the other, so a reader must pick which
	 * label source to use.
	 */
	private String name;
	private int nameResId;
	/**
	 * False until setChecked(true) is called.
	 */
	private boolean isChecked;
	public int getBgResId() {
		return bgResId;
	}
	public Class<? extends Fragment> getClazz() {
		return clazz;
	}
	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}
	public String getName() {
		return name;
	}
	public int getNameResId() {
		return nameResId;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setBgResId(int bgResId) {
		this.bgResId = bgResId;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setClazz(Class<? extends Fragment> clazz) {
		this.clazz = clazz;
	}
	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNameResId(int nameResId) {
		this.nameResId = nameResId;
	}
	 
	
	
	
	
}
