/*
 * Lets the user edit a telephone number and submit it. The field uses a phone keypad and a
 * 22-character cap. A watcher enables the submit button while text exists, and check() requires at
 * least 8 characters before doCommit posts the number with the account id from
 * Globals.preferencesUtils. The handler shows a dialog during the request, a toast on failure, and
 * opens the account info screen on a status "0" reply.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ModifyTelActivity extends BaseActivity implements View.OnClickListener {
    private EditText editText;
    private Button btn_commit;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                doCommit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the layout of the email, mobile and POC screens, changing only the title,
        // hint, input type and limits.
        setContentView(R.layout.activity_modify_poc);
        findViewById(R.id.btn_left).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.modify_tel);

        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        btn_commit.setEnabled(false);
        editText = (EditText) this.findViewById(R.id.editText);
        // The phone class brings up a dialling keypad. With the 22-character filter and check(),
        // this keeps submissions between 8 and 22 characters.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setHint(R.string.register_item_label_tel_hint);
        // The watcher is attached before the "data" extra is written, so a prefilled number
        // enables the button right away.
        editText.addTextChangedListener(textWatcher);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});

        String text = getIntent().getStringExtra("data");
        if (text!=null){
            editText.setText(text);
        }
    }

    private final TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getText().length() > 0) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }
    };

    private void doCommit() {
        if (check()) {
            AppModelHttpClient.modifyTel(editText.getText().toString(),
                    Globals.preferencesUtils.getMemberUserAccountId(), handler);
        }
    }

    private boolean check() {
        String tel = editText.getText().toString();
        // Example: a 7-character entry such as "5551234" is rejected. Eight spaces pass the length
        // test but fail the trim test. A value that passes is sent untrimmed.
        if ("".equals(tel.trim()) || tel.length() < 8) {
            showShortToast(R.string.please_input_tel_correctly);
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showShortToast(R.string.modify_tel_fail);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // This closes the dialog opened in onStart, whether the request succeeded or failed.
            dismissDialog(0);
        }

        @Override
        public void onStart() {
            super.onStart();
            showDialog(0);
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            showShortToast(response.optString("message"));
            // Any status other than "0", including a missing one, keeps the user on this screen
            // after the message is shown.
            if (response.optString("status").equalsIgnoreCase("0")) {
                ActivityJumper.jumpToAccountInfoActivity(ModifyTelActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };
}
