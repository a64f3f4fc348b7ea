/*
 * Shows the products of one account in a pull-to-refresh list. onCreate reads the "accountId"
 * extra and sends the first request, and each pull-down sends the same request again. Both
 * requests share companyProductListHandler: on a "0" status it replaces the adapter's rows and the
 * product count, otherwise it toasts the server message. The handler's onFinish ends the refresh
 * animation after success or failure. Tapping a row opens that product's details.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.ProductListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Product;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyProductListActivity extends BaseFragmentActivity implements
		View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<FixedListView>,
		AdapterView.OnItemClickListener {

	private PullToRefreshFixedListView mPullToRefreshListView;
	private ProductListAdapter mAdapter;
	private TextView proNumText;
	private String mAccountId;

	/**
	 * One handler serves both the first load and every pull-down, so each response path must leave
	 * the list ready for the next refresh.
	 */
	private AsyncHttpResponseHandler companyProductListHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			showShortToast(R.string.request_company_product_fail);
		}

		@Override
		public void onFinish() {
			mPullToRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			String status = response.optString("status");
			// Any status other than "0", compared without case, counts as an error and leaves the
			// rows already shown untouched.
			if (!status.equalsIgnoreCase("0")) {
				String message = response.optString("message");
				showShortToast(message);
			} else {
				String data = response.optString("data");

				List<Product> productList = Globals.gson.fromJson(data,
						new TypeToken<List<Product>>() {
						}.getType());

				// The response carries the full list, so old rows are cleared before the new ones
				// are set. Nothing is appended here.
				// If "data" is missing, optString gives an empty string and Gson returns null: no
				// products.
				if (productList == null) {
					productList = new ArrayList<Product>();
				}
				mAdapter.clearData();
				mAdapter.setData(productList);
				mAdapter.notifyDataSetChanged();
				proNumText.setText(getString(R.string.format_product_num, productList.size()));
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_company_product);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.company_products);

		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_right).setVisibility(View.GONE);
		
		proNumText = (TextView) findViewById(R.id.proNumText);
		// The count line is formatted with an empty argument until the first successful response
		// sets the real size.
		proNumText.setText(getString(R.string.format_product_num, ""));

		mPullToRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);

		// Only pulling from the top is enabled, since each request returns the whole list and
		// nothing is paged.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setOnItemClickListener(this);

		mAdapter = new ProductListAdapter(this);
		mPullToRefreshListView.setAdapter(mAdapter);

		ListView lv = mPullToRefreshListView.getRefreshableView();
		lv.setDivider(null);
		lv.setSelector(android.R.color.transparent);

		// get intent params and execute task to request product list
		mAccountId = getIntent().getStringExtra("accountId");
		// Without an account id no request is sent, so the list stays empty and only an error
		// toast appears.
		if (!TextUtils.isEmpty(mAccountId)) {
			AppModelHttpClient.getAccountProductList(mAccountId,
					companyProductListHandler);
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {

		if (!TextUtils.isEmpty(mAccountId)) {
			AppModelHttpClient.getAccountProductList(mAccountId,
					companyProductListHandler);
		} else {
			// A refresh that sends no request never reaches the handler's onFinish, so the
			// animation is ended here or it would keep spinning.
			showShortToast(R.string.param_error);
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		// Do nothing
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// The item is taken from the parent's adapter rather than mAdapter, so the position is
		// resolved against the rows the list view actually shows. The instanceof check skips any
		// row that is not a Product.
		Object item = parent.getAdapter().getItem(position);
		if (item != null && item instanceof Product) {
			Product product = (Product) item;
			ActivityJumper.jumpToProductDetailsActivity(this, product.getProductID());
		}
	}

}
