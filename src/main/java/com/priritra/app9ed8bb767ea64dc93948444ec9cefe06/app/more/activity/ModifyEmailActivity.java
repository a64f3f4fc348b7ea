/*
 * Lets the user edit an email address and send it to the server. onCreate fills the field from the
 * "data" intent extra. The right title-bar button runs doCommit, which validates the address and
 * posts it with the account id from Globals.preferencesUtils. The handler field reports the
 * outcome: a dialog stays up while the request runs, a failure shows a toast, and a reply with
 * status "0" opens the account info screen.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class ModifyEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText editText;
    private Button btn_commit;

    /**
     * Both title-bar buttons share this listener. The left one closes the screen without sending,
     * and the right one submits.
     */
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
        title.setText(R.string.modify_email);

        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        editText = (EditText) this.findViewById(R.id.editText);
        // The email variation asks for an email keyboard layout but does not limit what can be
        // typed, so doCommit still checks the format.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setHint(R.string.register_item_label_email_hint);

        // The caller passes the current value under "data". When the extra is absent, the field
        // stays empty and shows the hint.
        String text = getIntent().getStringExtra("data");
        if (text != null) {
            editText.setText(text);
        }
    }

    private void doCommit() {
        String email = editText.getText().toString().trim();
        // An empty address is sent as is; only a non-empty one must be valid
        if (!"".equals(email) && !CommonUtils.checkMail(email)) {
            showShortToast(R.string.please_input_email_correctly);
            return;
        }
        AppModelHttpClient.modifyEmail(email, Globals.preferencesUtils.getMemberUserAccountId(), handler);
    }

    /**
     * This field is built when the activity is constructed, so it exists before any click can
     * reach doCommit. onStart and onFinish wrap the request with dialog 0.
     */
    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showShortToast(R.string.modify_email_fail);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The reply can arrive after the screen has been destroyed, so the dialog is only
            // dismissed while the activity is still alive.
            if (!hasBeenDestroyed())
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
            // The server's message is shown whatever the status is. optString returns an empty
            // string when a key is absent, so a missing status never equals "0" and the user stays
            // here.
            showShortToast(response.optString("message"));
            if (response.optString("status").equalsIgnoreCase("0")) {
                ActivityJumper.jumpToAccountInfoActivity(ModifyEmailActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };
}
