package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.activity.WeixinDetailsActivity;

/**
 * Shows the original page of a Weibo post, from the URL passed in KEY_WEIBO_URL, in the same web
 * view screen as a Weixin article.
 */
public class WeiboSrcActivity extends WeixinDetailsActivity {

	public static final String KEY_WEIBO_URL = "weiboUrl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Copied into KEY_WEIXIN before super.onCreate, so the URL is already under that key when
		// the parent screen starts.
		getIntent().putExtra(KEY_WEIXIN, getIntent().getStringExtra(KEY_WEIBO_URL));
		// The title is set after super.onCreate, on the parent's layout.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.weibo_details);
	}
}
