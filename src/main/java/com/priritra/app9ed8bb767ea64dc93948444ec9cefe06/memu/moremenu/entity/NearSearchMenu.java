/*
 * A more-menu entry that opens NearSearchActivity, labeled with R.string.nearSearch and shown with
 * the ic_near_search icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.NearSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class NearSearchMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public NearSearchMenu() {
		setNameResId(R.string.nearSearch);
		setClazz(NearSearchActivity.class);
		setLeftDrawableResId(R.drawable.ic_near_search);
	}
}
