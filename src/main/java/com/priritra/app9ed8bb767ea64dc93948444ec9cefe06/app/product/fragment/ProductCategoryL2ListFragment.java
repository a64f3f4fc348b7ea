/*
 * Lists the second-level product categories under a parent id passed as a fragment argument, with
 * pull-down refresh. The list loads once when the activity is created, and only if the adapter is
 * still empty and no request is running; a pull down asks again. The single response handler
 * drives the refresh indicator and replaces the adapter's rows on success. Tapping a row pushes
 * either a product list or a third-level category list onto the host activity's fragment stack.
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductCategoryL2ListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCategoryBreadCrumbsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.ProductCategoryL2;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;

import java.util.List;

import org.json.JSONObject;

public class ProductCategoryL2ListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<FixedListView>,
        AdapterView.OnItemClickListener {

    /**
     * Argument key for the parent category id.
     */
    private static final String KEY_MID = "mid";

    private PullToRefreshFixedListView mPullRefreshListView;
    private ProductCategoryL2ListAdapter mAdapter;

    /**
     * Parent category id taken from the arguments and sent with every request.
     */
    private String mid;
    /**
     * Shared by the first load and by pull refreshes; its isStart flag is checked before each
     * request so a second one is not sent while one is running.
     */
    private SimpleJsonHttpResponseHandler categoryListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            getRealActivity().showShortToast(R.string.request_product_type_fail);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Called in onFinish so the refresh indicator stops after both success and failure.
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
                // The "data" field must be a JSON array of categories; it replaces the adapter's
                // rows rather than appending to them.
                List<ProductCategoryL2> categoryList = gson.fromJson(data,
                        new TypeToken<List<ProductCategoryL2>>() {
                        }.getType());
                mAdapter.setData(categoryList);
                mAdapter.notifyDataSetChanged();
            } else {
                getRealActivity().showShortToast(response.optString("message"));
            }
        }
    };

    /**
     * Stores the id in the arguments Bundle, which Android keeps when it recreates the fragment.
     * Creating the fragment any other way leaves onCreate without arguments.
     */
    public static final Fragment newInstance(String mid) {

        Fragment f = new ProductCategoryL2ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MID, mid);
        f.setArguments(bundle);

        return f;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The adapter lives from onCreate, so when the fragment comes back from the back stack and
        // its view is rebuilt, the rows already loaded are kept and no request is sent.
        if (mAdapter.isEmpty() && !categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryList(mid,
                    categoryListHandler);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        mid = arg.getString(KEY_MID);
        // Created here rather than in onCreateView so the rows outlive view recreation.
        mAdapter = new ProductCategoryL2ListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.ptr_fixed_list, container, false);
        mPullRefreshListView = (PullToRefreshFixedListView) view.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

        // Shown by the list whenever the adapter has no rows, including before the first response.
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
        // A null item is ignored.
        ProductCategoryL2 model = (ProductCategoryL2) parent.getAdapter().getItem(position);

        if (model != null) {
            // The host activity must be ProductCategoryBreadCrumbsActivity; the chosen fragment is
            // pushed there with the category name.
            Fragment fragment = null;
            // "1" marks a leaf category, which goes straight to its products. Any other value,
            // including null, opens the next level.
            if ("1".equals(model.getIsEndProductMdType())) {
                // The numeric id is turned into a String by concatenation. A leaf also passes its
                // MD level on to the product list.
                fragment = ProductListFragment.newInstance("" + model.getProductMdTypeID(), model.getMDLevel());
            } else {
                fragment = ProductCategoryL3ListFragment.newInstance("" + model.getProductMdTypeID());
            }
            ((ProductCategoryBreadCrumbsActivity) getActivity())
                    .addFragmentToStack(model.getProductMdTypeName(), fragment);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // A pull made while a request is running sends nothing new; the running request's onFinish
        // still stops the indicator.
        if (!categoryListHandler.isStart()) {
            AppModelHttpClient.getProductCategoryList(mid,
                    categoryListHandler);
        }
    }

    /**
     * Left empty because the mode is PULL_FROM_START, so a pull-up refresh is never offered.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

}
