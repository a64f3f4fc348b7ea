/*
 * Lets the user edit the POC value and submit it. The watcher enables the submit button while text
 * exists. It also switches the length cap between 20 and 40 depending on whether
 * CommonUtils.containsChinese finds Chinese text, and check() applies matching minimums of 2 and
 * 4. doCommit posts the value with the account id. On a status "0" reply, the handler also saves
 * the entered text through setMemberUserAccount before opening the account info screen.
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

public class ModifyPOCActivity extends BaseActivity implements View.OnClickListener {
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
        setContentView(R.layout.activity_modify_poc);
        findViewById(R.id.btn_left).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.modify_poc);

        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        // The button stays disabled until the watcher sees text. The watcher is attached before
        // the "data" value is set, so a prefilled value enables the button right away.
        btn_commit.setEnabled(false);
        editText = (EditText) this.findViewById(R.id.editText);
        editText.addTextChangedListener(textWatcher);
        // This is the starting cap for non-Chinese text. The watcher replaces this filter on every
        // edit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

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
            // Chinese names are limited to 20 characters, others to 40
            if (CommonUtils.containsChinese(s.toString())) {
                // Replacing the filter only limits later input, so existing text longer than 20
                // characters is cut explicitly below.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if (s.length() > 20) {
                    // This deletes from the start and keeps the last 20 characters, so a
                    // 25-character value loses its first 5. The delete fires afterTextChanged
                    // again, but the length is then 20 and nothing more is removed.
                    s.delete(0, s.length() - 20);
                }
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            }
        }
    };

    private void doCommit() {
        if (check()) {
            AppModelHttpClient.modifyPOC(editText.getText().toString(),
                    Globals.preferencesUtils.getMemberUserAccountId(), handler);
        }
    }

    private boolean check() {
        String etPoc = editText.getText().toString();
        if ("".equals(etPoc.trim())
                || (CommonUtils.containsChinese(etPoc) ? etPoc.length() < 2 : etPoc.length() < 4)) {
            showShortToast(R.string.please_input_poc_correctly);
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showShortToast(R.string.modify_poc_fail);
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
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            showShortToast(response.optString("message"));
            if (response.optString("status").equalsIgnoreCase("0")) {
                // Among these screens, only this one writes the new value into preferences before
                // leaving.
                Globals.preferencesUtils.setMemberUserAccount(editText.getText().toString());
                ActivityJumper.jumpToAccountInfoActivity(ModifyPOCActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };
}
