/*
 * Extends the loopj JSON response handler so that success and failure bodies are logged, and keeps
 * an isStart flag that is true between onStart and onFinish.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class SimpleJsonHttpResponseHandler extends JsonHttpResponseHandler{
	
	/**
	 * Set by onStart and cleared by onFinish; it stays false before the first request, so polling
	 * it shows whether a request is running.
	 */
	private boolean isStart = false;

	@Override
	public void onFailure(Throwable error, String content) {
		LogUtil.error("SimpleJsonHttpResponseHandler", error.toString());
	}

	@Override
	public void onFinish() {
		setStart(false);
	}

	@Override
	public void onStart() {
		setStart(true);
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.error("SimpleJsonHttpResponseHandler", response.toString());
	}

	public boolean isStart() {
		return isStart;
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	
	

}
