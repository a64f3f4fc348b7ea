/*
 * A more-menu entry that opens ProductSearchActivity, labeled with R.string.productSearch and
 * shown with the ic_product_search icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ProductSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class ProductSearchMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public ProductSearchMenu() {
		setNameResId(R.string.productSearch);
		setClazz(ProductSearchActivity.class);
		setLeftDrawableResId(R.drawable.ic_product_search);
	}
}
