/*
 * Robolectric tests that drive the weibo feed from the main screen against the backend returned by
 * AppRun.fresh(). The first test covers the paged list, the details screen, its source page, and
 * the comment screen with posting. The second test covers the same screens after the backend is
 * switched off. Each screen is reached by tapping a row or button and then fetching the started
 * activity with AppRun.next, so every tap must come before its matching next call. Each toast is
 * checked against a toast count taken before the action that raises it.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.activity.WeiboSrcActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.fragment.WeiboFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weibo;
import com.priritra.view.LimitedEditText;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	/** The Weibo tile: the list, paged; details with source, time, content and image; the source page; comments. */
	@Test
	public void weiboListDetailsSourceAndComments() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		// Pages the list until it holds six rows, which are expected newest first, ids 406 down to
		// 401.
		ListView list = Feeds.paged(main, R.id.weiboTab, WeiboFragment.class, 6);
		assertEquals(Arrays.asList("406", "405", "404", "403", "402", "401"), Feeds.ids(list, Weibo::getWeiBoId));

		// Row 1 holds id 405: its details must name the weibo_tencent source and hide the image.
		AppRun.tapRow(list, 1);
		WeiboDetailsActivity details = AppRun.next(main, WeiboDetailsActivity.class);
		assertEquals(main.getString(R.string.format_weibo_src_text, main.getString(R.string.weibo_tencent)),
				AppRun.text(details, R.id.srcText));
		assertEquals(View.GONE, details.findViewById(R.id.image).getVisibility());
		// Row 5 holds id 401, and every later step works on this item: its source, time, content
		// and visible image.
		AppRun.tapRow(list, 5);
		details = AppRun.next(main, WeiboDetailsActivity.class);
		assertEquals(main.getString(R.string.format_weibo_src_text, main.getString(R.string.weibo_sina)),
				AppRun.text(details, R.id.srcText));
		// The expected time is formatted here with the same pattern and Locale.CHINA, so both
		// sides use the JVM's default time zone rather than a fixed string.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1717600000000L)),
				AppRun.text(details, R.id.timeText));
		assertEquals("Spring fair starts today!", AppRun.text(details, R.id.contentText));
		assertEquals(View.VISIBLE, details.findViewById(R.id.image).getVisibility());

		// The source page must load page/weibo/401 under the backend's base URL, so the id travels
		// from the tapped row through the details screen.
		details.findViewById(R.id.scanSrcBtn).performClick();
		WeiboSrcActivity source = AppRun.next(details, WeiboSrcActivity.class);
		assertEquals(backend.baseUrl() + "page/weibo/401",
				shadowOf((WebView) source.findViewById(R.id.webView)).getLastLoadedUrl());

		details.findViewById(R.id.btn_right).performClick();
		WeiboCommentActivity comments = AppRun.next(details, WeiboCommentActivity.class);
		// Feeds.comments checks the comment rows against the comments the backend holds for this
		// item at this moment.
		ListView rows = Feeds.comments(comments, backend.comments("weibo", "401"));
		View send = comments.findViewById(R.id.btn_right);
		LimitedEditText edit = (LimitedEditText) comments.findViewById(R.id.commentEdit);
		assertEquals(View.VISIBLE, send.getVisibility());
		// With nothing typed, the send button is shown but disabled.
		assertFalse(send.isEnabled());
		// Three spaces are enough to enable the button, yet the click below is refused with
		// please_input_comment_correctly. Text made only of blanks passes the enabled check but
		// not the send check.
		edit.setText("   ");
		assertTrue(send.isEnabled());
		int shown = AppRun.toasts();
		send.performClick();
		assertEquals(comments.getString(R.string.please_input_comment_correctly), AppRun.toastAfter(shown));
		// The nanoTime suffix makes the text unique, so the row and stored comment found below
		// belong to this run.
		String posted = "See you at booth 12 " + System.nanoTime();
		edit.setText(posted);
		send.performClick();
		// This is the second toast since the count was taken, and it is a literal string, not a
		// resource.
		assertEquals("comment published", AppRun.toastAfter(shown + 1));
		Feeds.firstComment(rows, posted);
		// The new comment must be first in the backend's list for this item.
		assertEquals(posted, backend.comments("weibo", "401").get(0));
	}

	/** With the stand-in down: the list's and the comments' toasts. */
	@Test
	public void failedWeiboRequestsToastTheirMessages() {
		AppRun.fresh();
		MainActivity main = AppRun.main();
		ListView list = AppRun.list(AppRun.open(main, R.id.weiboTab, WeiboFragment.class));
		// Waits for the first five rows without paging further; the final assertion relies on this
		// count.
		AppRun.waitRows(list, 5);
		AppRun.tapRow(list, 0);
		WeiboDetailsActivity details = AppRun.next(main, WeiboDetailsActivity.class);
		int shown = AppRun.toasts();
		// The backend goes down only after the details screen is open, so just the refresh,
		// comment load and publish fail.
		AppRun.backendDown();
		try {
			AppRun.pull(list, false);
			assertEquals(main.getString(R.string.request_weibo_fail), AppRun.toastAfter(shown));
			details.findViewById(R.id.btn_right).performClick();
			WeiboCommentActivity comments = AppRun.next(details, WeiboCommentActivity.class);
			// Opening comments for an item with the backend down raises request_comment_fail as
			// the second toast.
			assertEquals(main.getString(R.string.request_comment_fail), AppRun.toastAfter(shown + 1));
			((LimitedEditText) comments.findViewById(R.id.commentEdit)).setText("Nice!");
			comments.findViewById(R.id.btn_right).performClick();
			assertEquals(main.getString(R.string.publish_comment_fail), AppRun.toastAfter(shown + 2));
		} finally {
			// Runs in finally so the backend comes back for later tests even when an assertion
			// above throws.
			AppRun.backend();
		}
		// The failed refresh must leave the five rows loaded before it.
		assertEquals(5, AppRun.rows(list).size());
	}
}
