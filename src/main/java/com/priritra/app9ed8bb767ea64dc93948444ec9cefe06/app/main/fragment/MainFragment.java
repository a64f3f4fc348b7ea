/*
 * Shows a home screen made of a list with an optional ad header and three fixed rows of tab
 * buttons, where tapping a button asks the hosting MainActivity to switch fragments. onCreate
 * builds the adapter, and onCreateView inflates the pull-to-refresh list with pulling turned off.
 * onCreateView adds the ad panel only when Globals.newsAdList has entries, and onActivityCreated
 * then starts its auto slide. onDestroyView undoes this by stopping the slides, clearing the
 * panel's data, removing the header and dropping both view references.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment.CompanyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment.NewsTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment.SupplyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.video.fragment.VideoFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.fragment.WeiboFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;

import java.util.Collections;

public class MainFragment extends MainBaseFragment implements View.OnClickListener {

	/**
	 * Created once in onCreate, so the same adapter is set on every new list when the view is
	 * rebuilt.
	 */
	private TabsAdapter mAdapter;
	/**
	 * Null when there were no ads at view creation and again after onDestroyView, so each use
	 * checks for null.
	 */
	private AdPanelView mAdPanelView;
	private PullToRefreshFixedListView mPullRefreshListView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so the panel already exists here when ads
		// were present.
		if (mAdPanelView != null) {
			mAdPanelView.startAutoSlide();
		}
	}

	public void onClick(View v) {
		// Looked up on the activity, not on this fragment's view; only the nearby case uses it.
		RadioGroup bottomMenuLayout = ((RadioGroup) ((MainActivity) getActivity()).findViewById(R.id.bottomMenuLayout));
		switch (v.getId()) {
		case R.id.newsTab:
			((MainActivity) getActivity()).switchFragment(NewsTabsFragment.class);
			break;
		case R.id.productTab:
			((MainActivity) getActivity()).switchFragment(ProductTabsFragment.class);
			break;
		case R.id.videoTab:
			((MainActivity) getActivity()).switchFragment(VideoFragment.class);
			break;
		case R.id.weiboTab:
			((MainActivity) getActivity()).switchFragment(WeiboFragment.class);
			break;
		// Nearby does not call switchFragment; it checks the nearby button in the activity's
		// bottom menu instead.
		case R.id.nearbyTab:
			((RadioButton) bottomMenuLayout.findViewById(R.id.nearbyMenuTab))
					.setChecked(true);
			break;
		case R.id.companyTab:
			((MainActivity) getActivity()).switchFragment(CompanyTabsFragment.class);
			break;
			
		// Publish, supply and wanted all open SupplyTabsFragment and differ only by the index
		// passed to setCurrent first (2, 0 and 1).
		case R.id.publishTab:
			getRealActivity().setCurrent(2);
			((MainActivity) getActivity()).switchFragment(SupplyTabsFragment.class);
			break;
		case R.id.supplyTab:
			getRealActivity().setCurrent(0);
			((MainActivity) getActivity()).switchFragment(SupplyTabsFragment.class);
			break;
		case R.id.wantedTab:
			getRealActivity().setCurrent(1);
			((MainActivity) getActivity()).switchFragment(SupplyTabsFragment.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new TabsAdapter();
	}

	@SuppressLint("InlinedApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ptr_fixed_list, container,
				false);

		mPullRefreshListView = (PullToRefreshFixedListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// With pulling disabled, the pull-to-refresh wrapper only holds the list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		ListView listView = mPullRefreshListView.getRefreshableView();
		listView.setDivider(null);
		// The header is decided once per view creation, so ads that arrive later show only after
		// the view is rebuilt.
		if (!Globals.newsAdList.isEmpty()) {
			mAdPanelView = new AdPanelView(getActivity(),
					R.id.adViewPager);
			// Match-parent width; the height comes from the ad panel dimension.
			mAdPanelView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.ad_panel_height)));
			mAdPanelView.setData(Globals.newsAdList);
			// The header is added before setAdapter, an order older Android list views require.
			listView.addHeaderView(mAdPanelView);
		}
		listView.setAdapter(mAdapter);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Globals.imageLoader.stop();
		if (mAdPanelView != null) {
			mAdPanelView.stopAutoSlide();
			// Data is cleared and the header removed while the list still exists;
			// mPullRefreshListView is nulled only after this.
			mAdPanelView.setData(Collections.emptyList());
			mPullRefreshListView.getRefreshableView().removeHeaderView(mAdPanelView);
			mAdPanelView = null;
		}
		// A later onCreateView sets it again.
		mPullRefreshListView = null;
	}

	/**
	 * Serves three rows, each with its own view type, so a recycled view handed to getView always
	 * has the layout for its position.
	 */
	private class TabsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Must match the view types 0 to 2 handled in getView.
			return 3;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			// each row has its own layout
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is returned unchanged, because its layout and click listeners do not
			// depend on anything but the position.
			View view = convertView;
			if (view == null) {
				switch (getItemViewType(position)) {
				case 0:
					// Inflated with no parent, so the row's root layout attributes are not taken
					// from the list.
					view = getLayoutInflater(null).inflate(
							R.layout.tab_list_item_0, null);
					view.findViewById(R.id.newsTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.productTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.videoTab).setOnClickListener(
							MainFragment.this);
					break;
				// Row 1 carries four buttons: weibo, nearby, company and publish.
				case 1:
					view = getLayoutInflater(null).inflate(
							R.layout.tab_list_item_1, null);
					view.findViewById(R.id.weiboTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.nearbyTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.companyTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.publishTab).setOnClickListener(
							MainFragment.this);
					break;
				case 2:
					view = getLayoutInflater(null).inflate(
							R.layout.tab_list_item_2, null);
					view.findViewById(R.id.supplyTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.wantedTab).setOnClickListener(
							MainFragment.this);
					break;
				// With three rows this is not reached; it repeats row 0's layout.
				default:
					view = getLayoutInflater(null).inflate(
							R.layout.tab_list_item_0, null);
					view.findViewById(R.id.newsTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.productTab).setOnClickListener(
							MainFragment.this);
					view.findViewById(R.id.videoTab).setOnClickListener(
							MainFragment.this);
					break;
				}
			}
			return view;
		}

		@Override
		public int getViewTypeCount() {
			// Must exceed the largest value getItemViewType returns; adding a row means raising
			// both this and getCount.
			return 3;
		}

	}
}
