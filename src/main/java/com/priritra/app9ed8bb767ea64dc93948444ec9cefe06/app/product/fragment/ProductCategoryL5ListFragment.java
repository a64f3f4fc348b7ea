/*
 * Shows the fifth-level product categories under one parent id as a pull-to-refresh list. It is
 * built the same way as the fourth-level list: the id comes in through the argument bundle from
 * newInstance and is read in onCreate. The first load starts in onActivityCreated when the adapter
 * is empty, and later loads come from pulling down. One shared response handler drives the
 * spinner, fills the adapter on status "0" and shows a toast otherwise. A tap on a leaf row pushes
 * a product list onto the host breadcrumb activity's stack; any other row pushes a plain Fragment.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductCategoryL5ListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL5;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;

import java.util.List;

import org.json.JSONObject;

public class ProductCategoryL5ListFragment extends BaseFragment implements OnRefreshListener2<FixedListView>, OnItemClickListener {
    /**
     * Bundle key written by newInstance and read in onCreate; both sides must match.
     */
    private static final String KEY_MID = "mid";
    private PullToRefreshFixedListView mPullRefreshListView;
    private ProductCategoryL5ListAdapter mAdapter;
    /**
     * Parent category id. It is null when newInstance was given null, and it is passed unchanged
     * to every request.
     */
    private String mid;

    /**
     * onCreate depends on the arguments set here, so building the fragment with the bare
     * constructor leads to a NullPointerException.
     */
    public static final Fragment newInstance(String mid) {
        Fragment fragment = new ProductCategoryL5ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MID, mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only when no rows are held yet and no request is running. This avoids a second
        // fetch when the view is rebuilt while the fragment instance and its adapter survive.
        if (mAdapter.isEmpty() && !categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL5List(mid, categoryListHandler);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mid = getArguments().getString(KEY_MID);
        // Kept across view recreation because it lives on the fragment, not the view.
        mAdapter = new ProductCategoryL5ListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ptr_fixed_list, container, false);
        mPullRefreshListView = (PullToRefreshFixedListView) rootView.findViewById(R.id.pull_refresh_list);
        // Only pull-down is enabled, so the empty pull-up callback is never used.
        mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        // Placeholder shown by the list while the adapter is empty, for example when the server
        // returns an empty array.
        View emptyView = inflater.inflate(R.layout.listview_emptyview, null);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyTextView.setText(R.string.no_data_now);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
        mPullRefreshListView.setEmptyView(emptyView);
        ListView lv = mPullRefreshListView.getRefreshableView();
        lv.setDivider(null);
        mPullRefreshListView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Resolved through the list's own adapter; positions that give no item are ignored by the
        // null check.
        ProductCategoryL5 item = (ProductCategoryL5) parent.getAdapter().getItem(position);
        if (item != null) {
            Fragment fragment;
            // "1" marks a leaf category. A leaf opens the product list with this row's id and
            // level. Any other value pushes a plain Fragment, which has no view of its own, under
            // the row's name.
            if ("1".equals(item.getIsEndProductMdType())) {
                fragment = ProductListFragment.newInstance(item.getProductMdTypeFiveID(), item.getMDLevel());
            } else {
                fragment = new Fragment();
            }
            // Requires the host to be ProductCategoryBreadCrumbsActivity; a different host throws
            // ClassCastException.
            ProductCategoryBreadCrumbsActivity activity = (ProductCategoryBreadCrumbsActivity) getActivity();
            activity.addFragmentToStack(item.getProductMdTypeFiveName(), fragment);
        }
    }

    /**
     * Single handler for both the first load and pull-down loads; isStart() on it is the in-flight
     * flag that both callers check.
     */
    private SimpleJsonHttpResponseHandler categoryListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            // Shows the spinner for loads started from onActivityCreated, which begin without any
            // gesture.
            mPullRefreshListView.setRefreshing();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Reached after both success and failure, so the spinner never stays on.
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            String status = data.optString("status");
            // A missing status reads as "" through optString and is treated like an error status,
            // showing the server's message text.
            if (status.equals("0")) {
                String jsonString = data.optString("data");
                // Parses the "data" text as a JSON array of categories. An empty array leaves the
                // empty view showing.
                List<ProductCategoryL5> list = new GsonBuilder()
                        .create().fromJson(jsonString,
                                new TypeToken<List<ProductCategoryL5>>() {
                                }.getType());
                // Replaces the previous rows, then notifies the list to redraw.
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            } else {
                getRealActivity().showShortToast(data.optString("message"));
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // On request failure the old rows stay, and only a fixed toast is shown.
            getRealActivity().showShortToast(R.string.request_product_type_fail);
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Skips the request while one is running.
        if (!categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL5List(mid, categoryListHandler);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

}
