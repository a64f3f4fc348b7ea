/*
 * Shows a paged, pull-to-refresh list of Weixin articles with an optional ad carousel header, and
 * opens a tapped article's URL in a details screen. State is split by lifetime: the adapter and
 * mPage are made in onCreate and kept across view rebuilds, while the refresh list and ad panel
 * exist only between onCreateView and onDestroyView. Both pull directions call
 * AppModelHttpClient.getWeixinList with mPage as a string. respHandler then parses the JSON array
 * field by field, replaces rows for page 1 or appends them otherwise, and advances mPage.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.WeixinListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weixin;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeixinFragment extends MainBaseFragment implements PullToRefreshBase.OnRefreshListener2<FixedListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    private static final String TAG = "WeixinFragment";

    private PullToRefreshFixedListView mPullRefreshListView;
    private CommonAdapter<Weixin> mAdapter;
    private PauseOnScrollListener mPauseOnScrollListener;
    /**
     * Next page to request, sent as its decimal string; 1 means the next successful reply replaces
     * the list.
     */
    private int mPage;

    private AdPanelView mAdPanelView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter outlives the view, so only an empty list triggers a load when the view is
        // rebuilt; setRefreshing goes through the refresh listener and starts onPullDownToRefresh.
        if (mAdapter.isEmpty()) {
            mPullRefreshListView.setRefreshing();
        }

        if (mAdPanelView != null) {
            mAdPanelView.startAutoSlide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new WeixinListAdapter(getActivity());
        // Pauses image loading while the list is scrolled or flung.
        mPauseOnScrollListener = new PauseOnScrollListener(Globals.imageLoader, true, true);
        mPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ptr_fixed_list, container, false);

        mPullRefreshListView = (PullToRefreshFixedListView) view.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnScrollListener(mPauseOnScrollListener);
        mPullRefreshListView.setOnItemClickListener(this);

        final ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setDivider(null);

        // The ad header is added only when the global Weixin ad list has entries, and before
        // setAdapter so the list can wrap the adapter with the header row.
        if (!Globals.weixinAdList.isEmpty()) {
            mAdPanelView = new AdPanelView(getActivity(), R.id.adViewPager);
            mAdPanelView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ad_panel_height)));
            mAdPanelView.setData(Globals.weixinAdList);
            actualListView.addHeaderView(mAdPanelView);
        }
        actualListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Globals.imageLoader.stop();

        if (mAdPanelView != null) {
            mAdPanelView.stopAutoSlide();
            mAdPanelView.setData(Collections.emptyList());
            // The panel is stopped and detached before the reference is dropped, so
            // onActivityCreated only restarts a panel that belongs to the current view.
            mPullRefreshListView.getRefreshableView().removeHeaderView(mAdPanelView);
            mAdPanelView = null;
        }

        // Cleared so that handler callbacks arriving after the view is gone skip the refresh
        // widget.
        mPullRefreshListView = null;
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<FixedListView> refreshView) {
        Log.i(TAG, "onPullDownToRefresh");
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Example: with mPage at 4, pulling down sends "1"; the reply clears the adapter and mPage
        // becomes 2.
        mPage = 1;
        AppModelHttpClient.getWeixinList(String.valueOf(mPage), respHandler);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<FixedListView> refreshView) {
        Log.i(TAG, "onPullUpToRefresh");
        // Sends mPage as left by the last success; a failure or non-zero status leaves it
        // unchanged, so the next pull-up retries the same page.
        AppModelHttpClient.getWeixinList(String.valueOf(mPage), respHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes the adapter's data; the position would also count
        // the ad header row.
        Weixin item = mAdapter.getData().get((int) id);
        if (item != null) {
            // Only the article URL is passed to the details screen.
            ActivityJumper.jumpToWeixinDetailsActivity(getActivity(), item.getWeiXinUrl());
        }
    }

    /**
     * Both pull directions share this handler, so mPage alone decides whether a reply replaces or
     * appends rows.
     */
    protected final SimpleJsonHttpResponseHandler respHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            getRealActivity().showShortToast(R.string.request_weibo_fail);
        }

        @Override
        public void onFinish() {
            // A request can finish after onDestroyView, so the widget is touched only while it
            // still exists.
            if (mPullRefreshListView != null) {
                mPullRefreshListView.onRefreshComplete();
            }
        }

        @Override
        public void onStart() {
            if (mPullRefreshListView != null) {
                mPullRefreshListView.setRefreshing();
            }
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            String status = response.optString("status");
            // A status other than "0" shows the server's message and leaves both the rows and
            // mPage as they were.
            if (!status.equals("0")) {
                getRealActivity().showShortToast(response.optString("message"));
            } else {
                List<Weixin> weixinList = new ArrayList<Weixin>();

                try {
                    // getJSONArray throws when "data" is missing or not an array; the catch below
                    // then leaves an empty list.
                    JSONArray array = response.getJSONArray("data");
                    JSONObject item = null;
                    for (int i = 0; i < array.length(); i++) {
                        item = array.getJSONObject(i);
                        // Each element must carry all four keys with matching types; the first
                        // missing or mistyped one throws JSONException and ends the loop.
                        weixinList.add(new Weixin(item.getInt("winXinID"), item.getString("weiXinTitle"), item.getString("weiXinUrl"),
                                item.getString("weiXinTitleImgUrl")));
                    }
                } catch (JSONException e) {
                    // Items parsed before the error are kept: if the third of five elements lacks
                    // weiXinUrl, the first two are still shown.
                    e.printStackTrace();
                }

                // On page 1 the old rows are cleared even when the parsed list is empty.
                if (mPage == 1) {
                    mAdapter.clearData();
                }
                mAdapter.addData(weixinList);
                mAdapter.notifyDataSetChanged();

                // mPage advances after any status "0" reply, including one whose parsing stopped
                // early or produced no items.
                mPage++;
            }
        }
    };
}
