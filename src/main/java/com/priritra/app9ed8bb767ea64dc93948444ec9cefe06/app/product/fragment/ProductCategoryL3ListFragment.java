/*
 * Lists the third-level product categories under a category id passed as a fragment argument, and
 * refreshes them on pull down. When the activity is created, the first load runs only if the
 * adapter is empty and no request is in flight; each pull down repeats the request. One response
 * handler drives the refresh indicator and replaces the adapter's rows. Tapping a row opens either
 * that category's product list or the fourth-level list, pushed onto the host activity's fragment
 * stack.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductCategoryL3ListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL3;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;

import java.util.List;

import org.json.JSONObject;

public class ProductCategoryL3ListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<FixedListView>,
        AdapterView.OnItemClickListener {

    /**
     * Argument key for the parent category id.
     */
    private static final String KEY_MID = "mid";

    private PullToRefreshFixedListView mPullRefreshListView;
    private ProductCategoryL3ListAdapter mAdapter;

    /**
     * Id read from the arguments in onCreate and passed with each third-level request.
     */
    private String mid;
    /**
     * Used for both the first load and later pulls; isStart is tested before every request to
     * avoid starting a second one.
     */
    private SimpleJsonHttpResponseHandler categoryListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            getRealActivity().showShortToast(R.string.request_product_type_fail);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after success or failure, so the indicator never stays spinning.
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        public void onStart() {
            super.onStart();
            mPullRefreshListView.setRefreshing();
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            String status = response.optString("status");
            if (status.equals("0")) {
                String data = response.optString("data");
                Gson gson = new GsonBuilder().create();
                // The "data" field is parsed as a JSON array of third-level categories and
                // replaces the current rows.
                List<ProductCategoryL3> categoryList = gson.fromJson(data,
                        new TypeToken<List<ProductCategoryL3>>() {
                        }.getType());
                mAdapter.setData(categoryList);
                mAdapter.notifyDataSetChanged();
            } else {
                getRealActivity().showShortToast(response.optString("message"));
            }
        }
    };

    /**
     * Putting the id in the arguments lets it survive recreation of the fragment; onCreate expects
     * these arguments to be present.
     */
    public static final Fragment newInstance(String mid) {

        Fragment f = new ProductCategoryL3ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MID, mid);
        f.setArguments(bundle);

        return f;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Because the adapter is kept across view rebuilds, coming back from the back stack shows
        // the old rows without reloading.
        if (mAdapter.isEmpty() && !categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL3List(mid,
                    categoryListHandler);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.error("ProductCategoryL2ListFragment", "onCreate");
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        mid = arg.getString(KEY_MID);
        // Made in onCreate so the loaded rows outlive the view.
        mAdapter = new ProductCategoryL3ListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.ptr_fixed_list, container, false);
        mPullRefreshListView = (PullToRefreshFixedListView) view.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

        // Shown in place of the list whenever the adapter is empty.
        View emptyView = inflater.inflate(R.layout.listview_emptyview, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyText.setText(R.string.no_data_now);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
        mPullRefreshListView.setEmptyView(emptyView);
        mPullRefreshListView.getRefreshableView().setDivider(null);
        mPullRefreshListView.setAdapter(mAdapter);

        return view;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens if the item is null.
        ProductCategoryL3 model = (ProductCategoryL3) parent.getAdapter().getItem(position);

        if (model != null) {
            Fragment fragment = null;
            // "1" marks a leaf, which goes to its products together with its MD level; any other
            // value, including null, opens the fourth level. Either fragment is pushed onto the
            // host, which must be ProductCategoryBreadCrumbsActivity, under the category's
            // third-level name.
            if ("1".equals(model.getIsEndProductMdType())) {
                fragment = ProductListFragment.newInstance("" + model.getProductMdTypeThreeID(), model.getMDLevel());
            } else {
                fragment = ProductCategoryL4ListFragment.newInstance("" + model.getProductMdTypeThreeID());
            }
            ((ProductCategoryBreadCrumbsActivity) getActivity())
                    .addFragmentToStack(model.getProductMdTypeThreeName(), fragment);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Ignored while a load is running; that load's onFinish ends the refresh state.
        if (!categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryL3List(mid,
                    categoryListHandler);
        }
    }

    /**
     * Never called, since the mode only allows pulling from the start.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

}
