/*
 * Shows a paged, pull-to-refresh list of Weibo items with an optional ad carousel as the list
 * header, and opens a details screen when a row is tapped. The adapter and page counter are
 * created in onCreate and outlive the view, while the refresh list and ad panel are built in
 * onCreateView and dropped in onDestroyView. Pull-down and pull-up both send mPage to
 * AppModelHttpClient.getWeiboList, and the shared weiboListHandler replaces or appends rows and
 * advances mPage only on a reply whose status is "0".
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.WeiboListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class WeiboFragment extends MainBaseFragment implements PullToRefreshBase.OnRefreshListener2<FixedListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    private PullToRefreshFixedListView mPullRefreshListView;
    private CommonAdapter<Weibo> mAdapter;
    private PauseOnScrollListener mPauseOnScrollListener;
    /**
     * Next page number to request; 1 means the next successful reply replaces the list instead of
     * appending. It is reset to 1 on pull-down and incremented after each successful reply.
     */
    private int mPage;

    private AdPanelView mAdPanelView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter lives as long as the fragment, so a rebuilt view keeps its existing rows and
        // only an empty list triggers a load. setRefreshing goes through the registered refresh
        // listener, which starts onPullDownToRefresh.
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
        mAdapter = new WeiboListAdapter(getActivity());
        // Pauses image loading while the list is scrolled or flung, so rows don't fetch images
        // mid-scroll.
        mPauseOnScrollListener = new PauseOnScrollListener(Globals.imageLoader, true, true);
        mPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ptr_fixed_list, container, false);

        mPullRefreshListView = (PullToRefreshFixedListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH lets a pull-down reload page 1 and a pull-up load the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnScrollListener(mPauseOnScrollListener);
        mPullRefreshListView.setOnItemClickListener(this);

        final ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setDivider(null);

        // The ad header exists only when the global ad list has entries, and it is added before
        // setAdapter so the list can wrap the adapter with the header row.
        if (!Globals.weiboAdList.isEmpty()) {
            mAdPanelView = new AdPanelView(getActivity(), R.id.adViewPager);
            mAdPanelView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ad_panel_height)));
            mAdPanelView.setData(Globals.weiboAdList);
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
            // Auto-slide is stopped and the header removed before the reference is dropped, so
            // onActivityCreated only restarts a panel that belongs to the current view.
            mAdPanelView.setData(Collections.emptyList());
            mPullRefreshListView.getRefreshableView().removeHeaderView(mAdPanelView);
            mAdPanelView = null;
        }

        // Cleared so handler callbacks that arrive after the view is gone skip the refresh widget.
        mPullRefreshListView = null;
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<FixedListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Example: after two loads mPage is 3; pulling down resets it to 1, the reply clears the
        // adapter, and mPage becomes 2 again.
        mPage = 1;
        AppModelHttpClient.getWeiboList(mPage, weiboListHandler);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<FixedListView> refreshView) {
        // Requests mPage as left by the last success; a failed or non-zero-status reply leaves
        // mPage unchanged, so the next pull-up asks for the same page again.
        AppModelHttpClient.getWeiboList(mPage, weiboListHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes the adapter's data; the position would also count
        // the ad header row.
        Weibo item = mAdapter.getData().get((int) id);
        if (item != null) {
            ActivityJumper.jumpToWeiboDetailsActivity(getActivity(), item);
        }
    }

    private AsyncHttpResponseHandler weiboListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            getRealActivity().showShortToast(R.string.request_weibo_fail);
        }

        @Override
        public void onFinish() {
            // A request may still be running when the view is destroyed, so every touch of the
            // refresh widget checks for null first.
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
            // A status other than "0" shows the server's message and changes neither the list nor
            // mPage.
            if (!status.equals("0")) {
                getRealActivity().showShortToast(response.optString("message"));
            } else {
                String data = response.optString("data");

                // The anonymous TypeToken subclass keeps the List<Weibo> element type at runtime
                // so Gson can build Weibo objects.
                List<Weibo> weiboList = Globals.gson.fromJson(data, new TypeToken<List<Weibo>>() {
                }.getType());

                // Page 1 replaces the rows; later pages append to them.
                if (mPage == 1) {
                    mAdapter.clearData();
                }
                mAdapter.addData(weiboList);
                mAdapter.notifyDataSetChanged();

                mPage++;
            }
        }
    };
}
