/*
 * Lists the comments of one news item in a pull-to-refresh list and posts new comments for it,
 * both keyed by the `newsId` intent extra. `onCreate` starts a refresh, which runs
 * `onPullDownToRefresh` and loads page 1. Each page loaded with status "0" is added to the
 * adapter, advances `mPage` and enables pulling up for the next page. Publishing sends the trimmed
 * text with the logged-in member's account id, or an empty id for guests. A post with status "0"
 * clears the input and the list, then refreshes from page 1 again. The two response handlers share
 * `mPage`, `mAdapter` and the list view.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity;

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

public class NewsCommentActivity extends GestureDetectorActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<FixedListView> {

    private TextView commentNumText;
    private LimitedEditText commentEdit;

    private PullToRefreshFixedListView mPullRefreshListView;
    private CommentListAdapter mAdapter;
    private String newsId;
    /**
     * Next page to request, counted from 1. It is reset to 1 on pull-down and advanced only after
     * a page loads with status "0".
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.publish_comment);
        findViewById(R.id.btn_left).setOnClickListener(this);
        final Button btn_publish = (Button) findViewById(R.id.btn_right);
        btn_publish.setVisibility(View.VISIBLE);
        btn_publish.setBackgroundResource(R.drawable.selector_top_bar_comment_btn);
        // Starts disabled; the watcher enables it for any non-empty text, even blanks, so
        // `doPublish` checks the trimmed text again.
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
        // Shows 0 until the first page's response supplies `dataCount`.
        commentNumText.setText(getString(R.string.format_comment_num_text, 0));
        mPullRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
        // Start-only until a page has loaded, so pulling up cannot ask for a later page before
        // page 1 exists.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        // The two true flags pause image loading while the list is scrolled and while it is flung.
        mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(Globals.imageLoader, true, true));

        View emptyView = getLayoutInflater().inflate(R.layout.listview_emptyview, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyText.setText(R.string.no_comment_now);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
        mPullRefreshListView.setEmptyView(emptyView);

        ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setDivider(null);

        mAdapter = new CommentListAdapter(this);
        actualListView.setAdapter(mAdapter);

        newsId = getIntent().getStringExtra("newsId");
        if (!TextUtils.isEmpty(newsId)) {
            // In start-pull mode this refresh calls `onPullDownToRefresh`, which loads page 1.
            mPullRefreshListView.setRefreshing();
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                doPublish();
                break;
        }
    }

    private void doPublish() {
        // Trimmed so text made only of spaces counts as empty and is rejected below.
        String content = commentEdit.getText().trim();
        if ("".equals(content)) {
            showShortToast(R.string.please_input_comment_correctly);
        } else {
            if (!TextUtils.isEmpty(newsId)) {
                // Guests post with an empty account id; only a logged-in member's id is sent.
                String accountId = "";
                if (Globals.preferencesUtils.isMemberUserLogin()) {
                    accountId = Globals.preferencesUtils.getMemberUserAccountId();
                }
                AppModelHttpClient.publishNewsComment(newsId, content, accountId, publishCommentHandler);
            } else {
                showShortToast(R.string.param_error);
            }
        }
    }

    private AsyncHttpResponseHandler publishCommentHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            showShortToast(R.string.publish_comment_fail);
        }

        @Override
        public void onSuccess(JSONObject response) {
            // The server's message is shown whatever the status; only "0" counts as success.
            showShortToast(response.optString("message"));
            String status = response.optString("status");
            // On success the input and list are cleared and the mode goes back to start-only. The
            // refresh then reloads from page 1 via `onPullDownToRefresh`, which resets `mPage`.
            if (status.equals("0")) {
                commentEdit.setText("");
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mPullRefreshListView.setRefreshing();
            }
        }

        @Override
        public void onStart() {
            // Dialog id 0 shows while the post is in flight. `onFinish` dismisses it after either
            // success or failure.
            NewsCommentActivity.this.showDialog(0);
        }

        @Override
        public void onFinish() {
            NewsCommentActivity.this.dismissDialog(0);
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        mPage = 1;
        if (!TextUtils.isEmpty(newsId)) {
            AppModelHttpClient.getNewsCommentList(newsId, mPage, newsCommentListHandler);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        if (!TextUtils.isEmpty(newsId)) {
            // Requests `mPage`, which already points past the last loaded page. For example, after
            // pages 1 and 2 load, `mPage` is 3.
            AppModelHttpClient.getNewsCommentList(newsId, mPage, newsCommentListHandler);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    private AsyncHttpResponseHandler newsCommentListHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error, String content) {
            showShortToast(R.string.request_comment_fail);
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            String status = response.optString("status");
            if (status.equals("0")) {
                String data = response.optString("data");
                // The TypeToken keeps the element type, so Gson builds a list of `Comment` rather
                // than generic maps.
                List<Comment> comments = Globals.gson.fromJson(data, new TypeToken<List<Comment>>() {
                }.getType());

                // Page 1 replaces the list and updates the count text; later pages append.
                // Example: with `mPage` at 1 the list is cleared and filled, and `mPage` becomes
                // 2. A pull-up then appends page 2 and sets `mPage` to 3.
                if (mPage == 1) {
                    String dataCount = response.optString("dataCount");
                    commentNumText.setText(getString(R.string.format_comment_num_text, dataCount));
                    mAdapter.clearData();
                }
                mAdapter.addData(comments);
                mAdapter.notifyDataSetChanged();
                // After the first successful page, both pull directions are allowed, enabling
                // pull-up paging.
                if (mPullRefreshListView.getMode() != PullToRefreshBase.Mode.BOTH) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mPage++;
            } else {
                showShortToast(response.optString("message"));
            }
        }

        @Override
        public void onFinish() {
            // Called in `onFinish` so the refresh indicator stops after both success and failure.
            mPullRefreshListView.onRefreshComplete();
        }
    };
}
