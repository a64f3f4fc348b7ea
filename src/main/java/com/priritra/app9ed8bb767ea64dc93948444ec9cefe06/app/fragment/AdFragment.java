/*
 * Shows one ad as a full-width image that opens the ad's link in the browser when tapped.
 * newInstance puts the Ad into the fragment arguments and onCreate reads it back. onCreateView
 * builds the ImageView with a default picture, and onActivityCreated then starts the image load
 * into that view, so the load never runs before the view exists. A missing ad or a missing image
 * address keeps the default picture.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;

public class AdFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Argument key that newInstance writes and onCreate reads; both must use the same key.
	 */
	public static final String KEY_AD = "Ad";
	
	public static Fragment newInstance(Ad ad) {
		
		Fragment fragment = new AdFragment();
		
		Bundle args = new Bundle();
		args.putSerializable(KEY_AD, ad);
		
		fragment.setArguments(args);
		
		return fragment;
	}
	
	private ImageView view;
	private Ad mAd;
	
	public void loadImage() {
		// A null URI makes the image loader show the empty-URI image set below, which is the same
		// default drawable.
		String imageUri = (mAd != null) ? mAd.getImageAdd() : null;
		
		// The image is cached in memory and on disc, decoded with an integer sample size and in
		// RGB_565, which takes half the memory of ARGB_8888, and drawn with corners rounded by the
		// ad_image_round_radius resource.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showStubImage(R.drawable.ic_ad_image_default)
		.showImageForEmptyUri(R.drawable.ic_ad_image_default)
		.showImageOnFail(R.drawable.ic_ad_image_default)
		.resetViewBeforeLoading(true)
		.displayer(new RoundedBitmapDisplayer(getActivity().getResources().getInteger(R.integer.ad_image_round_radius)))
		.build();
		
		Globals.imageLoader.displayImage(imageUri, view, displayImageOptions);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadImage();
	}

	@Override
	public void onClick(View v) {
		String uri = null;
		if (null != mAd) {
			uri = mAd.getLinkAdd();
		}
		
		LogUtil.error("AdFragment", "open ad link --- uri: " + (uri == null ? "null" : uri));
		
		// When the ad or its link is missing or empty, the click only logs and nothing opens.
		if (!TextUtils.isEmpty(uri)) {
			ActivityJumper.jumpToBrowser(getActivity(), uri);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle arg = getArguments();
		
		if (arg != null) {
			Serializable param = arg.getSerializable(KEY_AD);
			// An argument that is absent or is not an Ad leaves mAd null, which both loadImage and
			// onClick accept.
			if (param != null && param instanceof Ad) {
				mAd = (Ad)param;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new ImageView(getActivity());
		view.setImageResource(R.drawable.ic_ad_image_default);
		view.setBackgroundResource(R.drawable.bg_ad_image);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelSize(R.dimen.ad_panel_height));
		view.setLayoutParams(layoutParams);
		view.setAdjustViewBounds(true);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
