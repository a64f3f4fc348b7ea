/*
 * Shows the app's download code image: on create it requests the code URL and loads
 * data.AndroidAppAddress into the image view. A progress dialog covers the request, and a toast
 * reports an error status, a parse failure or a request failure.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeAppActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_code_app);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(R.string.codeApp);
        Button btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Declared final so the response callback below can load the image into it.
        final ImageView codeImage = (ImageView) findViewById(R.id.codeImage);
        AppModelHttpClient.getAppCodeUrl(new SimpleJsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // Dialog id 0 opens when the request starts and closes in onFinish after either
                // outcome.
                showDialog(0);
            }

            @Override
            public void onFinish() {
                dismissDialog(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Any status other than the string "0", ignoring case, shows the server message
                // and loads no image.
                if (!response.optString("status").equalsIgnoreCase("0"))
                    showShortToast(response.optString("message"));
                else {
                    try {
                        // Either a missing "data" object or a missing AndroidAppAddress key throws
                        // JSONException, which shows the parse-failure toast.
                        String address = response.getJSONObject("data").getString(
                                "AndroidAppAddress");
                        Globals.imageLoader.displayImage(address, codeImage);
                    } catch (JSONException e) {
                        showShortToast(R.string.parse_data_fail);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String s) {
                // A failed request only shows a toast, and the image view keeps whatever it showed
                // before.
                showShortToast(R.string.request_app_code_fail);
            }
        });
    }

}
