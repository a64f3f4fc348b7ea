/*
 * Lists recommended apps fetched once when the screen is created; each row shows a logo, a name,
 * an introduction and a download button that opens the app's Android URL with a view intent.
 * onCreate starts the list's refreshing state, turns pull gestures off and sends the request. The
 * handler parses the "data" array with Gson into AppRecommend objects and adds them to the
 * adapter, and onFinish ends the refreshing state whatever the outcome. The pull callbacks are
 * empty because pulling is disabled.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.AppRecommend;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class AppRecommendActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<FixedListView>, View.OnClickListener{

    private PullToRefreshFixedListView mListView;
    private AppRecommendListAdapter mAppRecommendListAdapter;

    private Button btnLeft;

    /**
     * Binds the four view ids passed to the superclass, dispatching on each view's id in
     * setViewValue.
     */
    static class AppRecommendListAdapter extends CommonAdapter<AppRecommend> {


        public AppRecommendListAdapter(Context context) {
            super(context, R.layout.app_recommend_item, new int[]{R.id.recLogo, R.id.recTitle,
                    R.id.recIntroduction, R.id.recDownload});
        }

        @Override
        protected void setViewValue(View view, final AppRecommend data) {
            switch (view.getId()) {
                case R.id.recLogo:
                    Globals.imageLoader.displayImage(data.getLogo(), (ImageView) view);
                    break;
                case R.id.recTitle:
                    simpleSetTextView((TextView) view, data.getName());
                    break;
                case R.id.recIntroduction:
                    simpleSetTextView((TextView) view, data.getIntroduction());
                    break;
                case R.id.recDownload:
                    Button downloadBtn = (Button) view;
                    // The listener is set again on every bind, so a recycled button opens the URL
                    // of the row it now shows, which the listener reaches through the final data.
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is wrapped in an ACTION_VIEW intent, so the system picks
                            // which installed app handles it.
                            Uri uri = Uri.parse(data.getAndUrl());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(i);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; other ids do nothing.
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommend_layout);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(R.string.appRecommend);

        btnLeft = (Button) findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);

        mAppRecommendListAdapter = new AppRecommendListAdapter(this);
        mListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
        // Shows the refreshing indicator while the request runs; onFinish in the handler turns it
        // off.
        mListView.setRefreshing();

        // Pauses image loading while the list is scrolled or flung (both flags true) and resumes
        // it when scrolling stops.
        mListView.setOnScrollListener(new PauseOnScrollListener(
                Globals.imageLoader, true, true
        ));
        mListView.setOnRefreshListener(this);
        // With the mode disabled, pull gestures start no refresh, which is why the two pull
        // callbacks below are empty.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAppRecommendListAdapter);
        ListView lv = mListView.getRefreshableView();
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
        lv.setDividerHeight(1);
        // The list loads only here; nothing on this screen requests it again.
        AppModelHttpClient.getAppRecList(recommendListHandler);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

    private AsyncHttpResponseHandler recommendListHandler = new SimpleJsonHttpResponseHandler() {

        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            try {
                // getInt and getString throw when a key is missing or has the wrong type; the
                // catch below handles that.
                if (response.getInt("status") == 0) {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // The anonymous TypeToken subclass keeps the List<AppRecommend> element type,
                    // which erasure would otherwise lose, so Gson builds AppRecommend objects.
                    Type recommendType = new TypeToken<List<AppRecommend>>() {
                    }.getType();
                    List<AppRecommend> appRecommends = gson.fromJson(response.getString("data"), recommendType);
                    mAppRecommendListAdapter.addData(appRecommends);
                    mAppRecommendListAdapter.notifyDataSetChanged();
                } else {
                    String message = response.getString("message");
                    showLongToast(message);
                }
            } catch (Exception e) {
                // A parse error is logged and sent through sendFailureMessage, so it ends in
                // onFailure and its toast like a network failure.
                LogUtil.error("getOrderList", e.toString());
                this.sendFailureMessage(e, e.toString());
            }
        }

        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            showShortToast(R.string.request_app_recommend_fail);
        }

        public void onFinish() {
            super.onFinish();
            // Runs after success or failure, so the refreshing indicator always stops.
            mListView.onRefreshComplete();
        }
    };
}
