/*
 * Gathers app-wide fixed values in one class that has no methods: a server base address, a client
 * type value, many request interface names, the asset file name that holds the app user id, two
 * photo directories on external storage and four integer request codes. Every member is static
 * final, so the values are fixed once the class loads. BASE_URL and the two directory paths are
 * computed at that moment; the rest are literals.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import android.os.Environment;

public class Constants {

	/**
	 * A compile-time constant set to true, so any check against it always takes the true branch.
	 */
	public static final boolean DEBUG = true;


	/* 基础地址: the "app.base.url" setting points it at another server */
	public static final String BASE_URL = System.getProperty("app.base.url", "https://server.example/");

	/* 公共请求参数 clientType */
	public static final String CLIENT_TYPE = "1";

	/* 请求地址 */
	public static final String APP_ADD_ACCOUNT_PRODUCT = "AppAddAccountProductInteface";

	// 产品图片上传
	public static final String APP_ACCOUNT_PRODUCT_IMAGE_UPLOAD = "AppAccountProductImageUploadInteface";

	/**
	 * The string spelling, including "Inteface" in many values, is part of the value itself:
	 * renaming a constant changes nothing callers receive, but editing the string does.
	 */
	public static final String APP_REC_LIST = "AppRecListInterface";

	/**
	 * The product type and the category levels each have their own constant, so a caller picks a
	 * level by choosing a constant, not by building the string.
	 */
	public static final String APP_PRODUCT_TYPE = "AppProductMDInteface";
	public static final String APP_PRODUCT_CATEGORY = "AppProductMDTypeInteface";
	public static final String APP_PRODUCT_CATEGORY_L3 = "AppProductMDTypeThreeInteface";
	public static final String APP_PRODUCT_CATEGORY_L4 = "AppProductMDTypeFourInteface";
	public static final String APP_PRODUCT_CATEGORY_L5 = "AppProductMDTypeFiveInteface";
	public static final String APP_PRODUCT_LIST = "AppProductMDTypePListInteface";

	// 广告
	public static final String APP_INDEX = "AppIndexInteface";
	// 视频
	public static final String APP_VIDEO_LIST = "APPVideoPalyInterface";
	public static final String APP_WEIXIN_LIST = "APPWeiXinInterface";
	public static final String APP_WEIBO_LIST = "AppWeiBoMessageInteface";
	public static final String APP_WEIBO_COMMENT_LIST = "WeiBoCommListInterface";
	public static final String APP_PUBLISH_WEIBO_COMMENT = "AppWeiBoCommInteface";

	// 新闻
	public static final String APP_NEWS_DETAILS = "AppNewsMessageInteface";
	public static final String APP_NEWS_COMMENT_LIST = "AppNewsCommListInteface";
	public static final String APP_PUBLISH_NEWS_COMMENT = "AppNewsCommInteface";
	public static final String APP_NEWS_TYPE = "AppNewsTypeInteface";
	public static final String APP_NEWS_TYPE_LIST = "AppNewsTypeListInteface";

	// 分享
	public static final String APP_USER_2WM = "AppUser2wmInteface";

	// 供求信息
	public static final String APP_SUPPLY_LIST = "AppSellMessageListInteface";
	public static final String APP_SUPPLY_DETAILS = "AppSellMessageOneInteface";
	public static final String APP_SUPPLY_COMMENT_LIST = "AppSellMessageCommListInteface";
	public static final String APP_PUBLISH_SUPPLY_COMMENT = "AppSellMessageCommInteface";
	public static final String APP_PUBLISH_SUPPLY = "AppSellMessagePublishInteface";

	// 产品搜索
	public static final String APP_PRODUCT_SEARCH = "AppProductSearchInteface";
	// 供求发布
	public static final String APP_SELL_REPORT = "AppSellReportInteface";
	// 用户信息
	public static final String APP_USER_INFO = "AppUserInfoInteface";
	// 企业类型
	public static final String APP_COMPANY_TYPE = "AppAccountTypeInteface";
	// 企业类型列表
	public static final String APP_COMPANY_LIST = "AppAccountTypeListInteface";
	// 企业产品列表
	public static final String APP_COMPANY_PRODUCT_LIST = "AppAccountProductListInteface";

	// 产品评论列表
	public static final String APP_PRODUCT_COMMENT_LIST = "AppAccountProductCommListInteface";
	// 产品评论
	public static final String APP_PUBLISH_PRODUCT_COMMENT = "AppAccountProductCommInteface";

	// 产品
	public static final String APP_PRODUCT_DETAILS = "AppProductMDTypePMessageInteface";

	// 企业详情
	public static final String APP_COMPANY_DETAILS = "AppAccountTypeListMessageInteface";

	// 产品分销
	public static final String appAccountRatePost = "AppAccountRatePostInteface";

	// 修改账户
	public static final String APP_MODIFY_ACCOUNT = "AppModAccountInteface";

	/**
	 * Globals.parseUserId opens this name from the app's assets and takes the text of the first
	 * string element as the user id.
	 */
	public static final String USER_ID_FILENAME = "appUserId.plist";

	// 注册信息
	public static final String APP_REGISTER = "AppRegAccountInteface";
	// 注册图片上传
	public static final String APP_REG_ACCOUNT_IMAGE_UPLOAD = "AppRegAccountImageUploadInteface";

	// 修改密码
	public static final String APP_MODIFY_PASSWORD = "AppAccountPwdUpdateInteface";

	// 用户账号登陆
	public static final String APP_ACCOUNT_LOGIN = "PayLoginInterface";

	/**
	 * Calls Environment.getExternalStorageDirectory() once, at class load, so the path reflects
	 * storage at that time; the trailing slash lets a file name be appended directly.
	 */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/AppModel/photos/";
	public static final String HEAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/AppModel/heads/";

	/**
	 * The request codes 0 to 3 are all distinct so results keyed by code can be told apart; a new
	 * code must not reuse any of them.
	 */
	public static final int REQUEST_CODE_TAKE_PHOTO = 0;
	public static final int REQUEST_CODE_SELECT_PHOTO = 1;
	public static final int REQUEST_CODE_CROP_PHOTO = 2;

	public static final int REQUEST_CODE_MODIFY_SHIPPING_INFO = 3;

}
