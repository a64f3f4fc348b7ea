/*
 * Shows one news article and offers commenting and sharing for it. `onCreate` reads the
 * `KEY_NEWS_ID` extra and requests the details. On status "0" the JSON data becomes `mDetails`,
 * and its HTML content is loaded into the WebView with a style that sizes every image. The comment
 * button and a right-to-left fling both open the comment screen for the same id. Sharing works
 * only once details have loaded: it removes each share platform's stored account, then opens the
 * share panel with the Android download URL. Share results come back through `OneKeyShareCallback`
 * as toasts.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.NewsDetails;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class NewsDetailsActivity extends GestureDetectorActivity implements View.OnClickListener {
    /**
     * Intent extra key for the article id; `NewsCommentActivity` reads the same literal
     * `"newsId"`.
     */
    public static final String KEY_NEWS_ID = "newsId";

    private WebView webView;
    /**
     * Null until a details request succeeds; the share button does nothing while it is null.
     */
    private NewsDetails mDetails;
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.news_details);
        findViewById(R.id.btn_left).setOnClickListener(this);
        Button btn_comment = (Button) findViewById(R.id.btn_right);
        btn_comment.setVisibility(View.VISIBLE);
        btn_comment.setBackgroundResource(R.drawable.selector_top_bar_comment_btn);
        btn_comment.setOnClickListener(this);
        Button shareBtn = (Button) findViewById(R.id.btn_share);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);

        newsId = getIntent().getStringExtra(KEY_NEWS_ID);
        if (!TextUtils.isEmpty(newsId)) {
            AppModelHttpClient.getNewsDetails(newsId, newsDetailsHandler);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    protected void onFlingR2L() {
        if (!TextUtils.isEmpty(newsId)) {
            ActivityJumper.jumpToNewsCommentActivity(this, newsId);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                if (!TextUtils.isEmpty(newsId)) {
                    ActivityJumper.jumpToNewsCommentActivity(this, newsId);
                } else {
                    showShortToast(R.string.param_error);
                }
                break;
            case R.id.btn_share:
                // Ignored until the details have loaded, because the share URL comes from
                // `mDetails`.
                if (mDetails != null) {
                    Platform[] platformList = ShareSDK.getPlatformList(this);
                    if (platformList != null) {
                        for (int i = 0; i < platformList.length; i++) {
                            Platform platform = platformList[i];
                            // Clears the saved login of every platform before each share.
                            platform.removeAccount();
                        }
                    }
                    // The shared link is the Android download URL from the details, not the
                    // article page.
                    String shareUrl = mDetails.getDownLoadUrlAndroid();
                    CommonUtils.showOnekeyshare(this, shareUrl, new OneKeyShareCallback());
                }
                break;
        }

    }

    private AsyncHttpResponseHandler newsDetailsHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            showShortToast(R.string.request_news_details_fail);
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
        public void onSuccess(JSONObject jsonObject) {
            String status = jsonObject.optString("status");
            // Against "0", `equalsIgnoreCase` behaves the same as `equals`.
            if (status.equalsIgnoreCase("0")) {
                String data = jsonObject.optString("data");
                mDetails = Globals.gson.fromJson(data, NewsDetails.class);
                String html = mDetails.getNewsContent();
                // The style block is appended after the content, but its rule still applies to
                // every img, fixing each at 250 by 250 pixels.
                html = html.concat("<style type='text/css'>img{width:250px; height:250px;}</style>");
                // With a null base URL, relative references in the content resolve against
                // about:blank; the HTML is decoded as UTF-8.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

            } else {
                showShortToast(jsonObject.optString("message"));
            }
        }
    };

    /**
     * Each callback posts its toast through `runOnUiThread`, because toasts belong on the main
     * thread and the listener is not guaranteed to be called there.
     */
    private class OneKeyShareCallback implements PlatformActionListener {

        @Override
        public void onCancel(Platform platform, int action) {
            NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(R.string.share_canceled);
                }
            });
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> arg2) {
            NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(R.string.share_completed);
                }
            });
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(R.string.share_failed);
                }
            });
        }
    }
}
