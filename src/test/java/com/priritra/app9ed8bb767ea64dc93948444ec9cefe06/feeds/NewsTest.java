/*
 * Robolectric tests for the news screens: the news tab fragment with its paged lists, the details
 * page with its HTML, share sheet and comment screen, and the toast each failed request shows. The
 * tests reach the screens through tile taps or ActivityJumper calls and wait for asynchronous
 * loads with AppRun.waitFor polls. The BackendServer returned by AppRun.fresh() supplies the
 * expected comments. The failure test restores the backend in a finally block.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity.NewsCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.activity.NewsDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment.NewsTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.News;
import com.priritra.view.LimitedEditText;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private static List<Integer> ids(ListView list) {
		// Maps each news row to its newsId in display order, so a whole page can be compared in
		// one assertion.
		return Feeds.ids(list, News::getNewsId);
	}

	/**
	 * Opens the news tab from the main activity and polls until the fragment reports count tabs.
	 * That is 3 when the types load and 1 when only the newest tab exists.
	 */
	private static NewsTabsFragment tabs(MainActivity main, final int count) {
		final NewsTabsFragment tabs = AppRun.open(main, R.id.newsTab, NewsTabsFragment.class);
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tabs.getCount() == count;
			}
		});
		return tabs;
	}

	/** The news tile: "newest" plus the stand-in's types, each tab its news, paged; a row opens the article. */
	@Test
	public void newsTabsListTheirNewsPaged() {
		AppRun.fresh();
		MainActivity main = AppRun.main();
		final NewsTabsFragment tabs = tabs(main, 3);
		assertEquals(Arrays.asList(main.getString(R.string.newest), "Industry", "Market"),
				AppRun.texts(tabs.getIndicator()));
		ListView newest = AppRun.list(AppRun.page(tabs, 0));
		AppRun.waitRows(newest, 5);
		// The newest page is ordered by descending id, and page 1 stops at five rows.
		assertEquals(Arrays.asList(309, 308, 307, 306, 305), ids(newest));
		AppRun.pull(newest, true);
		// Page 2 adds only four rows (304 to 301), so the list ends at 9 rows rather than 10.
		AppRun.waitRows(newest, 9);
		assertEquals(Arrays.asList(309, 308, 307, 306, 305, 304, 303, 302, 301), ids(newest));

		// Index 2 is the Market tab. It has no fixed row count, so the test waits for any rows
		// instead of calling waitRows.
		final ListView market = AppRun.list(AppRun.showTab(tabs, 2));
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !AppRun.rows(market).isEmpty();
			}
		});
		assertEquals(Arrays.asList(309, 308), ids(market));
		AppRun.tapRow(market, 1);
		// Row 1 of the Market list is news 308. Its id reaches the details activity as a string
		// extra under KEY_NEWS_ID.
		assertEquals("308", AppRun.next(main, NewsDetailsActivity.class).getIntent()
				.getStringExtra(NewsDetailsActivity.KEY_NEWS_ID));
	}

	/** Details show the article's HTML; share opens the sheet and toasts the choice; comments list, check and post. */
	@Test
	public void detailsShowTheArticleShareItAndComment() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		ActivityJumper.jumpToNewsDetailsActivity(main, "301");
		final NewsDetailsActivity details = AppRun.next(main, NewsDetailsActivity.class);
		final ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.webView));
		// The article arrives asynchronously, so the test polls until the web view has received
		// loadDataWithBaseURL before inspecting its data.
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return web.getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith(
				"<p>Orders for water pumps rose sharply this spring.</p>"));
		assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);

		details.findViewById(R.id.btn_share).performClick();
		ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Wechat", sheet.getItems()[3].toString());
		// toastAfter(n) reads the toast at count n. Recording the count first means the choice's
		// toast is read, not an older one.
		int shown = AppRun.toasts();
		sheet.clickOnItem(3);
		assertEquals(details.getString(R.string.share_completed), AppRun.toastAfter(shown));
		details.findViewById(R.id.btn_share).performClick();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// The completed-share toast already sits at shown, so the cancel toast is at shown + 1.
		assertEquals(details.getString(R.string.share_canceled), AppRun.toastAfter(shown + 1));

		details.findViewById(R.id.btn_right).performClick();
		NewsCommentActivity comments = AppRun.next(details, NewsCommentActivity.class);
		ListView list = Feeds.comments(comments, backend.comments("news", "301"));
		View send = comments.findViewById(R.id.btn_right);
		LimitedEditText edit = (LimitedEditText) comments.findViewById(R.id.commentEdit);
		// A single space must be rejected with please_input_comment_correctly rather than posted.
		edit.setText(" ");
		shown = AppRun.toasts();
		send.performClick();
		assertEquals(comments.getString(R.string.please_input_comment_correctly), AppRun.toastAfter(shown));
		// The nanoTime suffix makes the text unique, so firstComment cannot match a comment from
		// an earlier run.
		String posted = "Will the fair be online too? " + System.nanoTime();
		edit.setText(posted);
		send.performClick();
		Feeds.firstComment(list, posted);
		// posted logged out: shown as a guest's
		assertEquals(Arrays.asList(comments.getString(R.string.tourist)),
				AppRun.texts(list.getAdapter().getView(0, null, list)).subList(0, 1));
		// The backend's comment list for news 301 must now begin with the posted text.
		assertEquals(posted, backend.comments("news", "301").get(0));
	}

	/** With the stand-in down: the types' and the list's toasts and the "newest" tab alone; details and comments. */
	@Test
	public void failedNewsRequestsToastTheirMessages() {
		AppRun.fresh();
		MainActivity main = AppRun.main();
		// Toasts are counted before the backend goes down, so the failure toasts fall at shown +
		// 1, + 2 and + 3.
		int shown = AppRun.toasts();
		AppRun.backendDown();
		try {
			NewsTabsFragment tabs = tabs(main, 1);
			assertEquals(Arrays.asList(main.getString(R.string.newest)), AppRun.texts(tabs.getIndicator()));
			// the types' failure, then the "newest" list's own
			assertEquals(main.getString(R.string.request_news_fail), AppRun.toastAfter(shown + 1));
			// The type failure is checked only as having been shown, not by its position.
			assertTrue(ShadowToast.showedToast(main.getString(R.string.request_news_type_fail)));
			ActivityJumper.jumpToNewsDetailsActivity(main, "301");
			AppRun.next(main, NewsDetailsActivity.class);
			// Opening details with the backend down must add the details-failure toast at shown +
			// 2.
			assertEquals(main.getString(R.string.request_news_details_fail), AppRun.toastAfter(shown + 2));
			ActivityJumper.jumpToNewsCommentActivity(main, "301");
			AppRun.next(main, NewsCommentActivity.class);
			// The comment screen's failed load is the next toast, at shown + 3.
			assertEquals(main.getString(R.string.request_comment_fail), AppRun.toastAfter(shown + 3));
		} finally {
			AppRun.backend();
		}
	}
}
