/*
 * Robolectric tests of the article list and the video list, each paged to six rows against the
 * backend from AppRun.fresh(). Taps on rows are checked by the activity or intent they start. A
 * further test checks the failure toast each list shows when the backend is down.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.video.fragment.VideoFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.activity.WeixinDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.fragment.WeixinFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.VideoPlay;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Weixin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WeixinVideoTest {

	/** The Weixin bottom tab: the list, paged; a row opens its article in the web view. */
	@Test
	public void weixinTabListsArticlesAndOpensOne() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		ListView list = Feeds.paged(main, R.id.newsMenuTab, WeixinFragment.class, 6);
		// Ids run 606 down to 601, so row 4 tapped below is 602, which matches the loaded page
		// URL.
		assertEquals(Arrays.asList(606, 605, 604, 603, 602, 601), Feeds.ids(list, Weixin::getWinXinID));
		AppRun.tapRow(list, 4);
		WeixinDetailsActivity article = AppRun.next(main, WeixinDetailsActivity.class);
		assertEquals(backend.baseUrl() + "page/weixin/602",
				shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
		// The progress view is still visible right after the load is issued.
		assertEquals(View.VISIBLE, article.findViewById(R.id.web_progress).getVisibility());
	}

	/** The video tile: the list, paged; a row plays its decoded URL, one without a URL says so. */
	@Test
	public void videoListPlaysARowsDecodedUrl() {
		AppRun.fresh();
		MainActivity main = AppRun.main();
		ListView list = Feeds.paged(main, R.id.videoTab, VideoFragment.class, 6);
		// Row 2 tapped below is 704 and row 0 is 706, the row expected to have no playable URL.
		assertEquals(Arrays.asList(706, 705, 704, 703, 702, 701), Feeds.ids(list, VideoPlay::getVideo_id));

		AppRun.tapRow(list, 2);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The expected data keeps a plain space, so the intent must carry the decoded form of the
		// row's URL.
		assertEquals("http://example.com/videos/tiller demo.mp4", play.getData().toString());
		// Counted before the second tap so the next toast is the fail toast for row 0.
		int shown = AppRun.toasts();
		AppRun.tapRow(list, 0);
		assertEquals(main.getString(R.string.video_fail_url_toast), AppRun.toastAfter(shown));
	}

	/** With the stand-in down, both lists toast their failure. */
	@Test
	public void failedWeixinAndVideoListsToast() {
		AppRun.fresh();
		MainActivity main = AppRun.main();
		int shown = AppRun.toasts();
		AppRun.backendDown();
		try {
			AppRun.open(main, R.id.newsMenuTab, WeixinFragment.class);
			// Both lists report failure with the same request_weibo_fail string.
			assertEquals(main.getString(R.string.request_weibo_fail), AppRun.toastAfter(shown));
			// Returns to home so the videoTab tile can be tapped from there.
			main.findViewById(R.id.mainMenuTab).performClick();
			AppRun.open(main, R.id.videoTab, VideoFragment.class);
			assertEquals(main.getString(R.string.request_weibo_fail), AppRun.toastAfter(shown + 1));
		} finally {
			AppRun.backend();
		}
	}
}
