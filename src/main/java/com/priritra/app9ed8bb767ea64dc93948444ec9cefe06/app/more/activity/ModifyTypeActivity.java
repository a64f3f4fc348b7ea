/*
 * Lets the user pick a company type from a list fetched from the server and submit it for the
 * current member account. onCreate wires the back, commit and type views, then requests the type
 * list. companyTypesHandler fills mCompanyTypeList and preselects its first entry, and
 * showSelectTypeDialog lets the user switch to another. The chosen type's name sits in typeText's
 * text and its id in typeText's tag, and the text watcher enables commit once a name is shown.
 * doCommit checks the tag and sends the id through modifyType; handler shows a progress dialog and
 * returns to the account info screen when the reply's status is "0".
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.CompanyType;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyTypeActivity extends BaseActivity implements View.OnClickListener {
    private TextView typeText;
    private Button btn_commit;

    /**
     * Filled only by companyTypesHandler on a status "0" reply; its positions match the item
     * indices of the select dialog, which map a click back to a type.
     */
    private List<CompanyType> mCompanyTypeList = new ArrayList<CompanyType>();

    /**
     * Passes only when typeText carries a tag, which is set together with the text whenever a type
     * is preselected or chosen; the tag is cast to String, so ids stored there must be strings.
     */
    private boolean checkType() {
        Object tag = typeText.getTag();
        String type = tag == null ? null : (String) tag;
        if (null == type) {
            showShortToast(R.string.tip_re_select_type);

            return false;
        }

        return true;
    }

    private void doCommit() {
        if (checkType()) {
            // Sends the tag, which holds the type id rather than the visible name; the account id
            // is read from stored preferences.
            AppModelHttpClient.modifyType(typeText.getTag().toString(), Globals.preferencesUtils.getMemberUserAccountId(), handler);
        }
    }

    /**
     * Keeps commit disabled until typeText shows a name; since the name and tag are always set
     * together here, this tracks whether a type has been chosen.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        public void afterTextChanged(Editable s) {
            if (typeText.getText().length() > 0) {
                btn_commit.setEnabled(true);
            } else {
                btn_commit.setEnabled(false);
            }
        }
    };

    /**
     * Handles the modify request; onStart and onFinish bracket it with dialog 0, so the progress
     * dialog stays up for the whole request.
     */
    private AsyncHttpResponseHandler handler = new SimpleJsonHttpResponseHandler() {
        @Override
        public void onFailure(Throwable throwable, String content) {
            super.onFailure(throwable, content);
            showShortToast(R.string.modify_type_fail);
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
            // The server's message is shown whatever the status is, on success and on rejection
            // alike.
            showShortToast(response.optString("message"));
            // A status of "0" means the change was accepted; only then does the screen move on.
            if (response.optString("status").equalsIgnoreCase("0")) {
                ActivityJumper.jumpToAccountInfoActivity(ModifyTypeActivity.this);
                // Slides in from the left and out to the right, so the jump looks like going back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        }
    };

    /**
     * Loads the type list; on failure it offers a retry that reissues the same request with this
     * same handler.
     */
    private AsyncHttpResponseHandler companyTypesHandler = new SimpleJsonHttpResponseHandler() {
        @Override
        public void onFailure(Throwable throwable, String content) {
            showShortToast(R.string.request_company_type_fail);
            showReloadDialog();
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
            if (!response.optString("status").equals("0")) {
                showShortToast(response.optString("message"));
            } else {
                String jsonStr = response.optString("data");
                // Parses the "data" field, a JSON array string, into CompanyType objects with the
                // shared Gson instance.
                List<CompanyType> companyTypes = Globals.gson.fromJson(jsonStr, new TypeToken<List<CompanyType>>() {
                }.getType());

                // Clearing before adding keeps a retried load from duplicating entries.
                mCompanyTypeList.clear();
                mCompanyTypeList.addAll(companyTypes);

                //默认显示公司类型的第一条
                if (!mCompanyTypeList.isEmpty()) {
                    CompanyType companyType = mCompanyTypeList.get(0);
                    typeText.setText(companyType.getcTypeName());
                    typeText.setTag(companyType.getcTypeId());
                }
            }
        }
    };

    /**
     * Cancel only closes the dialog, leaving the type unset, so checkType still blocks a commit.
     */
    private void showReloadDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.wanna_retry).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppModelHttpClient.getCompanyTypes(companyTypesHandler);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Labels are built in list order, so the clicked index which maps straight back to
     * mCompanyTypeList; with an empty list the dialog shows no items.
     */
    private void showSelectTypeDialog() {
        String[] values = new String[mCompanyTypeList.size()];

        for (int i = 0; i < mCompanyTypeList.size(); i++) {
            values[i] = mCompanyTypeList.get(i).getcTypeName();
        }

        new AlertDialog.Builder(this).setTitle(R.string.register_item_type_hint).setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CompanyType companyType = mCompanyTypeList.get(which);
                typeText.setText(companyType.getcTypeName());
                typeText.setTag(companyType.getcTypeId());
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                doCommit();
                break;
            case R.id.typeText:
                showSelectTypeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_type);
        findViewById(R.id.btn_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.modify_type);
        btn_commit = (Button) findViewById(R.id.btn_right);
        btn_commit.setVisibility(View.VISIBLE);
        btn_commit.setOnClickListener(this);
        // Stays disabled until the text watcher sees a type name.
        btn_commit.setEnabled(false);

        typeText = (TextView) findViewById(R.id.typeText);
        typeText.addTextChangedListener(textWatcher);
        typeText.setOnClickListener(this);

        // Starts loading types at once; a tap on typeText before the reply arrives opens an empty
        // dialog.
        AppModelHttpClient.getCompanyTypes(companyTypesHandler);
    }
}
