/*
 * Shows the web page whose URL arrives in the KEY_WEIXIN intent extra inside a WebView. The screen
 * has a title bar, a back button that closes it, and a progress bar that is hidden once loading
 * reaches 100. Links open in the same WebView, and the hardware back key steps back through the
 * page history before leaving the screen. When the extra is missing, an error toast is shown and
 * the WebView is never set up.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.activity;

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

public class WeixinDetailsActivity extends GestureDetectorActivity {

    /**
     * Intent extra key for the page URL; callers must put a String under it.
     */
    public static final String KEY_WEIXIN = "key_weixin";

    private ProgressBar mProgressBar;
    private String weixinSrcUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ((TextView) this.findViewById(R.id.tv_title)).setText(R.string.weixin_src);
        mProgressBar = (ProgressBar) findViewById(R.id.web_progress);

        this.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WeixinDetailsActivity.this.finish();
            }
        });

        weixinSrcUrl = this.getIntent().getStringExtra(KEY_WEIXIN);
        // On this path webView stays null, which onKeyDown checks for.
        if (weixinSrcUrl == null) {
            showShortToast(R.string.param_error);
        } else {
            webView = (WebView) findViewById(R.id.webView);
            webView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the WebView go to the activity's onTouchEvent, and its return
                    // value decides whether the WebView still receives the event.
                    return WeixinDetailsActivity.this.onTouchEvent(event);
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setDisplayZoomControls(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    WeixinDetailsActivity.this.showShortToast(R.string.load_error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL here and returning true keeps link navigation inside this
                    // WebView rather than handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is updated from the page's load progress of 0 to 100 and removed
                    // from the layout at 100.
                    mProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });

            webView.loadUrl(weixinSrcUrl);
            // 加载等待条的显示
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        // Back goes through the page history first; with another key, no history or no WebView,
        // the activity's default key handling runs instead.
        if ((webView != null) && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
