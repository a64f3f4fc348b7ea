/*
 * Shows the fourth-level product categories under one parent id as a pull-to-refresh list, and
 * opens the next screen when a row is tapped. The parent id travels in the argument bundle built
 * by newInstance, is read in onCreate and is sent with every load. A load starts from
 * onActivityCreated when the adapter is still empty, or from a pull-down gesture. One shared
 * response handler drives the spinner, fills the adapter from the "data" array when the status is
 * "0", and shows a toast otherwise. Taps push either a product list or a fifth-level category list
 * onto the host breadcrumb activity's stack.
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductCategoryL4ListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL4;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;

import java.util.List;

import org.json.JSONObject;

public class ProductCategoryL4ListFragment extends BaseFragment implements
        OnRefreshListener2<FixedListView>, OnItemClickListener {
    /**
     * Bundle key written by newInstance and read back in onCreate, so both must use this same
     * constant.
     */
    private static final String KEY_MID = "mid";
    private PullToRefreshFixedListView mPullRefreshListView;
    private ProductCategoryL4ListAdapter mAdapter;
    private String mid;

    /**
     * Create instances only through this factory: onCreate reads the id from getArguments(), which
     * would be null for a bare constructor and throw NullPointerException.
     */
    public static final Fragment newInstance(String mid) {
        Fragment fragment = new ProductCategoryL4ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MID, mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate and onCreateView, so mAdapter and the list view both exist here. The
        // load is skipped when the adapter already holds rows, for example when the view is
        // rebuilt while this fragment instance keeps its adapter. It is also skipped when
        // isStart() reports a request still in flight.
        if (mAdapter.isEmpty() && !categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL4List(mid, categoryListHandler);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.error("ProductCategoryL2ListFragment", "onCreate");
        super.onCreate(savedInstanceState);
        mid = getArguments().getString(KEY_MID);
        // The adapter is created here rather than in onCreateView, so loaded rows outlive view
        // destruction.
        mAdapter = new ProductCategoryL4ListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ptr_fixed_list, container, false);
        mPullRefreshListView = (PullToRefreshFixedListView) rootView.findViewById(R.id.pull_refresh_list);
        // Only the pull-down gesture is enabled, which is why onPullUpToRefresh can stay empty.
        mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        // Inflated with no parent. The pull-to-refresh view shows this placeholder whenever the
        // adapter has no rows, including after a successful load of an empty array.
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
        // The row is resolved through the adapter the list itself reports. The null check skips
        // positions that yield no item.
        ProductCategoryL4 item = (ProductCategoryL4) parent.getAdapter().getItem(position);
        if (item != null) {
            Fragment fragment;
            // A value of "1" marks a leaf category, which opens the product list with this id and
            // its level. Any other value, including null, drills into the fifth level, using this
            // id as the next parent.
            if ("1".equals(item.getIsEndProductMdType())) {
                fragment = ProductListFragment.newInstance(item.getProductMdTypeFourID(), item.getMDLevel());
            } else {
                fragment = ProductCategoryL5ListFragment.newInstance(item.getProductMdTypeFourID());
            }
            // The cast requires the host to be ProductCategoryBreadCrumbsActivity and throws
            // ClassCastException otherwise. The row's name becomes the breadcrumb label.
            ProductCategoryBreadCrumbsActivity activity = (ProductCategoryBreadCrumbsActivity) getActivity();
            activity.addFragmentToStack(item.getProductMdTypeFourName(), fragment);
        }
    }


    /**
     * Shared by the initial load and by pull-down loads, so its isStart() state is what keeps two
     * requests from overlapping. Its callbacks touch mPullRefreshListView, so responses are
     * expected only while the view exists.
     */
    private SimpleJsonHttpResponseHandler categoryListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            // A pull-down callback raised while this request runs is ignored through the isStart()
            // check in onPullDownToRefresh.
            mPullRefreshListView.setRefreshing();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after success and after failure alike, so the spinner is always dismissed here.
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            String status = data.optString("status");
            // optString returns "" for a missing key, so a response without a status takes the
            // toast branch.
            if (status.equals("0")) {
                String jsonString = data.optString("data");
                // Gson turns the "data" text into typed objects. An empty array gives an empty
                // list. A missing "data" key gives "", for which Gson returns null, and that null
                // is handed to setData as is.
                List<ProductCategoryL4> list = new GsonBuilder()
                        .create().fromJson(jsonString,
                                new TypeToken<List<ProductCategoryL4>>() {
                                }.getType());
                // Replaces the rows rather than appending, so each refresh shows exactly the
                // latest server list.
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            } else {
                getRealActivity().showShortToast(data.optString("message"));
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Transport or HTTP failures show a fixed message, and the list keeps whatever rows it
            // already had.
            getRealActivity().showShortToast(R.string.request_product_type_fail);
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Same in-flight guard as in onActivityCreated; onFinish closes the spinner either way.
        if (!categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL4List(mid, categoryListHandler);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

}
