package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;

/**
 * Shows the original page of a Weibo post, from the URL passed in KEY_WEIBO_URL, with in-page back
 * navigation.
 */
public class WeiboSrcActivity extends GestureDetectorActivity {

	public static final String KEY_WEIBO_URL = "weiboUrl";

	private ProgressBar mProgressBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.weibo_details);
		mProgressBar = (ProgressBar) findViewById(R.id.web_progress);

		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String weiboUrl = getIntent().getStringExtra(KEY_WEIBO_URL);
		// Without a URL the WebView is never set up, and webView stays null.
		if (weiboUrl == null) {
			showShortToast(R.string.param_error);
			return;
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lets the activity's gesture handling still see swipes made on the page.
				return WeiboSrcActivity.this.onTouchEvent(event);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showShortToast(R.string.load_error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open in this WebView rather than in an external browser.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				}
			}
		});

		webView.loadUrl(weiboUrl);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and closes the screen only when there is none left.
		if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
