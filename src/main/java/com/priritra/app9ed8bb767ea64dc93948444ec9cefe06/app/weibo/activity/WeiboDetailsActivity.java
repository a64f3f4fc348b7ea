/*
 * Shows one Weibo passed in the intent extra KEY_WEIBO, with its source label, formatted time,
 * HTML-rendered content and an optional image. The right button and onFlingR2L both open the
 * comment screen for the same Weibo, and scanSrcBtn opens the Weibo's source URL. When the extra
 * is missing the fields are left unfilled, and the right button and onFlingR2L only show a
 * param_error toast.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;

public class WeiboDetailsActivity extends GestureDetectorActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key under which callers put the serialized Weibo to display.
	 */
	public static final String KEY_WEIBO = "weibo";
	private Weibo mWeibo;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_right:
			if (mWeibo != null) {
				ActivityJumper.jumpToWeiboCommentActivity(this, mWeibo);
			} else {
				showShortToast(R.string.param_error);
			}
			break;
		case R.id.scanSrcBtn:
			if (mWeibo != null) {
				ActivityJumper.jumpToWeiboSrcActivity(this,
						mWeibo.getWeiBoURL());
			} else {
				showShortToast(R.string.param_error);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_details);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.weibo_details);
		findViewById(R.id.btn_left).setOnClickListener(this);
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(this);

		mWeibo = (Weibo) getIntent().getSerializableExtra(KEY_WEIBO);
		if (mWeibo == null) {
			showShortToast(R.string.param_error);
		} else {
			TextView srcText = (TextView) findViewById(R.id.srcText);
			TextView timeText = (TextView) findViewById(R.id.timeText);
			TextView contentText = (TextView) findViewById(R.id.contentText);
			ImageView image = (ImageView) findViewById(R.id.image);
			Button scanSrcBtn = (Button) findViewById(R.id.scanSrcBtn);

			// The source button gets its listener only when a Weibo is present.
			scanSrcBtn.setOnClickListener(this);

			int resId;
			// Source codes map to labels: 0 is Sina, 1 is Tencent, and any other value, for
			// example 2, falls back to the "other" label.
			switch (mWeibo.getWeiBoSource()) {
			case 0:
				resId = R.string.weibo_sina;
				break;
			case 1:
				resId = R.string.weibo_tencent;
				break;
			default:
				resId = R.string.other;
				break;
			}

			srcText.setText(getString(R.string.format_weibo_src_text,
					getString(resId)));
			timeText.setText(CommonUtils.formatDate(mWeibo.getWeiBoAddTime()));
			// The content is parsed as HTML, so markup in the text is rendered, not shown as raw
			// tags.
			contentText.setText(Html.fromHtml(mWeibo.getWeiBoContent()));

			String weiBoImg = mWeibo.getWeiBoImg();
			// A null image URL hides the view entirely; any other value is loaded through the
			// shared image loader.
			if (weiBoImg == null) {
				image.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.VISIBLE);
				Globals.imageLoader.displayImage(weiBoImg, image);
			}
		}
	}

	@Override
	protected void onFlingR2L() {
		if (mWeibo != null) {
			ActivityJumper.jumpToWeiboCommentActivity(this, mWeibo);
		} else {
			showShortToast(R.string.param_error);
		}
	}
}
