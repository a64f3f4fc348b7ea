/*
 * Edits the member's contact name and sends it to the server. A watcher keeps the commit button
 * enabled only while the field has text. The same watcher sets the length cap to 5 when
 * CommonUtils.containsChinese reports true, and to 10 otherwise. check() applies minimum lengths
 * before doCommit posts the text with the stored account id through modifyContact. The handler
 * toasts the server message and on status "0" opens the account info screen.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ModifyContactActivity extends BaseActivity implements View.OnClickListener {
	
	private Button btn_commit;
	private EditText editText;
	
	/**
	 * The watcher is created with the activity, before onCreate assigns editText and btn_commit.
	 * It is attached only in onCreate after both are set, so its first call finds them non-null.
	 */
	private final TextWatcher textWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (editText.getText().length() > 0) {
				btn_commit.setEnabled(true);
			} else {
				btn_commit.setEnabled(false);
			}
			
			// Example: pasting 7 characters that include a Chinese one sets the cap to 5 and
			// deletes the last two. The delete changes s again and re-enters this method, which
			// then finds length 5 and stops.
			if (CommonUtils.containsChinese(s.toString())) {
				editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
				if (s.length() > 5) {
					s.delete(5, s.length());
				}
			} else {
				// Without Chinese text the cap goes back to 10. Text already in the field is not
				// cut here.
				editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_poc);
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.modify_contact);
		
		btn_commit = (Button) findViewById(R.id.btn_right);
		btn_commit.setVisibility(View.VISIBLE);
		btn_commit.setOnClickListener(this);
		btn_commit.setEnabled(false);
		
		editText = (EditText) findViewById(R.id.editText);
		editText.setHint(R.string.register_item_label_contact_hint);
		// The watcher is attached before setText, so pre-filled text also sets the button state
		// and the cap.
		editText.addTextChangedListener(textWatcher);
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		
		String data = getIntent().getStringExtra("data");
		if (data != null) {
			editText.setText(data);
		}
	}
	
	/**
	 * Non-blank text with no Chinese needs at least 4 characters, so "abc" fails and "abcd"
	 * passes. Every other case needs at least 2. A failure toasts a hint and returns false, which
	 * stops the request.
	 */
	private boolean check() {
		boolean valid = true;
		String data = editText.getText().toString();
		if (!"".equals(data.trim()) && !CommonUtils.containsChinese(data)) {
			if (data.length() < 4) {
				valid = false;
			}
		} else {
			if (data.length() < 2) {
				valid = false;
			}
		}
		
		if (!valid) {
			showShortToast(R.string.please_input_contact_correctly);
		}
		
		return valid;
	}
	
	private void doCommit() {
		if (check()) {
			AppModelHttpClient.modifyContact(
					editText.getText().toString(), 
					Globals.preferencesUtils.getMemberUserAccountId(),
					handler);
		}
	}
	
	private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showShortToast(R.string.modify_contact_fail);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Skips dismissing when hasBeenDestroyed() reports true, since the reply can arrive
			// after the activity is gone.
			if (!hasBeenDestroyed())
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
			
			// On status "0" the account info screen opens with a slide animation. This activity is
			// not finished.
			if (data.optString("status").equalsIgnoreCase("0")) {
				ActivityJumper.jumpToAccountInfoActivity(ModifyContactActivity.this);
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
