/*
 * Stand-in for cn.sharesdk.framework.ShareSDK of ShareSDK (not obtainable here). Written from
 * the app's calls only: initSDK/stopSDK bracket the main screen's life, getPlatformList gives the
 * share targets (a few plain names), or null before initSDK.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static final String[] PLATFORM_NAMES = { "SinaWeibo", "TencentWeibo", "QZone", "Wechat",
			"ShortMessage" };

	private static Platform[] sPlatforms;

	public static void initSDK(Context context) {
		Platform[] platforms = new Platform[PLATFORM_NAMES.length];
		for (int i = 0; i < PLATFORM_NAMES.length; i++) {
			platforms[i] = new Platform(PLATFORM_NAMES[i]);
		}
		sPlatforms = platforms;
	}

	public static void stopSDK(Context context) {
		sPlatforms = null;
	}

	public static Platform[] getPlatformList(Context context) {
		return sPlatforms == null ? null : sPlatforms.clone();
	}

}
