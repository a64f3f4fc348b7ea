/*
 * Lets the user edit a mobile number and submit it. A text watcher keeps the submit button enabled
 * only while the field holds text. check() then requires exactly eleven characters before doCommit
 * posts the number with the account id from Globals.preferencesUtils. The handler shows a dialog
 * during the request, a toast on failure, and opens the account info screen on a status "0" reply.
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

public class ModifyMobileActivity extends BaseActivity implements View.OnClickListener {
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
        title.setText(R.string.modify_mobile);

        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        // The button starts disabled. The watcher turns it on once the field has any text,
        // including text set from the intent extra.
        btn_commit.setEnabled(false);
        editText = (EditText) this.findViewById(R.id.editText);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setHint(R.string.register_item_label_mobile_hint);
        // The watcher is registered before the "data" extra is written into the field. A prefilled
        // number therefore fires afterTextChanged and enables the button.
        editText.addTextChangedListener(textWatcher);
        // With the minimum in check(), this cap means only an entry of exactly 11 characters is
        // ever submitted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        String text = getIntent().getStringExtra("data");
        if (text!=null){
            editText.setText(text);
        }
    }

    /**
     * This field is initialised when the activity is constructed, so it is non-null by the time
     * onCreate registers it.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is judged here. Length and content are checked later in check().
            if (editText.getText().length() > 0) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }
    };

    private void doCommit() {
        if (check()) {
            // The number is sent as typed, without trimming.
            AppModelHttpClient.modifyMobile(editText.getText().toString(),
                    Globals.preferencesUtils.getMemberUserAccountId(), handler);
        }
    }

    private boolean check() {
        String mobile = editText.getText().toString();
        // Example: a ten-digit entry is rejected with a toast. Eleven spaces pass the length test
        // but fail the trim test. Because the filter caps input at 11, any value that passes has
        // exactly 11 characters.
        if ("".equals(mobile.trim()) || mobile.length() < 11) {
            showShortToast(R.string.please_input_mobile_correctly);
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showShortToast(R.string.modify_mobile_fail);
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
            // A status of "0" counts as success. Any other status, or none, leaves the user on
            // this screen after the message toast.
            if (response.optString("status").equalsIgnoreCase("0")) {
                ActivityJumper.jumpToAccountInfoActivity(ModifyMobileActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };
}
