/*
 * Shows and posts comments on one supply message whose id arrives in the "sMessageId" intent
 * extra. onCreate wires the views and, when the id is present, starts a refresh from the top.
 * Pull-down resets mPage to 1 and pull-up keeps it; both call requestCommentList, whose handler
 * adds the parsed page to the adapter and advances mPage. doPublish sends a new comment, and on
 * status "0" its handler clears the list and starts a fresh top refresh. Both handlers share
 * mPage, mAdapter and the list view.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

//供求评论页
public class SupplyCommentActivity extends GestureDetectorActivity implements OnClickListener,OnRefreshListener2<FixedListView> {
    /**
     * Starts in PULL_FROM_START mode, so only pull-down works until the first page arrives; the
     * list handler then switches it to BOTH to allow pull-up loading.
     */
    private PullToRefreshFixedListView mPullRefreshListView;
    private CommentListAdapter mAdapter;

    private TextView commentNumText;
    private LimitedEditText commentEdit;

    private String mSMessageId;
    /**
     * 1-based page number sent with the next list request; set to 1 on pull-down and incremented
     * after each successful page, so a pull-up asks for the page after the last one loaded.
     */
    private int mPage = 1;

    //获取评论列表请求回调
    private AsyncHttpResponseHandler supplyCommentListHandler = new SimpleJsonHttpResponseHandler() {

        // mPage is not advanced on failure, so the next pull-up asks for the same page again.
        @Override
        public void onFailure(Throwable e, String responseString) {
            showShortToast(R.string.request_comment_fail);
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the refresh indicator always stops.
            mPullRefreshListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(JSONObject json) {
            super.onSuccess(json);
            String status = json.optString("status");

            // Any status other than "0" is an error: the server message is shown and the list and
            // page stay unchanged.
            if (!status.equals("0")) {
                showShortToast(json.optString("message"));
                return;
            }

            String dataStr = json.optString("data");
            List<Comment> list = Globals.gson.fromJson(dataStr,  new TypeToken<List<Comment>>(){}.getType());
            // Only page 1 updates the count and clears old rows, so a pull-down replaces the list
            // while later pages append. Example: after pages 1 and 2 mPage is 3; a pull-down sets
            // it to 1, this branch clears and reloads, and mPage becomes 2.
            if (mPage == 1) {
                // 更新数据条数
                String countStr = json.optString("dataCount");
                commentNumText.setText(getString(R.string.format_comment_num_text, countStr));
                mAdapter.clearData();
            }
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();

            // Enables pull-up loading once at least one page has been shown.
            if (mPullRefreshListView.getMode() != Mode.BOTH) {
                mPullRefreshListView.setMode(Mode.BOTH);
            }

            //加载下一页
            mPage++;
        }
    };

    //发表评论请求回调
    private AsyncHttpResponseHandler publishCommentHandler = new SimpleJsonHttpResponseHandler() {

        @Override
        public void onStart() {
            // Progress dialog id 0 covers the post and is closed in onFinish.
            showDialog(0);
        }

        @Override
        public void onFailure(Throwable e, String responseString) {
            showShortToast(R.string.publish_comment_fail);
        }

        @Override
        public void onFinish() {
            dismissDialog(0);
        }

        @Override
        public void onSuccess(JSONObject json) {
            // The server message is shown whatever the status.
            String message = json.optString("message");
            showShortToast(message);
            String status = json.optString("status");
            if (status.equals("0")) {
                // 清空评论信息
                commentEdit.setText("");
                // 刷新评论列表
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                // Mode goes back to PULL_FROM_START before setRefreshing so the refresh runs as a
                // pull-down, reloading from page 1 with the new comment; the mode returns to BOTH
                // when that page arrives.
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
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
		final Button btn_publish = (Button)findViewById(R.id.btn_right);
        btn_publish.setVisibility(View.VISIBLE);
		btn_publish.setBackgroundResource(R.drawable.selector_top_bar_comment_btn);
		// Disabled until the field holds text; the watcher re-evaluates after every change.
		// Whitespace-only text still enables it, which doPublish rejects.
		btn_publish.setEnabled(false);
		btn_publish.setOnClickListener(this);
		
		commentEdit = (LimitedEditText)findViewById(R.id.commentEdit);
		commentEdit.setTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					btn_publish.setEnabled(true);
				}else{
					btn_publish.setEnabled(false);
				}
			}
			
		});
        commentNumText = (TextView) findViewById(R.id.commentNumText);
        // Shows 0 until the first page supplies dataCount.
        commentNumText.setText(getString(R.string.format_comment_num_text, 0));

        mPullRefreshListView = (PullToRefreshFixedListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(this);
        // Image loading pauses while the list scrolls and while it flings.
        mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(Globals.imageLoader, true, true));
        
        View emptyView = getLayoutInflater().inflate(R.layout.listview_emptyview, null);
        TextView emptyText = (TextView)emptyView.findViewById(R.id.emptyText);
        emptyText.setText(R.string.no_comment_now);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_relative_data, 0, 0);
        // Shown by the list whenever the adapter has no rows, for example before the first page or
        // after a failed load.
        mPullRefreshListView.setEmptyView(emptyView);
        
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setDivider(null);

        mAdapter = new CommentListAdapter(this);
        actualListView.setAdapter(mAdapter);

        // Read once; without it no request is ever sent and each attempt only shows a parameter
        // error.
        mSMessageId = getIntent().getStringExtra("sMessageId");
        if (!TextUtils.isEmpty(mSMessageId)) {
            mPullRefreshListView.setRefreshing();
        } else {
            showShortToast(R.string.param_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        supplyCommentListHandler = null;
        publishCommentHandler = null;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<FixedListView> refreshView) {
        mPage = 1;
        // Page 1 makes the handler clear the adapter and refresh the count.
        requestCommentList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<FixedListView> refreshView) {
        // Uses the current mPage, which is already the page after the last one loaded.
        requestCommentList();
    }

    private void doPublish() {
        // Trimmed so that input of only spaces counts as empty.
        String content = commentEdit.getText().trim();
        if ("".equals(content)) {
            showShortToast(R.string.please_input_comment_correctly);
            return;
        }

        if (!TextUtils.isEmpty(mSMessageId)) {
            // An empty account id is sent when no member is logged in.
            String accountId = "";
            if (Globals.preferencesUtils.isMemberUserLogin()) {
                accountId = Globals.preferencesUtils.getMemberUserAccountId();
            }
            AppModelHttpClient.publishSupplyComment(mSMessageId, content, accountId,
                    publishCommentHandler);
        } else {
            showShortToast(R.string.param_error);
        }
    }

    private void requestCommentList() {
        if (!TextUtils.isEmpty(mSMessageId)) {
            AppModelHttpClient.getSupplyCommentList(mSMessageId, mPage, supplyCommentListHandler);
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

}
