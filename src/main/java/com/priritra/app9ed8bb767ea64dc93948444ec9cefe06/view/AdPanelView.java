/*
 * Shows a swipeable strip of ad images with a row of indicator dots at the bottom and optional
 * timed auto-advance. The two-argument constructor builds the ViewPager, the inner adapter and the
 * indicator. setData then turns each Ad into a clickable ImageView, whose picture is loaded when
 * the pager instantiates that page. startAutoSlide posts a repeating runnable on the shared
 * Handler, and stopAutoSlide clears that Handler. The one-argument constructor leaves the pager,
 * adapter and indicator null, so setData, slide and startAutoSlide need the two-argument form.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdPanelView extends FrameLayout {

	/**
	 * Builds one ImageView per Ad up front and reuses those same instances as pages, so mViews
	 * owns every page view and the container holds it only while it is instantiated.
	 */
	class AdPagerAdapter extends PagerAdapter implements IconPagerAdapter {
		private Context mContext;
		private List<View> mViews = new ArrayList<View>();

		public AdPagerAdapter(Context context) {
			mContext = context;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public int getIconResId(int index) {
			return R.drawable.selector_ad_pager_indicator_dot;
		}

		/**
		 * Clears all earlier views first. Each Ad is stored as its view's tag so instantiateItem
		 * can read the image address later. A click opens the ad's link in a browser only when the
		 * link is non-empty, and it casts the context to Activity, so the adapter needs an
		 * Activity context for clicks to work.
		 */
		public void initViews(List<Ad> ads) {
			mViews.clear();
			for (final Ad ad : ads) {
				ImageView view = new ImageView(mContext);
				view.setTag(ad);
				view.setImageResource(R.drawable.ic_ad_image_default);
				view.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, mContext.getResources()
								.getDimensionPixelSize(R.dimen.ad_panel_height)));
				view.setAdjustViewBounds(true);
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String uri = ad.getLinkAdd();
						LogUtil.error("AdFragment", "open ad link --- uri: "
								+ (uri == null ? "null" : uri));
						if (!TextUtils.isEmpty(uri)) {
							ActivityJumper.jumpToBrowser((Activity) mContext,
									uri);
						}
					}
				});

				mViews.add(view);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The default drawable shows while loading, for a null or empty address, and on
			// failure; RGB_565 and in-sample scaling keep the decoded bitmap smaller.
			ImageView view = (ImageView) mViews.get(position);

			Ad ad = (Ad) view.getTag();
			String imageAdd = null;
			if (ad != null) {
				imageAdd = ad.getImageAdd();
			}

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showStubImage(R.drawable.ic_ad_image_default)
					.showImageForEmptyUri(R.drawable.ic_ad_image_default)
					.showImageOnFail(R.drawable.ic_ad_image_default).build();
			Globals.imageLoader.displayImage(imageAdd, view, options);

			container.addView(view);
			return view;
		}

		/**
		 * Identity comparison works because instantiateItem returns the page view itself as its
		 * key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public static final long DELAY = 3000;

	/**
	 * Handler to post delay message actions.
	 */
	private final Handler handler = new Handler();

	private AdPagerAdapter mAdapter;

	private IconPageIndicator mIndicator;

	private ViewPager mPager;

	public AdPanelView(Context context) {
		super(context);
	}

	public AdPanelView(Context context, int viewPagerId) {
		this(context);
		mPager = new ViewPager(context);
		mPager.setId(viewPagerId);
		// Keeps one page on each side of the current one attached.
		mPager.setOffscreenPageLimit(1);

		mAdapter = new AdPagerAdapter(context);
		mPager.setAdapter(mAdapter);
		addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mIndicator = new IconPageIndicator(context);
		mIndicator.setViewPager(mPager);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(
				R.dimen.product_details_desc_line_spacing));
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		addView(mIndicator, lp);
	}

	/**
	 * Wraps after the last page: with 3 ads and current index 2, 2+1 >= 3, so next is 0; from
	 * index 0, next is 1. With no ads, count is 0 and next is 0.
	 */
	private void slide() {
		int current = mPager.getCurrentItem();
		int count = mAdapter.getCount();
		int next;
		if (current + 1 >= count) {
			next = 0;
		} else {
			next = current + 1;
		}
		mPager.setCurrentItem(next);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Asks every ancestor not to intercept this view's touches, so a scrolling parent does not
		// take horizontal swipes from the pager.
		requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Notifies both the adapter and the indicator, so the dot count follows the new page count.
	 */
	public void setData(List<Ad> data) {
		mAdapter.initViews(data);
		mAdapter.notifyDataSetChanged();
		mIndicator.notifyDataSetChanged();
	}

	/**
	 * Does nothing while no ads are set. The runnable reposts itself after each slide, so pages
	 * advance every 3000 ms until stopAutoSlide; each call starts its own chain.
	 */
	public void startAutoSlide() {
		if (!mAdapter.mViews.isEmpty()) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					slide();
					handler.postDelayed(this, DELAY);
				}
			}, DELAY);
		}
	}

	public void stopAutoSlide() {
		// A null token removes every pending callback and message on this Handler, which ends all
		// auto-slide chains at once.
		handler.removeCallbacksAndMessages(null);
	}
}
