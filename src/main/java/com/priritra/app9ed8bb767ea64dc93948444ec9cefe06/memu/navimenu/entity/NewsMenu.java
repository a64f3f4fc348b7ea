/*
 * Defines the news entry of the navigation menu; its constructor sets, through the AbsNaviMenu
 * setters, the title string, NewsTabsFragment as target class, a background drawable and left
 * icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment.NewsTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class NewsMenu extends AbsNaviMenu {
	
	public NewsMenu() {
		setNameResId(R.string.navi_title_news);
		setClazz(NewsTabsFragment.class);
		setBgResId(R.drawable.bg_news_navimenu_n);
		setLeftDrawableResId(R.drawable.ic_navimenu_left_drawable_news);
	}
	
}
