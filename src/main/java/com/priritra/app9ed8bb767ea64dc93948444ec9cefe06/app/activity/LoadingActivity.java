/*
 * Splash screen that asks the server for the app index, stores the returned logo, ad lists and tab
 * icon urls in Globals, and then moves on to the guide or the main screen. onCreate sends the
 * request through AppModelHttpClient. Each branch of the two callbacks shown here starts the logo
 * task exactly once. It passes the companyLogo url on a full success and an empty string
 * otherwise. The task loads the logo off the main thread, and its onPostExecute posts
 * LOADING_FINISH to the handler, which chooses the next screen and finishes this activity.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CompressUtils;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.MD5;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * <code>LoadingActivity</code> shows the loading screen while the app index is requested, then opens the main
 * activity.
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * The message code sent by the logo task's onPostExecute, and the only code the handler acts
	 * on.
	 */
	private static final int LOADING_FINISH = 111;
	private static final String TAG = "LoadingActivity";

	/**
	 * A no-argument Handler is bound to the Looper of the thread that creates it. Because this is
	 * a field of the activity, that is the main thread, so the navigation in handleMessage runs on
	 * the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LOADING_FINISH) {
				Log.i(TAG, "LOADING_FINISH");
				// The first start after an install shows the guide, which then opens the main screen.
				if (CommonUtils.checkFirstLaunch(LoadingActivity.this)) {
					ActivityJumper.jumpToDirectionActivity(LoadingActivity.this);
				} else {
					ActivityJumper.jumpToMainActivity(LoadingActivity.this);
				}
				LoadingActivity.this.finish();
				// overridePendingTransition must come right after finish to replace the default
				// exit animation with the slide animations.
				LoadingActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	};
	
	/**
	 * An AsyncTask can be executed only once. That is why each callback path calls execute a
	 * single time.
	 */
	AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
		private String url;
		private Drawable logoDrawable;

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			url = params[0];
			// Lookup order is an in-memory logo from an earlier run in this process, then a local
			// copy keyed by MD5.getMD5Code(url), then a download. The cast holds for the value set
			// in onPostExecute, which is always a BitmapDrawable. An empty url skips both the disk
			// and the network, so the result stays null unless a logo is already in memory.
			if (Globals.companyLogo != null) {
				Log.i(TAG, "use AppModleApplication.logoBitmap");
				bitmap = ((BitmapDrawable) Globals.companyLogo).getBitmap();
			} else {
				try {
					if(!TextUtils.isEmpty(url)){
						if (CompressUtils.pictureIsExist(MD5.getMD5Code(url))) {
							Log.i(TAG, "Use Compress Picture!");
							bitmap = CompressUtils.obtainPicture(MD5.getMD5Code(url));
						} else {
							Log.i(TAG, "obtain Internet Picture!");
							// The stream is closed in the finally block even if decoding throws.
							InputStream in = new URL(url).openStream();
							try {
								bitmap = BitmapFactory.decodeStream(in);
							} finally {
								in.close();
							}
							// decodeStream returns null when the bytes are not an image. Only a
							// decoded logo is written to disk, so later starts can load it without
							// the network. PNG is lossless, so the quality value of 100 does not
							// change the output.
							if (bitmap != null) {
								if (!CompressUtils.pictureIsExist(MD5.getMD5Code(url))) {
									Log.i(TAG, "Compress logo");
									CompressUtils.compressPicture(bitmap, MD5.getMD5Code(url), Bitmap.CompressFormat.PNG,
											100);
								}
							}
						}
					}
				} catch (MalformedURLException e1) {
					// On a bad url or an I/O error the exception is only printed and null is
					// returned. onPostExecute then still moves the screen on.
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			Log.i(TAG, "Company logo loading finish!");
			// Stored only for a bitmap, so a failed download is tried again on the next start.
			if (result != null) {
				logoDrawable = new BitmapDrawable(getResources(), result);
				// Bounds are set to the image's own size, so the stored drawable can be drawn
				// without the code that uses it setting bounds first.
				logoDrawable.setBounds(0, 0, logoDrawable.getIntrinsicWidth(), logoDrawable.getIntrinsicHeight());
				Globals.companyLogo = logoDrawable;
			}
			// Sent whether or not a logo was loaded, so the splash screen never waits on the logo.
			handler.sendEmptyMessage(LOADING_FINISH);
		}
		
	};
	
	private JsonHttpResponseHandler appIndexHandler = new SimpleJsonHttpResponseHandler() {
		@Override
		public void onFailure(Throwable throwable, String data) {
			// After a failed request the task gets an empty url, so only a logo already in memory
			// can appear. The toast is shown and the screen still advances.
			task.execute("");
			LoadingActivity.this.showShortToast(R.string.request_index_fail);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			// A "status" other than "0" shows the server message; the logo task still runs with an
			// empty url, as after a failure, so the screen advances.
			if (!response.optString("status").equals("0")) {
				task.execute("");
				LoadingActivity.this.showShortToast(response.optString("message"));
			} else {
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					// The logo task starts before the lists are parsed. It runs in the background
					// while the rest of this method fills Globals on the main thread.
					task.execute(data.optString("companyLogo"));
					if(data.has("ButtomAd")){
						// "ButtomAd" is the key as the server sends it. optString yields an empty
						// string if "AdUrl" is missing.
						Globals.bottomAd = new Ad(data.optString("ButtomAd"), data.optString("AdUrl"));
					}
						JSONArray menu = data.optJSONArray("menu");
						if (menu != null) {
							JSONObject news = menu.optJSONObject(0);
							if (news != null)
								news.optString("menuName");

							JSONObject product = menu.optJSONObject(1);
							if (product != null)
								product.optString("menuName");

							JSONObject wen = menu.optJSONObject(2);
							if (wen != null)
								wen.optString("menuName");

							JSONObject lao = menu.optJSONObject(3);
							if (lao != null)
								lao.optString("menuName");
						}
						
						// Each ad list is appended to its matching Globals list in server order.
						// For example, a NewsAdList with two entries adds two Ad objects, each
						// holding that entry's "imageAdd" and "linkAdd". A missing list leaves the
						// Globals list unchanged.
						JSONArray NewsAdList = data.optJSONArray("NewsAdList");
						if (NewsAdList != null) {
							for (int i = 0; i < NewsAdList.length(); i++) {
								JSONObject newsAdd = NewsAdList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(newsAdd.optString("imageAdd"));
								ad.setLinkAdd(newsAdd.optString("linkAdd"));
								Globals.newsAdList.add(ad);
							}
						}
						
						JSONArray WeiBoImageList = data.optJSONArray("WeiBoImageList");
						if (WeiBoImageList != null) {
							for (int i = 0; i < WeiBoImageList.length(); i++) {
								JSONObject WeiBoAdd = WeiBoImageList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(WeiBoAdd.optString("imageAdd"));
								ad.setLinkAdd(WeiBoAdd.optString("linkAdd"));
								Globals.weiboAdList.add(ad);
							}
						}
						
						JSONArray WeiXinImageList = data.optJSONArray("WeiXinImageList");
						if (WeiXinImageList != null) {
							for (int i = 0; i < WeiXinImageList.length(); i++) {
								JSONObject weixinAdd = WeiXinImageList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(weixinAdd.optString("imageAdd"));
								ad.setLinkAdd(weixinAdd.optString("linkAdd"));
								Globals.weixinAdList.add(ad);
							}
						}

						JSONArray CompanyAdList = data.optJSONArray("CompanyAdList");
						if (CompanyAdList != null) {
							for (int i = 0; i < CompanyAdList.length(); i++) {
								JSONObject companyAdd = CompanyAdList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(companyAdd.optString("imageAdd"));
								ad.setLinkAdd(companyAdd.optString("linkAdd"));
								Globals.companyAdList.add(ad);
							}
						}

						JSONArray ProductAdList = data.optJSONArray("ProductAdList");
						if (ProductAdList != null) {
							for (int i = 0; i < ProductAdList.length(); i++) {
								JSONObject ProductAdd = ProductAdList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(ProductAdd.optString("imageAdd"));
								ad.setLinkAdd(ProductAdd.optString("linkAdd"));
								Globals.productAdList.add(ad);
							}
						}

						JSONArray SellAdList = data.optJSONArray("SellAdList");
						if (SellAdList != null) {
							for (int i = 0; i < SellAdList.length(); i++) {
								JSONObject sellAdd = SellAdList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(sellAdd.optString("imageAdd"));
								ad.setLinkAdd(sellAdd.optString("linkAdd"));
								Globals.supplyAdList.add(ad);
							}
						}
						
						// The server key here is "VideoImageList", but the entries go into
						// Globals.videoAdList.
						JSONArray VideoAdList = data.optJSONArray("VideoImageList");
						if (VideoAdList != null) {
							for(int i =0;i<VideoAdList.length();i++){
								JSONObject videoAdd = VideoAdList.optJSONObject(i);
								Ad ad = new Ad();
								ad.setImageAdd(videoAdd.optString("imageAdd"));
								ad.setLinkAdd(videoAdd.optString("linkAdd"));
								Globals.videoAdList.add(ad);
							}
						}

						// The server's "sellImageUrl" feeds the supply tab icon. A missing key
						// stores an empty string, because optString returns one.
						JSONObject icons = data.optJSONObject("icons");
						if (icons != null) {
							Globals.newsTabIconUrl = icons.optString("newsImageUrl");
							Globals.productTabIconUrl = icons.optString("productImageUrl");
							Globals.supplyTabIconUrl = icons.optString("sellImageUrl");
							Globals.weiboTabIconUrl = icons.optString("weiboImageUrl");
						}
					} else {
						// The status is "0" but there is no "data" object, so the task runs with
						// an empty url and the screen still advances.
						task.execute("");
					}
				}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.findViewById(android.R.id.content).
			setBackgroundResource(R.drawable.loading);
		// The request is asynchronous. Navigation happens only after appIndexHandler and the logo
		// task have both finished.
		AppModelHttpClient.getAppIndex(appIndexHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appIndexHandler = null;
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored, so the user cannot leave before LOADING_FINISH opens the next
		// screen.
		return;
	}

}
