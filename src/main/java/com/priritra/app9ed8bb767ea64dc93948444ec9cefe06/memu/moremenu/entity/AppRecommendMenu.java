/*
 * A more-menu entry that opens AppRecommendActivity, labeled with R.string.appRecommend and shown
 * with the app_recommend_drawable drawable.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AppRecommendActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;

public class AppRecommendMenu extends AbsMoreMenu {

	/**
	 * All three values are set here, so the entry is complete once constructed.
	 */
	public AppRecommendMenu() {
		setNameResId(R.string.appRecommend);
		setClazz(AppRecommendActivity.class);
		setLeftDrawableResId(R.drawable.app_recommend_drawable);
	}
}
