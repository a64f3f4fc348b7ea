/*
 * Edits the member's company info and sends it to the server. It follows the same flow as the
 * address screen, but uses a LimitedEditText and does not trim. onCreate pre-fills the field from
 * the "data" extra and turns the right title-bar button into the commit button. doCommit posts the
 * text with the stored account id through modifyCompanyInfo. The handler shows dialog 0 during the
 * request, toasts the server message and on status "0" opens account info.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.view.LimitedEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ModifyCompanyInfoActivity extends BaseActivity implements View.OnClickListener {
	
	private Button btn_commit;
	private LimitedEditText editText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_company_info);
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.modify_company_info);
		
		btn_commit = (Button) findViewById(R.id.btn_right);
		btn_commit.setVisibility(View.VISIBLE);
		btn_commit.setOnClickListener(this);
		
		editText = (LimitedEditText) findViewById(R.id.editText);
		
		// If the extra is absent, the field keeps what the layout defines.
		String data = getIntent().getStringExtra("data");
		if (data != null) {
			editText.setText(data);
		}
	}
	
	private void doCommit() {
		// Text is sent as typed, with leading and trailing spaces. Any length limit comes from
		// LimitedEditText or the layout, not from this class.
		AppModelHttpClient.modifyCompanyInfo(
				editText.getText().toString(), 
				Globals.preferencesUtils.getMemberUserAccountId(),
				handler);
	}
	
	private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showShortToast(R.string.modify_company_info_fail);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissDialog(0);
		}

		@Override
		public void onStart() {
			super.onStart();
			showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject data) {
			super.onSuccess(data);
			
			showShortToast(data.optString("message"));
			
			// optString gives "" for a missing status, so a reply without one counts as failure
			// without an exception. On success this activity stays in the back stack under the
			// account info screen.
			if (data.optString("status").equalsIgnoreCase("0")) {
				ActivityJumper.jumpToAccountInfoActivity(ModifyCompanyInfoActivity.this);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}
	};

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		
		case R.id.btn_right:
			doCommit();
			break;
		}
	}
}
