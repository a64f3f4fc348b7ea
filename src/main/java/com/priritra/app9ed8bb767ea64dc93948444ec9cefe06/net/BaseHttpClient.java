/*
 * Sends asynchronous GET and POST requests on one shared AsyncHttpClient, turning each relative
 * path into a full URL by prefixing Constants.BASE_URL.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net;

import android.util.Log;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public final class BaseHttpClient {

	private static final String TAG = "BaseHttpClient";

	/**
	 * Static and shared, so every request from both methods goes through this one client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) { // 带参数，获取json对象或者数组
		client.get(getAbsoluteUrl(urlString), params, res);
		// Logs the full URL after the request is dispatched; post does not log.
		Log.i(TAG, getAbsoluteUrl(urlString));
	}

	private static String getAbsoluteUrl(String relativeUrl) {
        // Plain concatenation with no separator added, so the slash must already be present in
        // BASE_URL or in the path.
        return Constants.BASE_URL + relativeUrl;
	}

	public static void post(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) { // 带参数，获取json对象或者数组
		client.post(getAbsoluteUrl(urlString), params, res);
	}

}
