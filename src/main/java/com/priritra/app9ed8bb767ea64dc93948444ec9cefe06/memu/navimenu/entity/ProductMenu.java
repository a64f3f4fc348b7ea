/*
 * Defines the product entry of the navigation menu; its constructor sets, through the AbsNaviMenu
 * setters, the title string, ProductTabsFragment as target class, a background selector and left
 * icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;

public class ProductMenu extends AbsNaviMenu {
	
	public ProductMenu() {
		setNameResId(R.string.navi_title_product);
		setClazz(ProductTabsFragment.class);
		setBgResId(R.drawable.selector_navimenu_product);
		setLeftDrawableResId(R.drawable.ic_navimenu_left_drawable_product);
	}
	
}
