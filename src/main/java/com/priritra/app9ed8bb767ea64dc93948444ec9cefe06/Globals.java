/*
 * Holds process-wide shared state in static fields: two Gson instances, the image loader, a
 * preferences helper, per-section ad lists, tab icon URLs, the navigation and "more" menu lists,
 * and the app user id. init builds both menu lists, configures the ImageLoader singleton, caches
 * the preferences helper and then resolves the user id. The id comes from preferences when one is
 * stored; otherwise parseUserId reads it from the bundled plist asset and writes it back. The menu
 * lists, imageLoader, preferencesUtils and appUserId stay null until init runs.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.AbsMoreMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.MoreMenuFactory;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.MoreMenuFactory.MenuType;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.moremenu.entity.ProductSearchMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.AbsNaviMenu;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.NaviMenuFactory;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.memu.navimenu.NaviMenuFactory.MenuTypeNavi;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.PreferencesUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class Globals {

	/**
	 * Maps Java field names to upper camel case JSON keys (a field userId reads and writes the key
	 * UserId) and leaves characters such as < and & unescaped.
	 */
	public final static Gson gson = new GsonBuilder().disableHtmlEscaping()
			.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
	/**
	 * Same as gson but keeps field names as written, for JSON whose keys already match the Java
	 * fields.
	 */
	public final static Gson GSON2 = new GsonBuilder().disableHtmlEscaping().create();

	public static ImageLoader imageLoader;

	public static PreferencesUtils preferencesUtils;

	/**
	 * The ad lists start empty rather than null, so they can be iterated before any ads are
	 * loaded.
	 */
	public static List<Ad> newsAdList = new ArrayList<Ad>();
	public static List<Ad> weiboAdList = new ArrayList<Ad>();
	public static List<Ad> weixinAdList = new ArrayList<Ad>();
	public static List<Ad> companyAdList = new ArrayList<Ad>();
	public static List<Ad> productAdList = new ArrayList<Ad>();
	public static List<Ad> supplyAdList = new ArrayList<Ad>();
	public static List<Ad> videoAdList = new ArrayList<Ad>();

	public static String supplyTabIconUrl;
	public static String newsTabIconUrl;
	public static String weiboTabIconUrl;
	public static String productTabIconUrl;
	
	public static Ad bottomAd;

	public static List<AbsNaviMenu> naviMenuList;

	public static List<AbsMoreMenu> moreMenuList;

	public static Drawable companyLogo;

	/**
	 * Set only through initAppUserId, and may still be null afterwards if neither preferences nor
	 * the asset gives an id.
	 */
	public static String appUserId;

	/**
	 * Must run before anything reads imageLoader, preferencesUtils, the menu lists or appUserId.
	 */
	public static void init(Context context) {
		initNaviMenus();
		initMoreMenus();
		initImageLoader(context);
		initPreferencesUtil(context);
		initAppUserId(context);
	}

	private static void initAppUserId(Context context) {
		String userId = PreferencesUtils.getInstance(context).getAppUserId();
		// Only the empty string counts as "not stored"; any other value returned from preferences
		// is taken as is.
		if ("".equals(userId)) {
			// parseUserId also saves a non-null result to preferences, so later starts read it
			// from there instead of parsing the asset.
			userId = parseUserId(context);
			appUserId = userId;
		} else {
			appUserId = userId;
		}
	}

	/**
	 * All three placeholders share one default image. RGB_565 uses 2 bytes per pixel instead of 4
	 * for ARGB_8888, and IN_SAMPLE_INT shrinks images by whole-number factors; both lower memory
	 * use.
	 */
	private static void initImageLoader(Context context) {
		/* 初始化ImageLoader */
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.ic_list_item_image_default)
				.showImageForEmptyUri(R.drawable.ic_list_item_image_default)
				.showImageOnFail(R.drawable.ic_list_item_image_default).build();
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Only one size of each image
		// is kept in memory, and disc cache files are named by the MD5 of the image URI.
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(displayImageOptions).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		// getInstance returns the library singleton, so this configuration applies to the whole
		// process.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageLoaderConfiguration);
	}

	/**
	 * Seven entries, listed in the order they are added; the third is constructed directly as a
	 * ProductSearchMenu rather than through the factory.
	 */
	private static void initMoreMenus() {
		moreMenuList = new ArrayList<AbsMoreMenu>();
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.ADDPRODUCT));
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.PRODUCTSEARCH));
		moreMenuList.add(new ProductSearchMenu());
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.NEARSEARCH));
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.CODESCAN));
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.CODEAPP));
		moreMenuList.add(MoreMenuFactory.createMenu(MenuType.ABOUTUS));
	}

	private static void initNaviMenus() {
		naviMenuList = new ArrayList<AbsNaviMenu>();
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.GROUPPURCHASE));
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.BARGAINS));
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.HOTBUSINESSES));
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.SHAKE));
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.WEIBO));
		naviMenuList.add(NaviMenuFactory.createMenu(MenuTypeNavi.NEWS));
	}

	private static void initPreferencesUtil(Context context) {
		preferencesUtils = PreferencesUtils.getInstance(context);
	}

	/**
	 * Returns the text of the first string element in the asset, or null when the file is missing
	 * or unreadable or has no such element.
	 */
	private static String parseUserId(Context context) {
		InputStream inputStream = null;
		String appUserId = null;
		try {
			/* 从assets目录读取appUserId.plist文件 */
			inputStream = context.getAssets().open(Constants.USER_ID_FILENAME);
			/* 通过Pull解析xml */
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// The tag match ignores case, and the loop stops at the first match: for a plist
				// holding <key>id</key><string>abc</string>, the key tag is passed over and abc is
				// returned.
				if (XmlPullParser.START_TAG == eventType && parser.getName().equalsIgnoreCase("string")) {
					appUserId = parser.nextText();
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, and appUserId stays null.
			System.out.println(e.getMessage());
		} finally {
			// The stream is closed whether parsing succeeded or not; a failure while closing is
			// ignored.
			try {
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException e) {
				// do nothing
			}
		}

		/* 如果appUserId不为空，则保存到SharedPreferences文件内 */
		if (null != appUserId) {
			// An empty id is saved here as well, and on the next start it reads as not stored, so
			// the asset is parsed again.
			PreferencesUtils.getInstance(context).setAppUserId(appUserId);
		}

		return appUserId;
	}
}
