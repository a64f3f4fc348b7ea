/*
 * A more-menu entry that opens CaptureActivity from the util.zxing package, labeled with
 * R.string.codeScan and shown with the ic_code_scan icon.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.zxing.CaptureActivity;

public class CodeScanMenu extends AbsMoreMenu {

	/**
	 * All three values are set here.
	 */
	public CodeScanMenu() {
		setNameResId(R.string.codeScan);
		setClazz(CaptureActivity.class);
		setLeftDrawableResId(R.drawable.ic_code_scan);
	}
}
