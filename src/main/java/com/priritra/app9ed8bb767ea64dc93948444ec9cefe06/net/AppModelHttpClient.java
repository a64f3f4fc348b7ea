/*
 * Wraps the app's server calls as static methods that build request parameters and hand them, with
 * the caller's handler, to BaseHttpClient, which sends them asynchronously against the base URL.
 * Most methods assemble parameters by nesting decorators around a fresh BaseParamBuilder,
 * innermost first, and send what buildParam on the outermost one returns. getAppRecList and
 * getWeixinList fill a RequestParams by hand instead. Four methods use GET and the rest POST. No
 * method returns data or keeps state: results and failures reach the caller only through the
 * AsyncHttpResponseHandler passed in.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.BaseParamBuilder;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.AccountIdParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.CodeAppParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.CompanyListParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.LoginParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyAddrParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyCompanyInfoParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyContactParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyEmailParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyMobileParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyPOCParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyPwdParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyTelParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ModifyTypeParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.NewsDetailsParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.NewsListParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.PageParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ProductCategoryParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ProductDetailsParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ProductListParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.ProductSearchParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.PublishCommentParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.PublishProductParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.PublishSupplyParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.RegisterParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.SupplyDetailsParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.SupplyListParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.UploadImageParamDecor;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor.WeiboCommentParamDecor;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

/**
 * Final class with only static methods; each call creates a new builder chain, so no parameters
 * carry over from one request to the next.
 */
public final class AppModelHttpClient {

