/*
 * Defines the company entry of the navigation menu; its constructor sets, through the AbsNaviMenu
 * setters, the title string, CompanyTabsFragment as target class, a background selector and left
 * icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment.CompanyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class CompanyMenu extends AbsNaviMenu {
	
	public CompanyMenu() {
		setNameResId(R.string.navi_title_company);
		setClazz(CompanyTabsFragment.class);
		setBgResId(R.drawable.selector_navimenu_company);
		setLeftDrawableResId(R.drawable.ic_navimenu_left_drawable_product);
	}
	
}
