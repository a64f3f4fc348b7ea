/*
 * Shows a web map page in a WebView with scripts, DOM storage and geolocation turned on, and keeps
 * every navigation inside that same view. The client's `shouldOverrideUrlLoading` is where links
 * are handled: a request starting with the `BAIDU_SERVICE_IOS` scheme prefix is rewritten to the
 * `BAIDU_SERVICE_WEBAPP` web address before loading, so direction requests stay in the page. Load
 * errors become a short toast while an activity is attached.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.nearby.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;

public class NearbyFragment extends BaseFragment {

    private static final String TAG = "NearbyFragment";

    private static final String BAIDU_SERVICE_WEBAPP = "http://api.map.baidu.com/direction";
    /**
     * Scheme prefix the page may ask for on a direction request. `shouldOverrideUrlLoading` swaps
     * it for `BAIDU_SERVICE_WEBAPP`.
     */
    private static final String BAIDU_SERVICE_IOS = "baidumap://map/direction";
    private static final String BAIDU_MAP_URL = "http://map.baidu.com/";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.webview, container, false);
        WebView webView = (WebView) v.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Told only while the page has an activity; an error after it has gone is dropped.
                if (getActivity() != null)
                ((BaseFragmentActivity) getActivity()).showShortToast(R.string.load_error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e(TAG, "shouldInterceptRequest-----url:" + url);
                // Only logs; the default result is null, so the WebView still fetches every
                // resource itself.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading-----url:" + url);
                // A URL beginning with the prefix keeps its remaining path and query, with the
                // prefix replaced by the web address. `replace` changes every occurrence of the
                // prefix, not only the leading one.
                url = url.startsWith(BAIDU_SERVICE_IOS) ?
                        url.replace(BAIDU_SERVICE_IOS, BAIDU_SERVICE_WEBAPP) : url;
                view.loadUrl(url);
                // True tells the WebView the client has already handled this navigation, so it
                // does not also load the original URL.
                return true;//设置webview处理该url
            }
        });
        webView.loadUrl(BAIDU_MAP_URL);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        return v;
    }
}
