/*
 * Displays one supply or wanted message whose details are requested in onCreate using the
 * KEY_SUPPLY_ID extra; the response handler stores mDetails and fills the views. The company
 * button and the report link act only once mDetails is set, while the comment button and a
 * right-to-left fling both open the comment page with the same id. A report first asks for
 * confirmation, then sends the id with the logged-in member's account id or an empty one, and its
 * handler only shows the server message.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.SupplyDetails;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

//供求详情页
public class SupplyDetailsActivity extends GestureDetectorActivity implements OnClickListener {

    /**
     * Intent extra key for the message id; its value is the same key SupplyCommentActivity reads.
     */
    public static final String KEY_SUPPLY_ID = "sMessageId";

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private ImageView image;
    private TextView reportText;
    private Button companyBtn;
    private TextView tv_title;

    private String mSMessageID;
    /**
     * Null until a details response with status "0" is parsed; onClick checks it before the
     * company jump or a report.
     */
    private SupplyDetails mDetails;

    // 供求详情请求回调
    private AsyncHttpResponseHandler supplyDetailsResponseHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onStart() {
            showDialog(0);
        }

        @Override
        public void onFinish() {
            dismissDialog(0);
        }

        @Override
        public void onSuccess(JSONObject json) {
            super.onSuccess(json);
            String status = json.optString("status");
            // A non-"0" status shows the message and returns, leaving the views empty and mDetails
            // unchanged.
            if (!status.equalsIgnoreCase("0")) {
                showShortToast(json.optString("message"));
                return;
            }

            String dataStr = json.optString("data");
            mDetails = Globals.gson.fromJson(dataStr, SupplyDetails.class);

            titleText.setText(mDetails.getsMessageTitle());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // The add time is parsed as epoch milliseconds; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            String time = format.format(new Date(Long.parseLong(mDetails.getsMessageAddTime())));
            timeText.setText(time);
            contentText.setText(mDetails.getsMessageContent());
            // The report link becomes visible only after details have loaded.
            reportText.setVisibility(View.VISIBLE);

            // 显示图片
            String imageUrl = mDetails.getsMessageImage();
            // Only a null URL hides the image; any non-null value, including an empty one, is
            // passed to the image loader.
            if (imageUrl != null) {
                image.setVisibility(View.VISIBLE);
                Globals.imageLoader.displayImage(imageUrl, image);
            } else {
                image.setVisibility(View.GONE);
            }

            companyBtn.setText(mDetails.getAccountUserLinkName());
            // Type "1" titles the page as a wanted message; any other value, null included, titles
            // it as a supply.
            if ("1".equals(mDetails.getsMessageType())) {
                tv_title.setText(R.string.wanted_details);
            } else {
                tv_title.setText(R.string.supply_details);
            }
        }

        @Override
        public void onFailure(Throwable e, String errorResponse) {
            super.onFailure(e, errorResponse);
            showShortToast(R.string.request_supply_details_fail);
        }
    };

    // 求购信息举报回调
    private AsyncHttpResponseHandler reportResponseHandler = new SimpleJsonHttpResponseHandler() {
        @Override
        public void onStart() {
            showDialog(0);
        }

        @Override
        public void onFinish() {
            dismissDialog(0);
        }

        @Override
        public void onSuccess(JSONObject json) {
            super.onSuccess(json);
            // The server message is shown whatever the status.
            String message = json.optString("message");
            showShortToast(message);
        }

        @Override
        public void onFailure(Throwable e, String errorResponse) {
            super.onFailure(e, errorResponse);
            showShortToast(R.string.request_supply_report_fail);
        }
    };

    @Override
    protected void onFlingR2L() {
        // Same target as the comment button, but with no toast when the id is missing.
        if (!TextUtils.isEmpty(mSMessageID)) {
            ActivityJumper.jumpToSupplyCommentActivity(this, mSMessageID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supply_details);

        tv_title = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.btn_left).setOnClickListener(this);
        Button commentBtn = (Button) findViewById(R.id.btn_right);
        commentBtn.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.titleText);
        timeText = (TextView) findViewById(R.id.timeText);
        contentText = (TextView) findViewById(R.id.contentText);
        reportText = (TextView) findViewById(R.id.reportText);
        reportText.setOnClickListener(this);
        image = (ImageView) findViewById(R.id.image);
        companyBtn = (Button) findViewById(R.id.companyBtn);
        companyBtn.setOnClickListener(this);

        mSMessageID = getIntent().getStringExtra(KEY_SUPPLY_ID);
        // Without an id no request is made, so mDetails stays null and the company and report
        // actions do nothing.
        if (!TextUtils.isEmpty(mSMessageID)) {
            AppModelHttpClient.getSupplyDetails(mSMessageID, supplyDetailsResponseHandler);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        supplyDetailsResponseHandler = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.companyBtn:
                if (mDetails != null) {
                    // Jumps using the account id taken from the loaded details.
                    ActivityJumper.jumpToCompanyDetailsActivity(this, mDetails.getAccountID());
                }
                break;
            case R.id.btn_right:
                if (!TextUtils.isEmpty(mSMessageID)) {
                    ActivityJumper.jumpToSupplyCommentActivity(this, mSMessageID);
                } else {
                    showShortToast(R.string.param_error);
                }
                break;
            case R.id.reportText:
                if (mDetails != null) {
                    // 弹出确认框
                    showConfirmReportDialog();
                }
                break;
        }
    }

    // 显示确认举报对话框
    private void showConfirmReportDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.tip_confirm_report)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is checked again when the user confirms.
                        if (!TextUtils.isEmpty(mSMessageID)) {
                            // An empty account id is sent when no member is logged in.
                            String accountId = "";
                            if (Globals.preferencesUtils.isMemberUserLogin()) {
                                accountId = Globals.preferencesUtils.getMemberUserAccountId();
                            }
                            AppModelHttpClient.report(mSMessageID, accountId, reportResponseHandler);
                        } else {
                            showShortToast(R.string.param_error);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
