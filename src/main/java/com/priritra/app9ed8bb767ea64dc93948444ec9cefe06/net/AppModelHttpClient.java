package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net;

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

public final class AppModelHttpClient {

	public static void getAccountProductList(String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountProductListInteface",
				new AccountIdParamDecor(accountId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getAppCodeUrl(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.get("AppUser2wmInteface", new CodeAppParamDecor(
				new BaseParamBuilder()).buildParam(), responseHandler);
	}

	public static void getAppIndex(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppIndexInteface", new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getAppRecList(AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("AppUserID", Globals.appUserId);
		BaseHttpClient.get("AppRecListInterface", params, responseHandler);
	}

	public static void getAppUserInfo(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppUserInfoInteface", new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getCompanyDetails(String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountTypeListMessageInteface",
				new AccountIdParamDecor(accountId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getCompanyList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountTypeListInteface", new PageParamDecor(
				new CompanyListParamDecor(typeId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getCompanyTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountTypeInteface", new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getNewsCommentList(String newId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppNewsCommListInteface", new PageParamDecor(
				new NewsDetailsParamDecor(newId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}

	public static void getNewsDetails(String newsId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppNewsMessageInteface",
				new NewsDetailsParamDecor(newsId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getNewsList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppNewsTypeListInteface", new PageParamDecor(
				new NewsListParamDecor(typeId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}

	public static void getNewsTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppNewsTypeInteface", new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getProductCategoryL3List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDTypeThreeInteface",
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryL4List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDTypeFourInteface",
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryL5List(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDTypeFiveInteface",
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCategoryList(String parentId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDTypeInteface",
				new ProductCategoryParamDecor(parentId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductCommentList(String productId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountProductCommListInteface",
				new PageParamDecor(new ProductDetailsParamDecor(productId,
						new BaseParamBuilder()), page).buildParam(),
				responseHandler);
	}

	public static void getProductDetails(String productId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDTypePMessageInteface",
				new ProductDetailsParamDecor(productId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getProductList(String categoryId, String keyword,
			int page, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post("AppProductMDTypePListInteface",
						new PageParamDecor(new ProductListParamDecor(
								categoryId, keyword, new BaseParamBuilder()),
								page).buildParam(), responseHandler);
	}

	public static void getProductTypes(AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductMDInteface", new BaseParamBuilder()
				.buildParam(), responseHandler);
	}

	public static void getProductsByKeyWord(String keyWord, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppProductSearchInteface", new PageParamDecor(
				new ProductSearchParamDecor(keyWord, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getSupplyCommentList(String supplyId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellMessageCommListInteface", new PageParamDecor(
				new SupplyDetailsParamDecor(supplyId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	public static void getSupplyDetails(String supplyId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellMessageOneInteface",
				new SupplyDetailsParamDecor(supplyId, new BaseParamBuilder())
						.buildParam(), responseHandler);
	}

	public static void getSupplyList(String typeId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellMessageListInteface", new PageParamDecor(
				new SupplyListParamDecor(typeId, new BaseParamBuilder()), page)
				.buildParam(), responseHandler);
	}
	
	
	public static void getVideoList(int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.get("APPVideoPalyInterface", new PageParamDecor(
				new BaseParamBuilder(), page)
				.buildParam(), responseHandler);
	}
	
	public static void getWeiboCommentList(String weiboId, int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("WeiBoCommListInterface", new PageParamDecor(
				new WeiboCommentParamDecor(weiboId, new BaseParamBuilder()),
				page).buildParam(), responseHandler);
	}

	
	public static void getWeiboList(int page,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppWeiBoMessageInteface", new PageParamDecor(
				new BaseParamBuilder(), page)
				.buildParam(), responseHandler);
	}

	public static void getWeixinList(String page,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams weixinParams = new RequestParams();
		weixinParams.put("AppUserID", Globals.appUserId);
		weixinParams.put("Page", page);
		
		BaseHttpClient.get("APPWeiXinInterface",
				weixinParams, responseHandler);
	}

	public static void login(String username, String pswd,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("PayLoginInterface", new LoginParamDecor(username,
				pswd, new BaseParamBuilder()).buildParam(), responseHandler);
	}

	public static void modifyAddr(String addr, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyAddrParamDecor(addr, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyCompanyInfo(String info, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post("AppModAccountInteface", new ModifyCompanyInfoParamDecor(
						info, new AccountIdParamDecor(accountId,
								new BaseParamBuilder())).buildParam(),
						responseHandler);
	}

	public static void modifyContact(String contact, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyContactParamDecor(contact, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyEmail(String email, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyEmailParamDecor(email, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyMobile(String mobile, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyMobileParamDecor(mobile, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyPOC(String poc, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyPOCParamDecor(poc, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyPassword(String oldPwd, String newPwd,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountPwdUpdateInteface",
				new ModifyPwdParamDecor(oldPwd, newPwd,
						new AccountIdParamDecor(accountId, // 修改密码
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void modifyTel(String tel, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyTelParamDecor(tel, new AccountIdParamDecor(accountId,
						new BaseParamBuilder())).buildParam(), responseHandler);
	}

	public static void modifyType(String type, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppModAccountInteface",
				new ModifyTypeParamDecor(type, new AccountIdParamDecor(
						accountId, new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void publishNewsComment(String newsId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppNewsCommInteface", new PublishCommentParamDecor(
				accountId, content, new NewsDetailsParamDecor(newsId,
						new BaseParamBuilder())).buildParam(), responseHandler);
	}

	public static void publishProduct(String productName, String productZzl,
			String productPlace, String productScfs, String productBZ,
			String productType, String productCode, String mlLab,
			List<String> leadImages, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient
				.post("AppAddAccountProductInteface",
						new PublishProductParamDecor(productName, productZzl,
								productPlace, productScfs, productBZ,
								productType, productCode, mlLab,
								// 用户添加产品
								leadImages, new AccountIdParamDecor(accountId,
										new BaseParamBuilder())).buildParam(),
						responseHandler);
	}

	public static void publishProductComment(String productId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppAccountProductCommInteface",
				new PublishCommentParamDecor(accountId, content,
						new ProductDetailsParamDecor(productId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void publishSupply(String typeId, String title,
			String content, String imgstring, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellMessagePublishInteface", // 发布供求信息
				new PublishSupplyParamDecor(typeId, title, content, imgstring,
						new AccountIdParamDecor(accountId, new BaseParamBuilder()))
						.buildParam(), responseHandler);
	}

	public static void publishSupplyComment(String supplyId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellMessageCommInteface", // 发布供求的评论
				new PublishCommentParamDecor(accountId, content,
						new SupplyDetailsParamDecor(supplyId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}
	
	
	public static void publishWeiboComment(String weiboId, String content,
			String accountId, AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppWeiBoCommInteface", // 发布微博的评论
				new PublishCommentParamDecor(accountId, content,
						new WeiboCommentParamDecor(weiboId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}
	

	public static void register(String userId, String info, String type,
			String mobile, String tel, String contact, String poc,
			String addr, String web, String email,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppRegAccountInteface", new RegisterParamDecor(
				userId, info, type, mobile, tel, contact, poc, addr, web,
				email, new BaseParamBuilder()).buildParam(), responseHandler);
	}

	public static void report(String supplyId, String accountId,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post("AppSellReportInteface", // 举报供求信息
				new SupplyDetailsParamDecor(supplyId,
						new AccountIdParamDecor(accountId,
								new BaseParamBuilder())).buildParam(),
				responseHandler);
	}

	public static void uploadImage(String interfaceName, String accountId, File file,
			AsyncHttpResponseHandler responseHandler) {
		BaseHttpClient.post(interfaceName,
				new UploadImageParamDecor(file,
						new AccountIdParamDecor(accountId, new BaseParamBuilder()))
						.buildParam(), responseHandler);
	}

}
