/*
 * A more-menu entry that opens CodeAppActivity, labeled with R.string.codeApp and shown with the
 * ic_code_app icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.CodeAppActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class CodeAppMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public CodeAppMenu() {
		setNameResId(R.string.codeApp);
		setClazz(CodeAppActivity.class);
		setLeftDrawableResId(R.drawable.ic_code_app);
	}
}
