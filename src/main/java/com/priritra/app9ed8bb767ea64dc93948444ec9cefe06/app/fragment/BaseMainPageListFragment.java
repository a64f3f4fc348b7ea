/*
 * Base for paged lists shown in main-page tabs, with an optional ad header above the rows. A
 * subclass supplies the adapter, the Gson type, the ads and the page requests, and each request
 * should use respHandler. On success respHandler passes the "data" string to onReqSuccess; on
 * failure it calls onReqFailure. The first load waits until onVisibilityChanged first reports the
 * page visible, and ad sliding and image loading then follow visibility. mPage holds the next page
 * to request and only moves forward on success.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.annotation.SuppressLint;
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseMainPageListFragment<DATA> extends MainBaseFragment 
implements OnVisibilityChangedListener,PullToRefreshBase.OnRefreshListener2<FixedListView>,
		   AdapterView.OnItemClickListener {

	/**
	 * Argument key for the type id; onCreate reads it into mTypeId.
	 */
	public static final String KEY_TYPE_ID = "typeId";

	/* --------------------------------------------------------------------------------------- */
	// view
	/* --------------------------------------------------------------------------------------- */
	protected PullToRefreshFixedListView mPullRefreshListView;
	
	/**
	 * Pauses image loading while the list scrolls or flings.
	 */
	private PauseOnScrollListener mPauseOnScrollListener;
	
	protected AdPanelView mAdPanelView;
	
	/* --------------------------------------------------------------------------------------- */
	// data
	/* --------------------------------------------------------------------------------------- */
	protected int mPage;
	
	protected String mTypeId;
	
	protected List<Ad> mAdList;
	
	protected CommonAdapter<DATA> mAdapter;

	/**
	 * True until the page first becomes visible; it controls both the refreshing indicator in
	 * onCreateView and the one automatic load in onVisibilityChanged.
	 */
	protected boolean isFirstVisible;
	
	/* --------------------------------------------------------------------------------------- */
	// interface which subclass should implement
	/* --------------------------------------------------------------------------------------- */
	public abstract TypeToken<List<DATA>> getTypeToken();

	public abstract void onPullDownToRefresh();

	public abstract void onPullUpToRefresh();
	
	public abstract void onItemClick(Object item);
	
	public abstract CommonAdapter<DATA> createAdapter();
	
	public abstract List<Ad> getAdList();
	
	/* --------------------------------------------------------------------------------------- */
	// Response handlers
	/* --------------------------------------------------------------------------------------- */
	public void onReqFailure(Throwable arg0, String arg1) {}

	/**
	 * Page 1 replaces the rows and later pages append. For example, a pull-down with mPage 1
	 * clears the list, adds page one and sets mPage to 2; a pull-up then asks for page 2, appends
	 * it and sets mPage to 3.
	 */
	public void onReqSuccess(String jsonData) {

		List<DATA> dataList = Globals.gson.fromJson(jsonData, getTypeToken().getType());
		
		if (mPage == 1) {
			mAdapter.clearData();
		}
		
		mAdapter.addData(dataList);
		mAdapter.notifyDataSetChanged();

		mPage++;
	}
	
	protected final SimpleJsonHttpResponseHandler respHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			// A detached page has no activity to tell the failure in.
			if (getActivity() != null)
			BaseMainPageListFragment.this.onReqFailure(arg0, arg1);
		}

		@Override
		public void onFinish() {
			// onDestroyView sets the view to null, so a reply that arrives after that skips ending
			// the refresh.
			if(mPullRefreshListView!= null)
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			String status = response.optString("status");
			// A non-"0" status toasts the server message (while the page has an activity) and leaves
			// the list and mPage as they were.
			if (!status.equals("0")) {
				String message = response.optString("message");
				if (getActivity() != null)
				((BaseFragmentActivity) getActivity()).showShortToast(message);
			} else {
				String data = response.optString("data");
				BaseMainPageListFragment.this.onReqSuccess(data);
			}
		}

	};
	
	/* --------------------------------------------------------------------------------------- */
	// Callbacks
	/* --------------------------------------------------------------------------------------- */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mAdList = getAdList();
		
		mAdapter = createAdapter();
		
		Bundle args = getArguments();
		// The fragment must be created with arguments, as the subclasses' newInstance methods do;
		// the type id inside may be null.
		mTypeId = args.getString(KEY_TYPE_ID);
		
		mPauseOnScrollListener = new PauseOnScrollListener(Globals.imageLoader, true, true);
		
		mPage = 1;
		
		isFirstVisible = true;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.ptr_fixed_list, container, false);

		mPullRefreshListView = (PullToRefreshFixedListView) root
				.findViewById(R.id.pull_refresh_list);
		
		if (isFirstVisible) {
			// Shows the refreshing indicator before the first load, which onVisibilityChanged
			// sends; views recreated after the page has been seen open without it.
			mPullRefreshListView.setRefreshing();
		}

		mPullRefreshListView.setOnScrollListener(mPauseOnScrollListener);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);

		ListView lv = mPullRefreshListView.getRefreshableView();
		lv.setDivider(null);
		
		if (!mAdList.isEmpty()) {
			// When a type id is set, it is parsed as an integer and used as the panel's view id,
			// so it must be numeric; a null type uses R.id.adViewPager.
			int resId = (mTypeId == null ? R.id.adViewPager : Integer.parseInt(mTypeId));
			
			mAdPanelView = new AdPanelView(getActivity(), resId);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 
					getResources().getDimensionPixelSize(R.dimen.ad_panel_height));
			mAdPanelView.setLayoutParams(layoutParams);
			mAdPanelView.setData(mAdList);
			
			// The header is added before setAdapter; from then on position 0 of the list is the ad
			// panel.
			lv.addHeaderView(mAdPanelView);
		}

		lv.setAdapter(mAdapter);

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// need to maually stop loading
		Globals.imageLoader.stop();

		// The panel is stopped, emptied and detached so that a recreated view builds a fresh one.
		// Both view fields are set to null so that late handler callbacks skip them.
		if (mAdPanelView != null) {
			mAdPanelView.stopAutoSlide();
			
			mAdPanelView.setData(Collections.<Ad>emptyList());
			
			mPullRefreshListView.getRefreshableView().removeHeaderView(mAdPanelView);
			mAdPanelView = null;
		}
		
		mPullRefreshListView = null;
	}
	
	/* --------------------------------------------------------------------------------------- */
	// Callback when page visibility changed
	/* --------------------------------------------------------------------------------------- */
	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			// Only the first showing sends a request; later showings just restart the ad slides.
			if (isFirstVisible) {
				onPullDownToRefresh();
				isFirstVisible = false;
			}
			
			if (mAdPanelView != null) {
				mAdPanelView.startAutoSlide();
			}
		} else {
			// A hidden page stops pending image loads and ad sliding.
			Globals.imageLoader.stop();

			if (mAdPanelView != null) {
				mAdPanelView.stopAutoSlide();
			}
		}
	}

	/* --------------------------------------------------------------------------------------- */
	// List view refresh events
	/* --------------------------------------------------------------------------------------- */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<FixedListView> refreshView) {

		// The label shows the time of this pull as an abbreviated date and time.
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		onPullDownToRefresh();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		onPullUpToRefresh();
	}

	/* --------------------------------------------------------------------------------------- */
	// List view item click
	/* --------------------------------------------------------------------------------------- */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Resolving through the parent's adapter keeps header rows out of the data. With an ad
		// header, tapping the first data row gives position 1, which maps to the first item. The
		// header's own item is not a data row, so subclasses check the type, as
		// CompanyListFragment does.
		onItemClick(parent.getAdapter().getItem(position));
	}

}
