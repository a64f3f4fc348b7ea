/*
 * Static helpers that start other screens or system actions from a given Activity. Each call
 * builds a new Intent, attaches at most two extras under fixed string keys, and starts it, so
 * there is no shared state and no order of calls to keep. The receiving activities must read the
 * same keys that are written here, such as "accountId", "newsId", "productId", "sMessageId",
 * "weibo", "pc1" and "pc2". The two photo helpers use startActivityForResult, so the chosen or
 * captured image comes back to the caller's onActivityResult under the request code it passed in.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyProductListActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.DirectionActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyPasswordActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.RegisterActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ScanResultActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity.NewsCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity.NewsDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity.SupplyCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity.SupplyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboSrcActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.activity.WeixinDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.zxing.CaptureActivity;

import java.io.File;

/**
 * Final class with static methods only.
 */
public final class ActivityJumper {

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP means that if an AccountInfoActivity is already in the task, the
	 * activities above it are finished and that instance is reused instead of a second copy being
	 * stacked. setFlags replaces any flags already on the Intent.
	 */
	public static void jumpToAccountInfoActivity(Activity activity) {
		Intent intent = new Intent(activity, AccountInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Plain launch of any activity class, with no extras and no flags.
	 */
	public static void jumpTo(Activity activity, Class<? extends Activity> targetClass) {
		Intent intent = new Intent(activity, targetClass);
		activity.startActivity(intent);
	}

	/**
	 * Uri.parse keeps the scheme, so the system chooses a handler for ACTION_VIEW, usually a
	 * browser for http links. If no installed app matches, startActivity throws
	 * ActivityNotFoundException.
	 */
	public static void jumpToBrowser(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

	/**
	 * Started with startActivity rather than startActivityForResult, so no scan result comes back
	 * to this caller through onActivityResult.
	 */
	public static void jumpToCodeScanActivity(Activity activity) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The company details screen and the company product list screen both read the id under the
	 * key "accountId".
	 */
	public static void jumpToCompanyDetailsActivity(Activity activity, String accountId) {
		Intent intent = new Intent(activity, CompanyDetailsActivity.class);
		intent.putExtra("accountId", accountId);
		activity.startActivity(intent);
	}

	public static void jumpToCompanyProductListActivity(Activity activity, String accountId) {
		Intent intent = new Intent(activity, CompanyProductListActivity.class);
		intent.putExtra("accountId", accountId);
		activity.startActivity(intent);
	}

	public static void jumpToDirectionActivity(Activity activity) {
		activity.startActivity(new Intent(activity, DirectionActivity.class));
	}

	public static void jumpToLoginActivity(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/**
	 * Clears everything above an existing MainActivity in the task. For example, a stack Main, A,
	 * B, Loading collapses back to Main. LoadingActivity also finishes itself right after calling
	 * this.
	 */
	public static void jumpToMainActivity(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static void jumpToModifyPasswordActivity(Activity activity) {
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The comment screen and the details screen for news both use the key "newsId".
	 */
	public static void jumpToNewsCommentActivity(Activity activity, String newsId) {
		Intent intent = new Intent(activity, NewsCommentActivity.class);
		intent.putExtra("newsId", newsId);
		activity.startActivity(intent);
	}

	public static void jumpToNewsDetailsActivity(Activity activity, String newsId) {
		Intent intent = new Intent(activity, NewsDetailsActivity.class);
		intent.putExtra("newsId", newsId);
		activity.startActivity(intent);
	}

	/**
	 * Putting both category levels on the Intent lets the target rebuild the full level-one then
	 * level-two path. putExtra returns the same Intent, which is why the calls can be chained.
	 */
	public static void jumpToProductCategoryBreadCrumbsActivity(Activity activity,
			ProductCategoryL1 productCategoryL1, ProductCategoryL2 productCategoryL2) {
		Intent intent = new Intent(activity, ProductCategoryBreadCrumbsActivity.class);
		intent.putExtra("pc1", productCategoryL1)
				.putExtra("pc2", productCategoryL2);
		activity.startActivity(intent);
	}

	public static void jumpToProductCommentActivity(Activity activity, String productId) {
		Intent intent = new Intent(activity, ProductCommentActivity.class);
		intent.putExtra("productId", productId);
		activity.startActivity(intent);
	}

	public static void jumpToProductDetailsActivity(Activity activity, String productId) {
		Intent intent = new Intent(activity, ProductDetailsActivity.class);
		intent.putExtra("productId", productId);
		activity.startActivity(intent);
	}

	public static void jumpToRegisterActivity(Activity activity) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The scanned text is handed over unchanged under the key "result".
	 */
	public static void jumpToScanResultActivity(Activity activity, String result) {
		Intent intent = new Intent(activity, ScanResultActivity.class);
		intent.putExtra("result", result);
		activity.startActivity(intent);
	}

	public static void jumpToSelectPhoto(Activity activity, int reqCode) {
		Intent innerIntent = new Intent();
		innerIntent.setType("image/*");
		innerIntent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(innerIntent, reqCode);
	}

	/**
	 * Supply comments and supply details share the key "sMessageId".
	 */
	public static void jumpToSupplyCommentActivity(Activity activity, String sMessageId) {
		Intent intent = new Intent(activity, SupplyCommentActivity.class);
		intent.putExtra("sMessageId", sMessageId);
		activity.startActivity(intent);
	}

	public static void jumpToSupplyDetailsActivity(Activity activity, String sMessageId) {
		Intent intent = new Intent(activity, SupplyDetailsActivity.class);
		intent.putExtra("sMessageId", sMessageId);
		activity.startActivity(intent);
	}

	/**
	 * EXTRA_OUTPUT asks the camera app to write the full-size photo into outputFile as a file Uri.
	 * The caller then reads that file when reqCode comes back.
	 */
	public static void jumpToTakePhoto(Activity activity, File outputFile, int reqCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(outputFile));
		activity.startActivityForResult(intent, reqCode);
	}

	/**
	 * Opens GestureDetectorActivity directly, with no extras.
	 */
	public static void jumpToTestActivity(Activity activity) {
		activity.startActivity(new Intent(activity, GestureDetectorActivity.class));
	}

	/**
	 * The whole Weibo object is passed, not an id. The comment and details screens both read it
	 * under "weibo".
	 */
	public static void jumpToWeiboCommentActivity(Activity activity, Weibo weibo) {
		Intent intent = new Intent(activity, WeiboCommentActivity.class);
		intent.putExtra("weibo", weibo);
		activity.startActivity(intent);
	}

	public static void jumpToWeiboDetailsActivity(Activity activity, Weibo weibo) {
		Intent intent = new Intent(activity, WeiboDetailsActivity.class);
		intent.putExtra("weibo", weibo);
		activity.startActivity(intent);
	}

	public static void jumpToWeiboSrcActivity(Activity activity, String weiboUrl) {
		Intent intent = new Intent(activity, WeiboSrcActivity.class);
		intent.putExtra("weiboUrl", weiboUrl);
		activity.startActivity(intent);
	}

	/**
	 * The key "key_weixin" differs from the parameter name. The receiving screen must read
	 * "key_weixin".
	 */
	public static void jumpToWeixinDetailsActivity(Activity activity, String key) {
		Intent intent = new Intent(activity, WeixinDetailsActivity.class);
		intent.putExtra("key_weixin", key);
		activity.startActivity(intent);
	}

}