	/**
	 * Posts the account id decorator around the base builder; getCompanyDetails sends the same
	 * chain and differs only in the endpoint constant.
	 */
	public static void getAccountProductList(String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_COMPANY_PRODUCT_LIST,
				new AccountIdParamDecor(accountId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	/**
	 * One of the four GET calls; CodeAppParamDecor alone wraps the base builder, and the caller
	 * supplies no value.
	 */
	public static void getAppCodeUrl(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.get(Constants.APP_USER_2WM, new CodeAppParamDecor(
				new BaseParamBuilder()).buildParam(), responseHandler);
	}

	/**
	 * Sends the base builder's parameters with no decorator; getAppUserInfo, getCompanyTypes,
	 * getNewsTypes and getProductTypes have the same shape with other endpoints.
	 */
	public static void getAppIndex(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_INDEX, new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	/**
	 * Builds parameters by hand instead of through BaseParamBuilder, so nothing from buildParam is
	 * included; only the app user id, read from Globals at call time, is sent over GET.
	 */
	public static void getAppRecList(AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put(BaseParamBuilder.KEY_APP_USER_ID, Globals.appUserId);
		BaseHttpClient.get(Constants.APP_REC_LIST, params, responseHandler);
	}

	public static void getAppUserInfo(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_USER_INFO, new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getCompanyDetails(String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_COMPANY_DETAILS,
				new AccountIdParamDecor(accountId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	/**
	 * PageParamDecor is outermost, wrapping the type filter, so buildParam is called on the page
	 * decorator. Every list method here that takes an int page keeps this page-outermost nesting.
	 */
	public static void getCompanyList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_COMPANY_LIST, new PageParamDecor(
				new CompanyListParamDecor(typeId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getCompanyTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_COMPANY_TYPE, new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	/**
	 * Reuses NewsDetailsParamDecor with the news id as the filter for comments, under the page
	 * decorator; the product, supply and weibo comment lists follow the same pattern with their
	 * own decorators.
	 */
	public static void getNewsCommentList(String newsId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_NEWS_COMMENT_LIST, new PageParamDecor(
				new NewsDetailsParamDecor(newsId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}

	public static void getNewsDetails(String newsId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_NEWS_DETAILS,
				new NewsDetailsParamDecor(newsId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	/**
	 * Same page-outermost chain as getCompanyList, with the news type id as the inner filter.
	 */
	public static void getNewsList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_NEWS_TYPE_LIST, new PageParamDecor(
				new NewsListParamDecor(typeId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}

	public static void getNewsTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_NEWS_TYPE, new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	/**
	 * The L3, L4 and L5 calls and getProductCategoryList send an identical parent-id chain; only
	 * the endpoint constant selects the category level.
	 */
	public static void getProductCategoryL3List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_CATEGORY_L3,
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryL4List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_CATEGORY_L4,
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryL5List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_CATEGORY_L5,
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryList(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_CATEGORY,
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCommentList(String productId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_COMMENT_LIST,
				new PageParamDecor(new ProductDetailsParamDecor(productId,
						new BaseParamBuilder()), page).buildParam(),
				responseHandler);
	}

	public static void getProductDetails(String productId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_DETAILS,
				new ProductDetailsParamDecor(productId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	/**
	 * Hands both the category id and mdLevel to ProductListParamDecor, then pages the result; this
	 * method forwards the level string as given, without checking it.
	 */
	public static void getProductList(String categoryId, String mdLevel,
			int page, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post(Constants.APP_PRODUCT_LIST,
						new PageParamDecor(new ProductListParamDecor(
								categoryId, mdLevel, new BaseParamBuilder()),
								page).buildParam(), responseHandler);
	}

	public static void getProductTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_TYPE, new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	/**
	 * Keyword search, paged; the keyword reaches ProductSearchParamDecor unchanged.
	 */
	public static void getProductsByKeyWord(String keyWord, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PRODUCT_SEARCH, new PageParamDecor(
				new ProductSearchParamDecor(keyWord, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getSupplyCommentList(String supplyId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_SUPPLY_COMMENT_LIST, new PageParamDecor(
				new SupplyDetailsParamDecor(supplyId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getSupplyDetails(String supplyId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_SUPPLY_DETAILS,
				new SupplyDetailsParamDecor(supplyId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	/**
	 * Same page-outermost chain as the other type lists, with SupplyListParamDecor carrying the
	 * type id.
	 */
	public static void getSupplyList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_SUPPLY_LIST, new PageParamDecor(
				new SupplyListParamDecor(typeId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}
	
	
	/**
	 * GET with the page decorator placed directly around the base builder and no filter;
	 * getWeiboList builds the same chain but sends it as POST.
	 */
	public static void getVideoList(int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.get(Constants.APP_VIDEO_LIST, new PageParamDecor(
				new BaseParamBuilder(), page)
				.buildParam(), responseHandler);
	}
	
	/**
	 * WeiboCommentParamDecor carries the weibo id here and also in publishWeiboComment.
	 */
	public static void getWeiboCommentList(String weiboId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_WEIBO_COMMENT_LIST, new PageParamDecor(
				new WeiboCommentParamDecor(weiboId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	
	public static void getWeiboList(int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_WEIBO_LIST, new PageParamDecor(
				new BaseParamBuilder(), page)
				.buildParam(), responseHandler);
	}

	/**
	 * The page arrives as a String and is put unparsed under PageParamDecor.KEY_PAGE, next to the
	 * app user id from Globals; like getAppRecList, this call skips BaseParamBuilder and uses GET.
	 */
	public static void getWeixinList(String page,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams weixinParams = new RequestParams();
		weixinParams.put(BaseParamBuilder.KEY_APP_USER_ID, Globals.appUserId);
		weixinParams.put(PageParamDecor.KEY_PAGE, page);
		
		BaseHttpClient.get(Constants.APP_WEIXIN_LIST,
				weixinParams, responseHandler);
	}

	/**
	 * Username and password go through LoginParamDecor around the base builder, with no account id
	 * decorator.
	 */
	public static void login(String username, String pswd,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_ACCOUNT_LOGIN, new LoginParamDecor(username,
				pswd, new BaseParamBuilder()).buildParam(), responseHandler);
	}

	/**
	 * Each single-field account update (address, company info, contact, email, mobile, POC, tel,
	 * type) posts to the shared APP_MODIFY_ACCOUNT endpoint with the field decorator wrapping the
	 * account id decorator; only the outer decorator differs between them.
	 */
	public static void modifyAddr(String addr, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyAddrParamDecor(addr, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyCompanyInfo(String info, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post(Constants.APP_MODIFY_ACCOUNT, new ModifyCompanyInfoParamDecor(
						info, new AccountIdParamDecor(accountId,
								new BaseParamBuilder())).buildParam(),
						responseHandler);
	}

	public static void modifyContact(String contact, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyContactParamDecor(contact, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyEmail(String email, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyEmailParamDecor(email, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyMobile(String mobile, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyMobileParamDecor(mobile, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyPOC(String poc, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyPOCParamDecor(poc, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	/**
	 * Unlike the single-field updates, posts to APP_MODIFY_PASSWORD and carries both the old and
	 * new password around the account id decorator.
	 */
	public static void modifyPassword(String oldPwd, String newPwd,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_PASSWORD,
				new ModifyPwdParamDecor(oldPwd, newPwd,
						new AccountIdParamDecor(accountId, // 修改密码
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyTel(String tel, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyTelParamDecor(tel, new AccountIdParamDecor(accountId,
						new BaseParamBuilder())).buildParam(), responseHandler);
	}

	public static void modifyType(String type, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_MODIFY_ACCOUNT,
				new ModifyTypeParamDecor(type, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	/**
	 * The commenter's account id is passed into PublishCommentParamDecor itself rather than
	 * through AccountIdParamDecor, and the news id comes from the inner NewsDetailsParamDecor; the
	 * product, supply and weibo comment calls use the same layout.
	 */
	public static void publishNewsComment(String newsId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PUBLISH_NEWS_COMMENT, new PublishCommentParamDecor(
				accountId, content, new NewsDetailsParamDecor(newsId,
						new BaseParamBuilder())).buildParam(), responseHandler);
	}

	/**
	 * All five category levels, the name, price, details and image list go to
	 * PublishProductParamDecor, which wraps the account id decorator; the price stays a String and
	 * is not parsed here.
	 */
	public static void publishProduct(String type1, String type2,
			String type3, String type4, String type5,
			String productName, String price, String productDetails,
			List<String> leadImages, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post(Constants.APP_ADD_ACCOUNT_PRODUCT,
						new PublishProductParamDecor(type1, type2,
								type3, type4, type5,
								productName, price, productDetails,
								// 用户添加产品
								leadImages, new AccountIdParamDecor(accountId,
										new BaseParamBuilder())).buildParam(),
						responseHandler);
	}

	public static void publishProductComment(String productId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PUBLISH_PRODUCT_COMMENT,
				new PublishCommentParamDecor(accountId, content,
						new ProductDetailsParamDecor(productId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	/**
	 * Images travel as a single imgstring rather than a list as in publishProduct; the account id
	 * decorator sits directly above the base builder.
	 */
	public static void publishSupply(String typeId, String title,
			String content, String imgstring, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PUBLISH_SUPPLY, // 发布供求信息
				new PublishSupplyParamDecor(typeId, title, content, imgstring,
						new AccountIdParamDecor(accountId, new BaseParamBuilder()))
						.buildParam(), responseHandler);
	}

	public static void publishSupplyComment(String supplyId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PUBLISH_SUPPLY_COMMENT, // 发布供求的评论
				new PublishCommentParamDecor(accountId, content,
						new SupplyDetailsParamDecor(supplyId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}
	
	
	public static void publishWeiboComment(String weiboId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_PUBLISH_WEIBO_COMMENT, // 发布微博的评论
				new PublishCommentParamDecor(accountId, content,
						new WeiboCommentParamDecor(weiboId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}
	

	/**
	 * Ten account fields go to RegisterParamDecor directly around the base builder; no
	 * AccountIdParamDecor is used, since the caller passes no account id.
	 */
	public static void register(String typeId, String account, String pwd,
			String poc, String contact, String tel, String mobile,
			String email, String addr, String companyInfo,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_REGISTER, new RegisterParamDecor(
				typeId, account, pwd, poc, contact, tel, mobile, email, addr,
				companyInfo, new BaseParamBuilder()).buildParam(), responseHandler);
	}

	/**
	 * The nesting differs from the comment calls: SupplyDetailsParamDecor wraps
	 * AccountIdParamDecor, so the supply id and the reporter's account id sit on one chain.
	 */
	public static void report(String supplyId, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(Constants.APP_SELL_REPORT, // 举报供求信息
				new SupplyDetailsParamDecor(supplyId,
						new AccountIdParamDecor(accountId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	/**
	 * interfaceName serves as the relative path, so the caller chooses the endpoint, which
	 * BaseHttpClient prefixes with BASE_URL; the file goes through UploadImageParamDecor over the
	 * account id decorator.
	 */
	public static void uploadImage(String interfaceName, String accountId, File file,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(interfaceName,
				new UploadImageParamDecor(file,
						new AccountIdParamDecor(accountId, new BaseParamBuilder()))
						.buildParam(), responseHandler);
	}

}
