/*
 * Turns a MenuType constant into a new, fully set-up AbsMoreMenu subclass, so callers choose
 * entries by enum value rather than by concrete class. Each call builds a fresh object, and
 * nothing is cached or shared between calls.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.AboutUsMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.AddProductMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.AppRecommendMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.CodeAppMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.CodeScanMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.DirectionMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.NearSearchMenu;

public final class MoreMenuFactory {

	public enum MenuType {
		ABOUTUS,ADDPRODUCT,CODEAPP,CODESCAN,DIRECTION,NEARSEARCH,PRODUCTSEARCH,MYORDER;
	}

	/**
	 * Because every call returns a new instance, changing one returned menu's fields never affects
	 * another. MYORDER has no case, so menu stays null and null is returned. A null argument
	 * throws NullPointerException at the switch, as any enum switch does.
	 */
	public static AbsMoreMenu createMenu(MenuType menuType) {
		AbsMoreMenu menu = null;
		switch (menuType) {
		case PRODUCTSEARCH:
			menu = new AppRecommendMenu();
			break;
		case CODESCAN:
			menu = new CodeScanMenu();
			break;
		case CODEAPP:
			menu = new CodeAppMenu();
			break;
		case ADDPRODUCT:
			menu = new AddProductMenu();
			break;
		case ABOUTUS:
			menu = new AboutUsMenu();
			break;
		case DIRECTION:
			menu = new DirectionMenu();
			break;
		case NEARSEARCH:
			menu = new NearSearchMenu();
			break;
		}

		return menu;
	}
}
