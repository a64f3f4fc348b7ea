/*
 * Shows a product's comments in a pull-to-refresh list and lets the user post a new one. The
 * product id comes from the Intent extra "productId". Pull-down loads page 1 and replaces the
 * list, pull-up loads the page in mPage, and each successful page advances mPage. Pull-up becomes
 * available only after a first page loads, when the list switches to both directions. A successful
 * post clears the list, limits it to pull-down and starts a refresh, so the new comment appears in
 * a fresh page 1.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.GestureDetectorActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.CommentListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Comment;
import com.priritra.view.LimitedEditText;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

public class ProductCommentActivity extends GestureDetectorActivity
		implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<FixedListView> {

	private CommentListAdapter mAdapter;
	private PullToRefreshFixedListView mPullRefreshListView;

	/**
	 * Next page to request. It starts at 1, is reset by pull-down, and is incremented only after a
	 * page with status "0" is parsed.
	 */
	private int mPage = 1;
	private String mProductId;
	private LimitedEditText commentEdit;
	private TextView commentNumText;

	private AsyncHttpResponseHandler productCommentListHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_comment_fail);
		}

		@Override
		public void onFinish() {
			// Runs after both success and failure, so the refresh spinner is always hidden.
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(JSONObject response) {
			if (response.optString("status").equals("0")) {
				String data = response.optString("data");
				List<Comment> list = Globals.gson.fromJson(data, new TypeToken<List<Comment>>() {
				}.getType());

				// Page 1 means a refresh: the total from "dataCount" goes into the header and the
				// old rows are dropped before the new ones are added. Later pages only append.
				if (mPage == 1) {
					String dataCount = response.optString("dataCount");
					commentNumText.setText(getString(R.string.format_comment_num_text, dataCount));
					mAdapter.clearData();
				}
				mAdapter.addData(list);
				mAdapter.notifyDataSetChanged();
				// Pull-up stays off until the first successful page. Right after create only
				// pull-down works; from then on both directions work.
				if (mPullRefreshListView.getMode() != PullToRefreshBase.Mode.BOTH) {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				// After page 1 loads, mPage is 2, so the next pull-up asks for page 2.
				mPage++;
			} else {
				showShortToast(response.optString("message"));
			}
		}

	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			doPublish();
			break;
		}
	}

	private void doPublish() {
		String content = commentEdit.getText().trim();
		// Text that is empty after trimming is rejected, so a comment of only spaces counts as no
		// comment.
		if ("".equals(content)) {
			showShortToast(R.string.please_input_comment_correctly);
		} else if (!TextUtils.isEmpty(mProductId)) {
			// Guests post with an empty user id; a logged-in member's account id is sent instead.
			String userId = "";
			if (Globals.preferencesUtils.isMemberUserLogin()) {
				userId = Globals.preferencesUtils.getMemberUserAccountId();
			}
			AppModelHttpClient.publishProductComment(mProductId, content, userId, publishCommentHandler);
		} else {
			// Reached when the activity was started without a product id.
			showShortToast(R.string.param_error);
		}
	}

	private AsyncHttpResponseHandler publishCommentHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onStart() {
			// Dialog id 0 stays up for the whole request and is dismissed in onFinish.
			showDialog(0);
		}

		@Override
		public void onFinish() {
			dismissDialog(0);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.publish_comment_fail);
		}

		@Override
		public void onSuccess(JSONObject response) {
			// The server message is shown for both acceptance and rejection.
			showShortToast(response.optString("message"));
			if (response.optString("status").equals("0")) {
				commentEdit.setText("");
				mAdapter.clearData();
				mAdapter.notifyDataSetChanged();
				// Mode returns to pull-from-start so load-more is off until page 1 comes back.
				// setRefreshing then triggers onPullDownToRefresh, which resets mPage to 1.
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mPullRefreshListView.setRefreshing();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_comment);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.publish_comment);
		findViewById(R.id.btn_left).setOnClickListener(this);
		final Button btn_publish = (Button) findViewById(R.id.btn_right);
		btn_publish.setVisibility(View.VISIBLE);
		btn_publish.setBackgroundResource(R.drawable.selector_top_bar_comment_btn);
		// The publish button starts disabled and then follows the text length. It is enabled
		// whenever the field holds at least one character, even spaces, which doPublish then
		// rejects.
		btn_publish.setEnabled(false);
		btn_publish.setOnClickListener(this);
		commentEdit = (LimitedEditText) findViewById(R.id.commentEdit);
		commentEdit.setTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					btn_publish.setEnabled(true);
				} else {
					btn_publish.setEnabled(false);
				}
			}
		});
		commentNumText = (TextView) findViewById(R.id.commentNumText);
		// The header shows 0 until the first page reports dataCount.
		commentNumText.setText(getString(R.string.format_comment_num_text, 0));
		// Set mode to pull from start only
		mPullRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView.setOnRefreshListener(this);

		// Pauses image loading while the list scrolls or flings.
		mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(Globals.imageLoader, true, true));

		View emptyView = getLayoutInflater().inflate(R.layout.listview_emptyview, null);
		TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
		emptyText.setText(R.string.no_comment_now);
		emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
		mPullRefreshListView.setEmptyView(emptyView);

		ListView listview = mPullRefreshListView.getRefreshableView();
		listview.setDivider(null);
		mAdapter = new CommentListAdapter(this);
		listview.setAdapter(mAdapter);

		mProductId = getIntent().getStringExtra("productId");
		if (!TextUtils.isEmpty(mProductId)) {
			// setRefreshing starts the first page load through onPullDownToRefresh; without an id
			// the list stays empty.
			mPullRefreshListView.setRefreshing();
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		productCommentListHandler = null;
		publishCommentHandler = null;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		// Reset before the request so the handler treats the reply as a refresh.
		mPage = 1;
		if (!TextUtils.isEmpty(mProductId)) {
			AppModelHttpClient.getProductCommentList(mProductId, mPage, productCommentListHandler);
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		if (!TextUtils.isEmpty(mProductId)) {
			AppModelHttpClient.getProductCommentList(mProductId, mPage, productCommentListHandler);
		} else {
			showShortToast(R.string.param_error);
		}
	}

}
