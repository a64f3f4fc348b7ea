/*
 * Defines the weibo entry of the navigation menu; its constructor sets, through the AbsNaviMenu
 * setters, the title string, WeiboFragment as target class, a background drawable and left icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.fragment.WeiboFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class WeiboMenu extends AbsNaviMenu {
	
	public WeiboMenu() {
		setNameResId(R.string.navi_title_weibo);
		setClazz(WeiboFragment.class);
		setBgResId(R.drawable.bg_weibo_navimenu_n);
		setLeftDrawableResId(R.drawable.ic_navimenu_left_drawable_weibo);
	}
	
}
