/*
 * Shows a paged, pull-to-refresh list of products for one type id and level, with the rows loaded
 * from the server. onCreate reads the arguments and builds the adapter. onCreateView wires the
 * list to this fragment's refresh and click callbacks. Both pull directions send a request through
 * the same response handler. That handler fills the adapter and advances mPage, so mPage is the
 * state that links each request to the next one.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

public class ProductListFragment extends BaseFragment
    implements PullToRefreshBase.OnRefreshListener2<FixedListView>, ListView.OnItemClickListener
{
  public static final String KEY_LEVEL = "level";
  public static final String KEY_TYPE_ID = "typeId";
  private ProductListAdapter mAdapter;
  private String mLevel;
  /**
   * The next page to request, starting at 1; it only advances after a successful response.
   */
  private int mPage;
  private PauseOnScrollListener mPauseOnScrollListener;
  private PullToRefreshFixedListView mPullRefreshListView;

  private String mTypeId;

  /**
   * Shared by both pull directions. A status of "0" means success. Any other status shows the
   * server's message and leaves both the list and mPage unchanged.
   */
  private AsyncHttpResponseHandler productListHandler = new SimpleJsonHttpResponseHandler()
  {
    public void onFailure(Throwable error, String content)
    {
      ProductListFragment.this.getRealActivity().showShortToast(R.string.request_product_fail);
    }

    public void onFinish()
    {
      // Runs after success or failure alike, so the refresh indicator always stops; the null check
      // covers a response that arrives before the view is created.
      if (ProductListFragment.this.mPullRefreshListView != null)
      	ProductListFragment.this.mPullRefreshListView.onRefreshComplete();
    }

    public void onSuccess(JSONObject response)
    {
      String status = response.optString("status");
      if (!status.equals("0")) {
      	ProductListFragment.this.getRealActivity().showShortToast(response.optString("message"));
        return;
      }
      String data = response.optString("data");
      // Gson needs the anonymous TypeToken to keep the element type of the list.
      List<Product> products = Globals.gson.fromJson(data, new TypeToken<List<Product>>(){}.getType());
      // the first page replaces the list, later pages append to it
      if (mPage == 1) {
      	mAdapter.clearData();
      }
      mAdapter.addData(products);
      mAdapter.notifyDataSetChanged();
      // After page 1 loads, mPage becomes 2, so the next pull up asks for page 2, and after that
      // succeeds it becomes 3.
      mPage++;
    }
  };

  /**
   * Arguments go into a Bundle rather than fields, so the values survive when the system recreates
   * the fragment.
   */
  public static Fragment newInstance(String typeId, String level)
  {
	  ProductListFragment fragment = new ProductListFragment();
    Bundle args = new Bundle();
    args.putString(KEY_TYPE_ID, typeId);
    args.putString(KEY_LEVEL, level);
    fragment.setArguments(args);
    return fragment;
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // The adapter lives from onCreate, not per view, so a recreated view keeps its rows and only
    // an empty adapter is put into the refreshing state.
    if (this.mAdapter.isEmpty())
    	mPullRefreshListView.setRefreshing();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.mTypeId = getArguments().getString(KEY_TYPE_ID);
    this.mLevel = getArguments().getString(KEY_LEVEL);
    // A level of "2" is sent to the server as an empty string; any other level, such as "1", is
    // sent unchanged.
    if ("2".equals(this.mLevel))
    	mLevel = "";
    this.mAdapter = new ProductListAdapter(getActivity());
    // Pauses image loading while the list scrolls or flings.
    this.mPauseOnScrollListener = new PauseOnScrollListener(Globals.imageLoader, true, true);
    this.mPage = 1;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.ptr_fixed_list, container, false);
    this.mPullRefreshListView = (PullToRefreshFixedListView)rootView.findViewById(R.id.pull_refresh_list);
    // BOTH lets the user pull down at the top to reload and pull up at the bottom to fetch the
    // next page.
    this.mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    this.mPullRefreshListView.setOnRefreshListener(this);
    this.mPullRefreshListView.setOnScrollListener(this.mPauseOnScrollListener);
    this.mPullRefreshListView.setOnItemClickListener(this);
    // The empty view shows the "no data" text with its icon drawn above it.
    View emptyView = inflater.inflate(R.layout.listview_emptyview, null);
    TextView emptyText = (TextView)emptyView.findViewById(R.id.emptyText);
    emptyText.setText(R.string.no_data_now);
    emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
    this.mPullRefreshListView.setEmptyView(emptyView);
    ListView listView = this.mPullRefreshListView.getRefreshableView();
    listView.setDivider(null);
    listView.setAdapter(this.mAdapter);
    return rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    Globals.imageLoader.stop();
    // Ends any refresh still in progress so the indicator does not stay active on a view that is
    // going away.
    if (mPullRefreshListView.isRefreshing())
    	mPullRefreshListView.onRefreshComplete();
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The row id, cast to int, is used as the index into the adapter's data list, not the
    // position.
    Product product = this.mAdapter.getData().get((int)id);
    if (product != null)
      ActivityJumper.jumpToProductDetailsActivity(getActivity(), product.getProductID());
  }

  public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView)
  {
    // Labels the pull header with the current abbreviated date and time.
    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // Resetting to 1 makes the next successful response clear the list instead of appending to it.
    this.mPage = 1;
    AppModelHttpClient.getProductList(mTypeId, mLevel, mPage, this.productListHandler);
  }

  public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) 
  {
	  // Requests the page held in mPage, which is the one after the last page that loaded.
	  AppModelHttpClient.getProductList(mTypeId, mLevel, mPage, this.productListHandler);
  }
}
