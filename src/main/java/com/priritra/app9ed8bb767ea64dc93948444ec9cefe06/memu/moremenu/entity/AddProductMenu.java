/*
 * A more-menu entry that opens AddProductActivity, labeled with R.string.addProduct and shown with
 * the ic_add_product icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AddProductActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class AddProductMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public AddProductMenu() {
		setNameResId(R.string.addProduct);
		setClazz(AddProductActivity.class);
		setLeftDrawableResId(R.drawable.ic_add_product);
	}
}
