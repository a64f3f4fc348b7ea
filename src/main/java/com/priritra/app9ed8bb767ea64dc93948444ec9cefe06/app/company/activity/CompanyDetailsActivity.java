/*
 * Shows one company's details and a pager of its product images. onCreate reads the account id
 * from the intent and requests the details. When that request finishes, whether or not it
 * succeeded, its handler requests the product list, which fills the pager, sets the page counter
 * and starts auto-sliding. A Handler advances the pager every SLIDE_DELAY ms until onDestroy
 * clears it. Touches inside the pager turn off the inherited gesture detection so that swipes
 * reach the pager. The buttons open the dialer, open the product list screen or close this screen.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.CompanyDetails;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyDetailsActivity extends GestureDetectorActivity implements View.OnClickListener {

	/**
	 * Intent extra key that carries the account id read in onCreate.
	 */
	public static final String KEY_COMPANY_ID = "accountId";

	private ViewPager pager;
	private TextView numText;
	private ImageView companyLogoImage;
	private TextView companyNameText, companyAddrText, companyDescText;
	private Button productListBtn, telBtn, mobileBtn;

	private AdPagerAdapter pagerAdapter;

	/**
	 * Null until the details request succeeds; onClick checks it before dialing.
	 */
	private CompanyDetails mDetails;
	private String mAccountId;

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The count is concatenated into the template and the 1-based page fills %1$s; for
			// example, position 2 of 5 pages gives "3/5".
			String template = "%1$s/" + pagerAdapter.getCount();
			String numString = String.format(template, position + 1);
			numText.setText(numString);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	private AsyncHttpResponseHandler companyDetailsHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_company_details_fail);
		}

		@Override
		public void onStart() {
			showDialog(0);
		}

		@Override
		public void onFinish() {
			dismissDialog(0);

			// Dialog 0 is dismissed first, and then the product request is chained, whose own
			// onStart shows dialog 0 again. Because onFinish runs after both success and failure,
			// the product list loads even when the details request fails.
			AppModelHttpClient.getAccountProductList(mAccountId, companyProductListHandler);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			String status = response.optString("status");
			// A status of "0" marks success; any other status shows the server's message.
			if (status.equalsIgnoreCase("0")) {
				String data = response.optString("data");
				// The data field is a JSON string, parsed into CompanyDetails with the shared Gson
				// instance.
				mDetails = Globals.gson.fromJson(data, CompanyDetails.class);
				companyNameText.setText(mDetails.getAccountUserName());
				Globals.imageLoader.displayImage(mDetails.getUserCompanyLogo(), companyLogoImage);

				String tel = mDetails.getUserLinkTelNum();
				// An empty number hides the button entirely; a non-empty one is formatted into
				// format_tel_text to become its label.
				if (TextUtils.isEmpty(tel)) {
					telBtn.setVisibility(View.GONE);
				} else {
					telBtn.setVisibility(View.VISIBLE);
					telBtn.setText(getString(R.string.format_tel_text, tel));
				}

				String mobile = mDetails.getUserLinkMoblieNum();
				if (TextUtils.isEmpty(mobile)) {
					mobileBtn.setVisibility(View.GONE);
				} else {
					mobileBtn.setVisibility(View.VISIBLE);
					mobileBtn.setText(getString(R.string.format_mobile_text, mobile));
				}

				String address = mDetails.getUserLinkAddress();
				companyAddrText.setText(TextUtils.isEmpty(address) ? "" : address);

				String desc = mDetails.getAccountUserDesc();
				companyDescText.setText(TextUtils.isEmpty(desc) ? "" : desc);
			} else {
				showShortToast(response.optString("message"));
			}
		}
	};
	private AsyncHttpResponseHandler companyProductListHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_company_product_fail);
		}

		@Override
		public void onStart() {
			showDialog(0);
		}

		@Override
		public void onFinish() {
			dismissDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			String status = response.optString("status");
			if (status.equalsIgnoreCase("0")) {
				String data = response.optString("data");
				// The TypeToken carries the generic List<Product> type that Gson needs to build
				// the list elements.
				List<Product> products = Globals.gson.fromJson(data, new TypeToken<List<Product>>() {
				}.getType());
				// The pages are rebuilt before notifyDataSetChanged so that the pager sees the new
				// count. The counter then shows page 1 of that count, for example "1/4".
				pagerAdapter.initViews(products);
				pagerAdapter.notifyDataSetChanged();

				String template = "%1$s/" + pagerAdapter.getCount();
				String numString = String.format(template, 1);
				numText.setText(numString);

				// startAutoSlide returns without posting anything when there are fewer than two
				// pages.
				startAutoSlide();
			} else {
				showShortToast(response.optString("message"));
			}
		}
	};

	/**
	 * Pager adapter that builds one ImageView per product up front and loads each image only when
	 * the pager instantiates that page.
	 */
	class AdPagerAdapter extends PagerAdapter {

		private List<View> mViews = new ArrayList<View>();
		private Context mContext;

		public AdPagerAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		public void initViews(List<Product> products) {
			mViews.clear();

			for (final Product pro : products) {
				ImageView iv = new ImageView(mContext);
				// The Product rides in the view's tag so that instantiateItem can read its image
				// URL later.
				iv.setTag(pro);
				iv.setImageResource(R.drawable.ic_product_details_image_default);
				iv.setBackgroundResource(R.drawable.bg_product_details_image);
				iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources()
						.getDimensionPixelSize(R.dimen.product_details_image_view_size)));
				iv.setAdjustViewBounds(true);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String proId = pro.getProductID();
						// An empty product id makes the tap a no-op.
						if (!TextUtils.isEmpty(proId)) {
							ActivityJumper.jumpToProductDetailsActivity(CompanyDetailsActivity.this, proId);
						}
					}
				});
				mViews.add(iv);
			}
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself, so an identity comparison is the match
			// test.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The views stay in mViews, so this just detaches the view and instantiateItem adds
			// the same view back later.
			container.removeView(mViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = (ImageView) mViews.get(position);
			Product pro = (Product) view.getTag();
			String uri = null;
			if (pro != null) {
				uri = pro.getProductImage();
			}
			// Images are cached in memory and on disk, downsampled by an integer factor and
			// decoded in RGB_565. The default drawable is shown while loading, for an empty URL
			// and on failure; a tag with no product gives a null URL.
			DisplayImageOptions opts = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
					.showStubImage(R.drawable.ic_product_details_image_default)
					.showImageForEmptyUri(R.drawable.ic_product_details_image_default)
					.showImageOnFail(R.drawable.ic_product_details_image_default).resetViewBeforeLoading(true).build();
			Globals.imageLoader.displayImage(uri, view, opts);

			container.addView(view);

			return view;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Lifting or cancelling a touch restores gesture detection.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setDetectTouch(true);
			break;
		default:
			// Touches inside the pager are left to the pager instead of the gesture detector
			Rect rect = new Rect();
			pager.getGlobalVisibleRect(rect);
			if (rect.contains((int) ev.getX(), (int) ev.getY())) {
				setDetectTouch(false);
			} else {
				setDetectTouch(true);
			}
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.telBtn:
			if (mDetails != null) {
				// ACTION_DIAL opens the dialer with the number filled in; it places no call.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetails.getUserLinkTelNum())));
			} else {
				showShortToast(R.string.param_error);
			}
			break;
		case R.id.mobileBtn:
			if (mDetails != null) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetails.getUserLinkMoblieNum())));
			} else {
				showShortToast(R.string.param_error);
			}
			break;
		case R.id.productListBtn:
			if (!TextUtils.isEmpty(mAccountId)) {
				ActivityJumper.jumpToCompanyProductListActivity(this, mAccountId);
			} else {
				showShortToast(R.string.param_error);
			}
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_company_details);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.company_details);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_right).setVisibility(View.GONE);

		companyNameText = (TextView) findViewById(R.id.companyNameText);
		companyAddrText = (TextView) findViewById(R.id.companyAddrText);
		companyDescText = (TextView) findViewById(R.id.companyDescText);
		companyLogoImage = (ImageView) findViewById(R.id.companyLogoImage);
		telBtn = (Button) findViewById(R.id.telBtn);
		telBtn.setOnClickListener(this);
		mobileBtn = (Button) findViewById(R.id.mobileBtn);
		mobileBtn.setOnClickListener(this);
		productListBtn = (Button) findViewById(R.id.productListBtn);
		productListBtn.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.pager);
		// Keeps one page on each side of the current page attached.
		pager.setOffscreenPageLimit(1);
		pagerAdapter = new AdPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);
		numText = (TextView) findViewById(R.id.numText);

		mAccountId = getIntent().getStringExtra(KEY_COMPANY_ID);
		// Without an account id no request is made, and only the error toast appears.
		if (!TextUtils.isEmpty(mAccountId)) {
			AppModelHttpClient.getCompanyDetails(mAccountId, companyDetailsHandler);
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes the pending slide runnable so that it no longer moves the pager after destroy.
		stopAutoSlide();
	}

	private final Handler handler = new Handler();

	private final static int SLIDE_DELAY = 3000;

	/**
	 * Advances one page and wraps around; for example, with 3 pages, current 2 gives next 3, which
	 * resets to 0.
	 */
	private void slide() {
		int current = pager.getCurrentItem();
		int count = pagerAdapter.getCount();
		int next = current + 1;
		if (next >= count) {
			next = 0;
		}
		pager.setCurrentItem(next);
	}

	public void startAutoSlide() {

		// With zero or one page there is nothing to slide.
		if (pagerAdapter.mViews.isEmpty() || pagerAdapter.mViews.size() == 1) {
			return;
		}

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				slide();
				// The runnable reposts itself, so sliding repeats every SLIDE_DELAY ms until
				// stopAutoSlide runs.
				handler.postDelayed(this, SLIDE_DELAY);
			}
		}, SLIDE_DELAY);
	}

	public void stopAutoSlide() {
		// A null token removes every callback and message on this handler, including the
		// self-reposting slide runnable.
		handler.removeCallbacksAndMessages(null);
	}

}
