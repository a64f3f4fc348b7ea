/*
 * Turns a MenuTypeNavi constant into a new AbsNaviMenu subclass instance, building a fresh object
 * on every call.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity.CompanyMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity.NewsMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity.ProductMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity.SupplyMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.entity.WeiboMenu;

public final class NaviMenuFactory 
{
	/**
	 * Only NEWS, WEIBO, PRODUCT, COMPANY and SUPPLY have a case in createMenu.
	 */
	public enum MenuTypeNavi
	{
		NEWS,
		WEIBO,
		PRODUCT,
		COMPANY,
		SUPPLY,
		GROUPPURCHASE,
		HOTBUSINESSES,
		BARGAINS,
		SHAKE;
	}
	
	/**
	 * GROUPPURCHASE, HOTBUSINESSES, BARGAINS and SHAKE reach no case, so menu keeps its initial
	 * null and null is returned. A null argument throws NullPointerException at the switch.
	 */
	public static AbsNaviMenu createMenu(MenuTypeNavi menuTypeNavi) 
	{
		AbsNaviMenu menu = null;
		switch (menuTypeNavi) 
		{
			case NEWS:
				menu = new NewsMenu();
				break;
			case WEIBO:
				menu = new WeiboMenu();
				break;
			case PRODUCT:
				menu = new ProductMenu();
				break;
			case COMPANY:
				menu = new CompanyMenu();
				break;
			case SUPPLY:
				menu = new SupplyMenu();
				break;
		}
	
		return menu;
	}

}
