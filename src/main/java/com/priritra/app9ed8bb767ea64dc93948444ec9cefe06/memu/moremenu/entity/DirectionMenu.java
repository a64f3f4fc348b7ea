/*
 * A more-menu entry that opens DirectionActivity, labeled with R.string.direction and shown with
 * the ic_about_us drawable.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.DirectionActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class DirectionMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public DirectionMenu() {
		setNameResId(R.string.direction);
		setClazz(DirectionActivity.class);
		setLeftDrawableResId(R.drawable.ic_about_us);
	}
}
