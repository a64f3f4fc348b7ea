/*
 * Defines the supply entry of the navigation menu; its constructor sets, through the AbsNaviMenu
 * setters, the title string, SupplyTabsFragment as target class, a background selector and left
 * icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment.SupplyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class SupplyMenu extends AbsNaviMenu {
	
	public SupplyMenu() {
		setNameResId(R.string.navi_title_supply);
		setClazz(SupplyTabsFragment.class);
		setBgResId(R.drawable.selector_navimenu_supply);
		setLeftDrawableResId(R.drawable.ic_navimenu_left_drawable_supply);
	}
	
}
