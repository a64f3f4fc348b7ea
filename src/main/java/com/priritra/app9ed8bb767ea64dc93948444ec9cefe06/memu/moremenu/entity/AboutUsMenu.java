/*
 * A more-menu entry that opens AboutUsActivity, labeled with R.string.aboutUs and shown with the
 * ic_about_us icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AboutUsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class AboutUsMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public AboutUsMenu() {
		setNameResId(R.string.aboutUs);
		setClazz(AboutUsActivity.class);
		setLeftDrawableResId(R.drawable.ic_about_us);
	}
}
