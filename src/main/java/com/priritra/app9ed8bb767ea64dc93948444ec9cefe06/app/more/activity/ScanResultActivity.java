package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener{

	public static final String KEY_RESULT="result";
	public static final String KEY_BITMAP="bitmap";
	public static final String HTTP_PREFIX="http://";
	/**
	 * Static so the scanner can hand over the captured image without putting a bitmap in the
	 * intent; it is recycled and cleared when this screen finishes (a rotation keeps it).
	 */
	public static Bitmap bitmap=null;
	/**
	 * Set only when the result is a web address; onKeyDown checks it for null before using the web
	 * history.
	 */
	private WebView webView; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_result);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.code_scan_result);
		Button btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		Button btn_right=(Button)findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setBackgroundResource(R.drawable.selector_capture_btn);
		btn_right.setOnClickListener(this);
		
		String result=getIntent().getStringExtra(KEY_RESULT);
		// A missing result inflates neither stub, leaving the screen with only its title bar.
		if(result!=null)
		{
			if(result.startsWith(HTTP_PREFIX) || result.startsWith("https://"))
			{
				webView = (WebView)((ViewStub)findViewById(R.id.webViewStub)).inflate();
				// Downloads are passed to an external browser, since the WebView does not save
				// files itself.
				webView.setDownloadListener( new DownloadListener() { 
					@Override
					public void onDownloadStart(String url, String userAgent,
							String contentDisposition, String mimetype,
							long contentLength) {
						ActivityJumper.jumpToBrowser(ScanResultActivity.this, url);
					} 
				});
			    webView.getSettings().setJavaScriptEnabled(true);   
			    webView.setWebViewClient(new WebViewClient(){ 
			    	@Override
			    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    		showShortToast(R.string.load_error);
			    	}

			    	// Returning true after loading the URL here keeps followed links inside this
			    	// WebView instead of opening another app.
			    	@Override
			    	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			    		view.loadUrl(url);
			    		return true;   
			    	}
			    });
			    webView.loadUrl(result);
			}
			else
			{
				View view=((ViewStub)findViewById(R.id.textScanResultViewStub)).inflate();
				((TextView)view.findViewById(R.id.codeInfoText)).setText(result);
				((ImageView)findViewById(R.id.codeImage)).setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			ActivityJumper.jumpToCodeScanActivity(this);
			// Finishing after the jump means that leaving the new scanner does not return to this
			// old result.
			finish();
			break;
		default:
			break;
		}
	}
	@Override   
	protected void onDestroy() {
	  super.onDestroy();   
	  if(bitmap!=null && isFinishing()){
		  bitmap.recycle();
		  bitmap=null;
	  }
	}   
	
	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	  // Back first moves back through pages opened in the WebView; only when there is no history
	  // does it close the screen.
	  if (webView != null && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {    
	    webView.goBack();   
	    return true; 
	  }   
	    return super.onKeyDown(keyCode, event);
	}

}
