/*
 * Shows the comments of a Weibo passed in the intent extra "weibo" and lets the user post a new
 * one. Loading is paged: pull-down resets mPage to 1, pull-up requests mPage, and the list handler
 * replaces rows on page 1 (also updating the count text from "dataCount") or appends them, then
 * advances mPage. The list starts in PULL_FROM_START mode and switches to BOTH after the first
 * successful load. Publishing sends the trimmed text with the member account id when a member is
 * logged in. On success it clears the text and the list, drops back to pull-from-start and
 * refreshes from the top, so the new comment appears.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.view.LimitedEditText;
import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

public class WeiboCommentActivity extends GestureDetectorActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<FixedListView> {
	private LimitedEditText commentEdit;
	private TextView commentNumText;
	private PullToRefreshFixedListView mPullRefreshListView;
	private CommentListAdapter mAdapter;
	/**
	 * Next comment page to request; reset to 1 on pull-down and raised by one after each
	 * successful load.
	 */
	private int mPage = 1;
	/**
	 * Read from the intent in onCreate; while null, every load and publish attempt only shows a
	 * param_error toast.
	 */
	private Weibo mWeibo;

	private AsyncHttpResponseHandler weiboCommentListHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_comment_fail);
		}

		@Override
		public void onFinish() {
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(JSONObject response) {
			if (response.optString("status").equals("0")) {
				String dataJson = response.optString("data");
				List<Comment> commentList = Globals.gson.fromJson(dataJson,
						new TypeToken<List<Comment>>() {
						}.getType());

				// Only page 1 carries the total shown in the header text, and only then are
				// existing rows cleared.
				if (mPage == 1) {
					String commentCount = response.optString("dataCount");
					commentNumText.setText(getString(
							R.string.format_comment_num_text, commentCount));
					mAdapter.clearData();
				}

				mAdapter.addData(commentList);
				mAdapter.notifyDataSetChanged();

				// Pull-up is enabled only once a page has loaded, so paging cannot start before
				// the first load.
				if (mPullRefreshListView.getMode() != PullToRefreshBase.Mode.BOTH) {
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}

				// Left unchanged when the status is not "0", so the same page is retried.
				mPage++;
			} else {
				showShortToast(response.optString("message"));
			}
		}
	};
	private AsyncHttpResponseHandler publishCommentHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.publish_comment_fail);
		}

		@Override
		public void onFinish() {
			// Closes the dialog opened with the same id 0 in onStart, whether the request
			// succeeded or failed.
			dismissDialog(0);
		}

		@Override
		public void onStart() {
			showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			// The server message is shown for both outcomes; the status check below only decides
			// the follow-up.
			showShortToast(response.optString("message"));
			if (response.optString("status").equals("0")) {
				commentEdit.setText("");

				// After a successful post the list is emptied and reset to pull-from-start mode
				// before refreshing, so paging restarts at the top.
				mAdapter.clearData();
				mAdapter.notifyDataSetChanged();
				mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mPullRefreshListView.setRefreshing();
			}
		}
	};

	private void doPublish() {
		// Trimmed text is checked, so input of only spaces, for example "   ", becomes "" and is
		// rejected with a toast even though the button was enabled.
		String commentContent = commentEdit.getText().trim();
		if ("".equals(commentContent)) {
			showShortToast(R.string.please_input_comment_correctly);
		} else {
			if (mWeibo != null) {
				// An empty account id is sent when no member is logged in.
				String accountId = "";
				if (Globals.preferencesUtils.isMemberUserLogin()) {
					accountId = Globals.preferencesUtils
							.getMemberUserAccountId();
				}
				AppModelHttpClient.publishWeiboComment(mWeibo.getWeiBoId(),
						commentContent, accountId, publishCommentHandler);
			} else {
				showShortToast(R.string.param_error);
			}
		}
	}

	private void requestCommentList() {
		if (mWeibo != null) {
			AppModelHttpClient.getWeiboCommentList(mWeibo.getWeiBoId(), mPage,
					weiboCommentListHandler);
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_right:
			doPublish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.publish_comment);
		findViewById(R.id.btn_left).setOnClickListener(this);

		final Button btn_publish = (Button) findViewById(R.id.btn_right);
		// Disabled until the edit holds at least one character; the watcher below turns it on and
		// off.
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
		// Shows a count of 0 until the first page-1 response supplies "dataCount".
		commentNumText.setText(getString(R.string.format_comment_num_text, 0));

		mPullRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
		// Starts pull-down only; the list handler enables pull-up after the first successful load.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView
				.setOnScrollListener(new PauseOnScrollListener(
						Globals.imageLoader, true, true));
		// Shown by the pull-to-refresh list while the adapter has no rows.
		View emptyView = getLayoutInflater().inflate(
				R.layout.listview_emptyview, null);
		TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
		emptyText.setText(R.string.no_comment_now);
		emptyText.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_no_relative_data, 0, 0);

		mPullRefreshListView.setEmptyView(emptyView);

		ListView listView = mPullRefreshListView.getRefreshableView();
		listView.setDivider(null);
		mAdapter = new CommentListAdapter(this);
		listView.setAdapter(mAdapter);

		// Same key that WeiboDetailsActivity uses for its extra.
		mWeibo = (Weibo) getIntent().getSerializableExtra("weibo");
		if (mWeibo != null) {
			// With a valid Weibo the list enters the refreshing state at once; otherwise nothing
			// is requested.
			mPullRefreshListView.setRefreshing();
		} else {
			showShortToast(R.string.param_error);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		weiboCommentListHandler = null;
		publishCommentHandler = null;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		// Pull-down always restarts at page 1.
		mPage = 1;
		requestCommentList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
		requestCommentList();
	}

}
