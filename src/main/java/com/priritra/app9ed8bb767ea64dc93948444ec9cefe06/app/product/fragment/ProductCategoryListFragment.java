/*
 * Shows the second-level categories of one first-level category in a pull-to-refresh list, with an
 * optional ad carousel as a header. Its host reports page visibility through onVisibilityChanged.
 * Unlike the deeper lists it sends nothing on creation: becoming visible with an empty adapter
 * only sets the refreshing state, and the request itself is sent from onPullDownToRefresh using
 * the category's mid. Tapping a row opens the breadcrumb activity with both the first-level
 * category and the chosen row. onDestroyView takes the ad header apart and drops the list
 * reference, which is why the response handler checks that reference for null.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductCategoryL2ListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MainBaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.OnVisibilityChangedListener;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL1;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ProductCategoryListFragment extends MainBaseFragment implements OnVisibilityChangedListener, OnRefreshListener2<FixedListView>, OnItemClickListener {
    /**
     * Public key under which newInstance stores the first-level category as a Serializable.
     */
    public static final String KEY_PRODUCT_TYPE = "productType";
    private PullToRefreshFixedListView mPullRefreshListView;
    private ProductCategoryL2ListAdapter mAdapter;
    /**
     * Null when newInstance was given null. onItemClick and onPullDownToRefresh check for this and
     * show param_error instead of proceeding.
     */
    private ProductCategoryL1 mProductType;
    /**
     * Non-null only while the current view has an ad header, that is, when Globals.productAdList
     * was non-empty at view creation and onDestroyView has not yet run.
     */
    private AdPanelView mAdPanelView;

    public static Fragment newInstance(ProductCategoryL1 productType) {
        Fragment fragment = new ProductCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PRODUCT_TYPE, productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductType = (ProductCategoryL1) getArguments().getSerializable(KEY_PRODUCT_TYPE);
        // Created with the fragment, not the view, so rows survive view rebuilds and the
        // visibility check can see them.
        mAdapter = new ProductCategoryL2ListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ptr_fixed_list, container, false);
        mPullRefreshListView = (PullToRefreshFixedListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        ListView lv = mPullRefreshListView.getRefreshableView();
        lv.setDivider(null);
        // Checked only at view creation, so ads added to the global list later appear only after
        // the view is rebuilt.
        if (!Globals.productAdList.isEmpty()) {
            int mid;
            // The panel receives R.id.adViewPager when there is no category, otherwise the
            // category's mid parsed as an int (a mid of "12" gives 12). A non-numeric mid throws
            // NumberFormatException here.
            if (mProductType == null) {
                mid = R.id.adViewPager;
            } else {
                mid = Integer.parseInt(mProductType.getMid());
            }
            mAdPanelView = new AdPanelView(getActivity(), mid);
            // AbsListView params are used because the panel lives inside the list as a header. It
            // spans the full width at the ad_panel_height dimension.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ad_panel_height));
            mAdPanelView.setLayoutParams(params);
            mAdPanelView.setData(Globals.productAdList);
            // Added before setAdapter, which older Android versions require for list header views.
            lv.addHeaderView(mAdPanelView);
        }
        lv.setAdapter(mAdapter);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared image loader before the ad header is taken apart.
        Globals.imageLoader.stop();
        if (mAdPanelView != null) {
            mAdPanelView.stopAutoSlide();
            // Stops the slide timer and clears the panel's data before removing it. Nulling the
            // field lets the next onCreateView build a fresh panel.
            mAdPanelView.setData(Collections.emptyList());
            ListView lv = mPullRefreshListView.getRefreshableView();
            lv.removeHeaderView(mAdPanelView);
            mAdPanelView = null;
        }
        // A response can arrive after the view is gone, which is why onFinish checks this field
        // for null.
        mPullRefreshListView = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (mProductType == null) {
            getRealActivity().showShortToast(R.string.param_error);
            return;
        }
        // Uses id instead of position: the header wrapper passes mAdapter's own item id for data
        // rows, so the ad header does not shift it the way it shifts position.
        ProductCategoryL2 item = mAdapter.getItem((int) id);
        if (item != null) {
            ActivityJumper.jumpToProductCategoryBreadCrumbsActivity(getActivity(), mProductType, item);
        }
    }


    /**
     * Serves only pull-down loads. It has no onStart override because the spinner is already
     * showing from the gesture or from setRefreshing, and there is no isStart() guard before its
     * requests.
     */
    private AsyncHttpResponseHandler categoryListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFinish() {
            // Null after onDestroyView, when a late response must not touch the list.
            if (mPullRefreshListView != null) {
                mPullRefreshListView.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            String status = data.optString("status");
            // Status "0" fills the list. Any other value, including a missing one that reads as
            // "", shows the server's message.
            if (status.equals("0")) {
                String jsonString = data.optString("data");
                // Parses the "data" text into second-level categories. An empty array leaves the
                // list without rows, and a later visibility change will then set refreshing again.
                List<ProductCategoryL2> list = new GsonBuilder()
                        .create().fromJson(jsonString,
                                new TypeToken<List<ProductCategoryL2>>() {
                                }.getType());
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            } else {
                getRealActivity().showShortToast(data.optString("message"));
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failures keep the current rows and show a fixed message.
            getRealActivity().showShortToast(R.string.request_product_type_fail);
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Stamps the pull with the current date and time in abbreviated form, shown as the
        // last-updated label.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Without a category there is no mid to request. Only a toast is shown, and no handler
        // callback runs.
        if (mProductType != null) {
            AppModelHttpClient.getProductCategoryList(mProductType.getMid(), categoryListHandler);
        } else {
            getRealActivity().showShortToast(R.string.param_error);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Uses mPullRefreshListView without a null check, so it expects this callback only while
        // the view exists. Becoming visible with no rows starts the load path, and the ad carousel
        // resumes sliding. Becoming hidden stops the image loader and pauses the carousel.
        if (visibility) {
            if (mAdapter.isEmpty()) {
                mPullRefreshListView.setRefreshing();
            }
            if (mAdPanelView != null) {
                mAdPanelView.startAutoSlide();
            }
        } else {
            Globals.imageLoader.stop();
            if (mAdPanelView != null) {
                mAdPanelView.stopAutoSlide();
            }
        }
    }


}
