/*
 * Shows a paged video list with pull-to-refresh and, when Globals.videoAdList has entries, an
 * auto-sliding ad header. Pulling down reloads page 1 and pulling up asks for the page held in
 * mPage. Both go through one shared response handler, which parses the "data" array, replaces the
 * rows on page 1 or appends them otherwise, and then advances mPage. Tapping a row hands the
 * video's decoded Android URL to the system with ACTION_VIEW. Views are built in onCreateView and
 * released in onDestroyView, while the adapter and page counter live for the whole fragment.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.video.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.VideoListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.VideoPlay;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class VideoFragment extends MainBaseFragment implements
		PullToRefreshBase.OnRefreshListener2<FixedListView>,
		PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
	private PauseOnScrollListener mPauseOnScrollListener;
	private PullToRefreshFixedListView mPullRefreshListView;
	private CommonAdapter<VideoPlay> mAdapter;
	/**
	 * Next page to request: 1 after onCreate and after each pull-down, raised by one per
	 * successful load. For example, after pages 1 and 2 have loaded it is 3, so the next pull-up
	 * asks for page 3.
	 */
	private int mPage;
	private AdPanelView mAdPanelView;
	/**
	 * Shared by pull-down and pull-up requests; mPage at response time decides whether rows are
	 * replaced or appended.
	 */
	private AsyncHttpResponseHandler videoListHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			getRealActivity().showShortToast(R.string.request_weibo_fail);
		}

		@Override
		public void onFinish() {
			// The list view is nulled in onDestroyView, and a response may arrive after that, so
			// each view access is guarded.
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
			// Only status "0" is treated as success; any other status shows the server's "message"
			// and leaves mPage unchanged.
			if (response.optString("status").equals("0")) {
				String dataJson = response.optString("data");
				List<VideoPlay> data = Globals.GSON2.fromJson(dataJson,
						new TypeToken<List<VideoPlay>>() {
						}.getType());
				// A page-1 response replaces the rows, so a pull-down does not duplicate items
				// already shown.
				if (mPage == 1) {
					mAdapter.clearData();
				}

				mAdapter.addData(data);
				mAdapter.notifyDataSetChanged();
				// Advanced only after success, so a failed pull-up asks for the same page again
				// next time.
				mPage++;
			} else {
				getRealActivity().showShortToast(
						response.optString("message"));
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter outlives the view, so a recreated view that already has rows is not set
		// refreshing again; only an empty list starts the refreshing state.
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
		// Created here, not in onCreateView, so loaded rows survive view destruction and
		// recreation.
		mAdapter = new VideoListAdapter(this.getActivity());
		mPauseOnScrollListener = new PauseOnScrollListener(
				Globals.imageLoader, true, true);
		mPage = 1;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ptr_fixed_list, container, false);
		mPullRefreshListView = (PullToRefreshFixedListView) v
				.findViewById(R.id.pull_refresh_list);
		// BOTH enables pull-down (reload from page 1) and pull-up (next page).
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnLastItemVisibleListener(this);
		// Pauses image loading while the list scrolls and while it flings.
		mPullRefreshListView.setOnScrollListener(mPauseOnScrollListener);
		mPullRefreshListView.setOnItemClickListener(this);

		ListView listView = mPullRefreshListView.getRefreshableView();
		listView.setDivider(null);

		if (!Globals.videoAdList.isEmpty()) {
			mAdPanelView = new AdPanelView(getActivity(), R.id.adViewPager);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.ad_panel_height));
			mAdPanelView.setLayoutParams(lp);
			mAdPanelView.setData(Globals.videoAdList);
			// The header is added before setAdapter below, which older ListView versions require.
			listView.addHeaderView(mAdPanelView);
		}

		listView.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Globals.imageLoader.stop();

		if (mAdPanelView != null) {
			mAdPanelView.stopAutoSlide();
			// Stops sliding, empties the panel, detaches it and drops it, so onCreateView builds a
			// fresh panel next time.
			mAdPanelView.setData(Collections.emptyList());
			mPullRefreshListView.getRefreshableView().removeHeaderView(
					mAdPanelView);
			mAdPanelView = null;
		}

		mPullRefreshListView = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's item is looked up in the adapter data by the click id cast to an index.
		VideoPlay video = mAdapter.getData().get((int) id);

		if (video != null) {
			String url = video.getVideo_androidUrl();
			if (url != null) {
				// The stored URL is percent-decoded before parsing, so for example "%3A" becomes
				// ":".
				Uri uri = Uri.parse(URLDecoder.decode(url));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else {
				getRealActivity().showShortToast(
						R.string.video_fail_url_toast);
			}
		}

	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down always restarts at page 1; the handler then clears the old rows.
		mPage = 1;
		AppModelHttpClient.getVideoList(mPage, videoListHandler);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		AppModelHttpClient.getVideoList(mPage, videoListHandler);
	}
}
