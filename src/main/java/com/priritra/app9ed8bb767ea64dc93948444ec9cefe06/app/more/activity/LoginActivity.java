/*
 * Logs a member in with an account name and password. The login button is enabled only while both
 * fields have text. Pressing it runs doLogin, which checks lengths, hashes the password with
 * MD5.getMD5Code and sends the request with loginRespHandler. On a reply with status "0", the
 * handler stores the user id, the account and the logged-in flag in Globals.preferencesUtils and
 * closes the screen. The server's message is toasted in every case.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.MD5;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText accountEdit, passwordEdit;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.login_activity_title);
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.registerBtn).setOnClickListener(this);
		
		final Button loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		
		accountEdit = (EditText) findViewById(R.id.accountEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		// One watcher serves both fields, so each edit to either one re-checks both. Until the
		// first edit, the button's state comes from the layout.
		SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
				if (accountEdit.getText().length() > 0 && passwordEdit.getText().length() > 0) {
					loginBtn.setEnabled(true);
				} else {
					loginBtn.setEnabled(false);
				}
			}
		};
		accountEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
	}
	
	private void doLogin() {
		// Lengths are checked on trimmed text, so " ab " passes the account check as 2 characters.
		// The password hash, however, is taken from the untrimmed text.
		if (accountEdit.getText().toString().trim().length() < 2) {
			showShortToast(R.string.please_input_account_correctly);
		} else if (passwordEdit.getText().toString().trim().length() < 6) {
			showShortToast(R.string.please_input_pwd_correctly);
		} else {
			String pwdMd5 = MD5.getMD5Code(passwordEdit.getText().toString());
			// A null hash stops the request and shows a data error toast instead.
			if (pwdMd5 == null) {
				showShortToast(R.string.data_error);
			} else {
				// The account is sent as typed, not trimmed.
				AppModelHttpClient.login(accountEdit.getText().toString(), pwdMd5, loginRespHandler);
			}
		}
	}
	
	/**
	 * onStart and onFinish pair showDialog(0) with dismissDialog(0), so the dialog covers the
	 * whole request whether it succeeds or fails.
	 */
	private AsyncHttpResponseHandler loginRespHandler = new SimpleJsonHttpResponseHandler() {
		
		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.login_fail);
		}
		
		@Override
		public void onFinish() {
			dismissDialog(0);
		}
		
		@Override
		public void onStart() {
			showDialog(0);
		}
		
		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			
			String info = "";
			try {
				// The message is read first so it can be toasted whatever the status. If it or any
				// later key is missing, the catch replaces it with the login failure text.
				// Example: {"status":"1","message":"x"} toasts x and keeps the screen open.
				info = response.getString("message");
				if (response.getString("status").equals("0")) {
					JSONObject userDataJson = response.getJSONObject("data");
					
					Globals.preferencesUtils.setMemberUserAccountId(
							userDataJson.getString("user_id"));
					// The account saved is the field's current text, read when the reply arrives.
					Globals.preferencesUtils.setMemberUserAccount(accountEdit.getText().toString());
					Globals.preferencesUtils.setMemberUserLogin(true);
					
					finish();
				}
			} catch (Exception e) {
				info = getString(R.string.login_fail);
			}
			
			// This also runs after finish(), because finish does not stop the rest of this method.
			showShortToast(info);
		}
	};

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerBtn:
			ActivityJumper.jumpToRegisterActivity(this);
			break;
			
		case R.id.loginBtn:
			doLogin();
			break;
		
		case R.id.btn_left:
			finish();
			break;
		}
	}
}
