/*
 * Changes the account password. Three fields (old, new and confirmation) share one 24-character
 * filter and one watcher, which enables the submit button only when all three hold text. doCommit
 * runs checkPassword and then posts the old and new passwords with the account id from
 * Globals.preferencesUtils. The handler shows a dialog during the request, a toast on failure, and
 * opens the account info screen on a status "0" reply.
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
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmNewPwdEdit;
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
        setContentView(R.layout.activity_modify_password);
        findViewById(R.id.btn_left).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.modify_password);

        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        // No intent data fills these fields, so the button stays disabled until the user types in
        // all three.
        btn_commit.setEnabled(false);

        oldPwdEdit = (EditText) findViewById(R.id.oldPwdEdit);
        newPwdEdit = (EditText) findViewById(R.id.newPwdEdit);
        confirmNewPwdEdit = (EditText) findViewById(R.id.confirmNewPwdEdit);
        // One filter array is shared by all three fields. With checkPassword, this means the old
        // and new passwords must be 6 to 24 characters.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(24)};
        oldPwdEdit.setFilters(inputFilters);
        newPwdEdit.setFilters(inputFilters);
        confirmNewPwdEdit.setFilters(inputFilters);
        oldPwdEdit.addTextChangedListener(textWatcher);
        newPwdEdit.addTextChangedListener(textWatcher);
        // A single watcher serves all three fields, which is why it reads every field rather than
        // the Editable it is given.
        confirmNewPwdEdit.addTextChangedListener(textWatcher);
    }

    private final TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (oldPwdEdit.getText().length() > 0 && newPwdEdit.getText().length() > 0
                    && confirmNewPwdEdit.getText().length() > 0) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }
    };

    private void doCommit() {
        if (!checkPassword()) {
            return;
        }

        // Only the old and new passwords are sent. The confirmation is used only locally.
        AppModelHttpClient.modifyPassword(oldPwdEdit.getText().toString(), newPwdEdit.getText().toString(),
                Globals.preferencesUtils.getMemberUserAccountId(), handler);
    }

    /**
     * The checks run in order (old, new, confirmation), and only the first problem gets a toast.
     * Example: old "secret1" with new "abc12" (5 characters) fails the second check. New "abc123"
     * with confirmation "abc124" fails the third.
     */
    private boolean checkPassword() {
        String password = oldPwdEdit.getText().toString();
        // The trim test rejects only all-space input. Otherwise, spaces count toward the
        // 6-character minimum.
        if ("".equals(password.trim()) || password.length() < 6) {
            showShortToast(R.string.please_input_old_pwd_correctly);
            return false;
        }
        password = newPwdEdit.getText().toString();
        if ("".equals(password.trim()) || password.length() < 6) {
            showShortToast(R.string.please_input_new_pwd_correctly);
            return false;
        }
        password = confirmNewPwdEdit.getText().toString();
        // The comparison is exact, including case and spaces. The confirmation needs no length
        // check of its own because it must equal the new password, which has already been checked.
        if (!newPwdEdit.getText().toString().equals( password)) {
            showShortToast(R.string.please_input_confirm_new_pwd_correctly);
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showShortToast(R.string.modify_password_fail);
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
                ActivityJumper.jumpToAccountInfoActivity(ModifyPasswordActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };
}
