/*
 * Searches products by keyword one page at a time and lists them, loading further pages when the
 * list is pulled up from its end. Tapping search trims the keyword, resets page to 1, clears the
 * adapter and starts a refresh, which reaches onPullUpToRefresh and so doSearch. Each successful
 * page is appended and page advances. keyWord and page are shared state: onClick resets them,
 * doSearch reads them, and replies for an outdated keyword or page are dropped. Tapping an item
 * opens that product's details.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

public class ProductSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<FixedListView> {

    private PullToRefreshFixedListView mPullRefreshListView;
    private CommonAdapter<Product> mAdapter;
    private TextView emptyText;
    private EditText keyWordEditText;
    /**
     * Stays null until the first search with non-blank input; onPullUpToRefresh treats null as
     * nothing searched yet.
     */
    private String keyWord;
    /**
     * Number of the next page to request, starting at 1; it advances only after a page has been
     * added.
     */
    private int page = 1;

    private void doSearch() {
        // The same method serves the first page and every later page; keyWord and page are read
        // when the request is made, and an answer once a new search has changed them is dropped.
        final String requestKeyWord = keyWord;
        // These copies let onSuccess spot a stale reply. For example, a request for page 2 is
        // made, then a new search sets page to 1; when the reply arrives, requestPage 2 does not
        // equal page 1, so its results are ignored.
        final int requestPage = page;
        AppModelHttpClient.getProductsByKeyWord(keyWord, page, new SimpleJsonHttpResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String content) {
                showShortToast(R.string.request_product_fail);
            }

            @Override
            public void onFinish() {
                // Ends the pull indicator after success and failure alike, including when a stale
                // reply is ignored.
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (requestPage != page || !requestKeyWord.equals(keyWord)) {
                    return;
                }
                if (!response.optString("status").equals("0")) {
                    showShortToast(response.optString("message"));
                    // The empty text names the keyword; it is visible only while the adapter is
                    // empty, so on a later page the list already shown stays in place.
                    emptyText.setText(getString(R.string.tip_no_product_searched, keyWord));
                    emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
                } else {
                    String jsonStr = response.optString("data");
                    List<Product> products = Globals.gson.fromJson(jsonStr, new TypeToken<List<Product>>() {
                    }.getType());

                    // Appends rather than replaces, so pages build up until the next search clears
                    // the adapter.
                    mAdapter.addData(products);
                    mAdapter.notifyDataSetChanged();
                    // Only a successful page moves the counter, so after a failed or non-"0" reply
                    // the next pull asks for the same page again.
                    page++;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // Stops any pull in progress before the search state is reset.
                mPullRefreshListView.onRefreshComplete();
                // The input is trimmed, so text of only spaces counts as empty even though its raw
                // length enabled the button.
                keyWord = keyWordEditText.getText().toString().trim();
                if ("".equals(keyWord)) {
                    showShortToast(R.string.tip_please_input_correctly);
                } else {
                    emptyText.setText(R.string.tip_search_product);
                    emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_product_search_welcome, 0, 0);

                    page = 1;
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                    // Triggers the refresh listener; in PULL_FROM_END mode that is
                    // onPullUpToRefresh, which runs doSearch for page 1.
                    mPullRefreshListView.setRefreshing();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.productSearch);
        Button btn_back = (Button) findViewById(R.id.btn_left);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);

        final Button btn_search = (Button) findViewById(R.id.btn_right);
        btn_search.setVisibility(View.VISIBLE);
        btn_search.setBackgroundResource(R.drawable.selector_top_bar_search_btn);
        btn_search.setEnabled(false);
        btn_search.setOnClickListener(this);

        keyWordEditText = (EditText) findViewById(R.id.keyWordEditText);
        keyWordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btn_search.setEnabled(true);
                } else {
                    btn_search.setEnabled(false);
                }
            }
        });

        mPullRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
        // Only pulls from the list's end are allowed, so the list grows by loading the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnItemClickListener(this);
        mPullRefreshListView.setOnRefreshListener(this);
        // Pauses image loading while the list scrolls or flings.
        mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(Globals.imageLoader, true, true));

        // Inflated without a parent; the list shows it whenever the adapter is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.listview_emptyview, null);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        mPullRefreshListView.setEmptyView(emptyView);
        mAdapter = new ProductListAdapter(this);
        mPullRefreshListView.setAdapter(mAdapter);
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setDivider(null);
        actualListView.setSelector(android.R.color.transparent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the parent's own adapter, so the position matches what the
        // list shows; a null item opens nothing.
        Product product = (Product) parent.getAdapter().getItem(position);
        if (null != product) {
            ActivityJumper.jumpToProductDetailsActivity(this, product.getProductID());
        }
    }

    /**
     * Left empty because the mode set in onCreate only allows pulls from the end.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Before any search, a pull just ends the indicator without making a request.
        if (null != keyWord) {
            doSearch();
        } else {
            mPullRefreshListView.onRefreshComplete();
        }
    }
}
