/*
 * Robolectric tests of the more tab. They cover its header (login or account), the order of its
 * entries and the screen each opens, and the contents of several screens. These include near
 * search, about us with dial and site rows, app recommend with its download link, and the app code
 * image from the image loader cache. A final test covers the toast each of three screens shows
 * when its request fails. open finds an entry by its title rather than by position, so callers
 * depend only on the string resource.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AboutUsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AddProductActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AppRecommendActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.CodeAppActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.NearSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ProductSearchActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.main.MainScreenTest;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.zxing.CaptureActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

	/** Taps the more-menu entry labelled name and opens the screen it starts. */
	static <T extends Activity> T open(MainActivity main, int name, Class<T> screen) {
		// Walks adapter positions after the headers, comparing each row's titleText with the
		// wanted name. It clicks the first match and returns the activity that click started, or
		// throws AssertionError when no entry matches.
		ListView list = AppRun.moreList(main);
		ListAdapter adapter = list.getAdapter();
		for (int position = list.getHeaderViewsCount(); position < adapter.getCount(); position++) {
			// A null convertView builds a fresh row, so entries scrolled off screen can still be
			// matched; the click is made with that row and the adapter's id.
			View row = adapter.getView(position, null, list);
			if (main.getString(name).equals(AppRun.text(row, R.id.titleText))) {
				list.performItemClick(row, position, adapter.getItemId(position));
				return AppRun.next(main, screen);
			}
		}
		throw new AssertionError("no entry " + main.getString(name));
	}

	@Test
	public void headerOpensLoginOrAccountAndEachEntryOpensItsScreen() {
		AppRun.fresh();
		MainActivity main = MainScreenTest.launch().get();
		ListView list = AppRun.moreList(main);
		// Child 0 is the header only while the list is at its top.
		View header = list.getChildAt(0);
		TextView member = (TextView) header.findViewById(R.id.titleText);
		assertEquals(main.getString(R.string.login_account), member.getText().toString());
		// Logged out, the header reads login_account and opens LoginActivity.
		header.performClick();
		AppRun.next(main, LoginActivity.class);

		// After the login, home is tapped so the more list is fetched again and its header shows
		// the member name.
		AppRun.login("acme", "1001");
		main.findViewById(R.id.mainMenuTab).performClick();
		list = AppRun.moreList(main);
		header = list.getChildAt(0);
		assertEquals("acme", ((TextView) header.findViewById(R.id.titleText)).getText().toString());
		header.performClick();
		Intent account = shadowOf(main).peekNextStartedActivity();
		// The account screen is started with CLEAR_TOP set.
		assertTrue((account.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		AppRun.next(main, AccountInfoActivity.class);

		// The entries in Globals order, product search beside app recommend; each opens its screen.
		List<Integer> names = Arrays.asList(R.string.addProduct, R.string.appRecommend, R.string.productSearch,
				R.string.nearSearch, R.string.codeScan, R.string.codeApp, R.string.aboutUs);
		List<Class<? extends Activity>> screens = Arrays.asList(AddProductActivity.class,
				AppRecommendActivity.class, ProductSearchActivity.class, NearSearchActivity.class,
				CaptureActivity.class, CodeAppActivity.class, AboutUsActivity.class);
		ListAdapter adapter = list.getAdapter();
		// Seven entries plus one header give eight adapter items.
		assertEquals(names.size() + 1, adapter.getCount());
		for (int i = 0; i < names.size(); i++) {
			// Position i plus one skips the header at position 0.
			View row = adapter.getView(i + 1, null, list);
			assertEquals(main.getString(names.get(i)), ((TextView) row.findViewById(R.id.titleText)).getText().toString());
			// Each entry's screen must carry the entry's own name as its title.
			Activity screen = open(main, names.get(i), screens.get(i));
			assertEquals(main.getString(names.get(i)), AppRun.text(screen, R.id.tv_title));
		}
	}

	/** Near search shows the same map page as the nearby tab, with a back button. */
	@Test
	public void nearSearchShowsTheMap() {
		AppRun.fresh();
		NearSearchActivity near = open(MainScreenTest.launch().get(), R.string.nearSearch, NearSearchActivity.class);
		assertEquals("http://map.baidu.com/", shadowOf((WebView) near.findViewById(R.id.webView)).getLastLoadedUrl());
		near.findViewById(R.id.btn_left).performClick();
		assertTrue(near.isFinishing());

		// A page error that comes after the screen is gone is dropped.
		ActivityController<NearSearchActivity> gone = Robolectric.buildActivity(NearSearchActivity.class).setup();
		WebView web = (WebView) gone.get().findViewById(R.id.webView);
		gone.pause().stop().destroy();
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "gone", web.getUrl());
	}

	@Test
	public void aboutUsShowsTheOwnerAndItsRowsDialOrOpenTheSite() {
		AppRun.fresh();
		final AboutUsActivity about = open(MainScreenTest.launch().get(), R.string.aboutUs, AboutUsActivity.class);
		final ListView list = (ListView) about.findViewById(android.R.id.list);
		// Waits for all eight rows, since the list fills once the request returns.
		AppRun.waitFor(() -> list.getAdapter().getCount() == 8);
		String[] contents = { "Harbor Trade Portal Ltd.", "Li Ming", "021-55501234", "13800138000",
				"contact@example.com", "http://example.com/", "88 Harbor Road, Shanghai",
				"Harbor Trade Portal brings buyers and makers together." };
		for (int i = 0; i < contents.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(contents[i], ((TextView) row.findViewById(R.id.contentText)).getText().toString().trim());
			// Only rows 2 and 3, the phone numbers, and row 5, the site, show an arrow and start
			// anything; the rest show an invisible arrow and start nothing.
			boolean opens = i == 2 || i == 3 || i == 5;
			assertEquals(opens ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.right_arrow).getVisibility());
			row.performClick();
			Intent intent = shadowOf(about).getNextStartedActivity();
			if (!opens) {
				assertNull(intent);
			} else if (i == 5) {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals("http://example.com/", intent.getDataString());
			} else {
				assertEquals(Intent.ACTION_DIAL, intent.getAction());
				// Dialing uses tel: followed by the row text unchanged, for example
				// tel:021-55501234.
				assertEquals("tel:" + contents[i], intent.getDataString());
			}
		}
		// With no app to open the site, the tap tells so instead of ending the app.
		shadowOf(about.getApplication()).checkActivities(true);
		assertEquals(about.getString(R.string.load_error),
				AppRun.toast(() -> list.getAdapter().getView(5, null, list).performClick()));
	}

	@Test
	public void appRecommendListsTheAppsAndDownloadOpensTheAndroidUrl() {
		AppRun.fresh();
		final AppRecommendActivity apps = open(MainScreenTest.launch().get(), R.string.appRecommend,
				AppRecommendActivity.class);
		final ListView list = AppRun.list(apps);
		// Two app rows past the headers are expected.
		AppRun.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		// Lets pending layout run so the rows exist as children before they are read.
		AppRun.idle(0);
		List<String> texts = AppRun.texts(list);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Harbor Logistics",
				"Track shipments from the harbor.", "Harbor Prices", "Daily market prices.")));
		// A child index is the adapter position minus the first visible position; header count
		// plus one picks the second app, Harbor Prices.
		View row = list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition());
		assertEquals("Harbor Prices", ((TextView) row.findViewById(R.id.recTitle)).getText().toString());
		row.findViewById(R.id.recDownload).performClick();
		Intent intent = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Download opens the app's Android URL with ACTION_VIEW.
		assertEquals("http://example.com/apps/prices.apk", intent.getDataString());
	}

	@Test
	public void codeAppShowsTheQrImageFromTheStandIn() {
		AppRun.fresh();
		CodeAppActivity code = open(MainScreenTest.launch().get(), R.string.codeApp, CodeAppActivity.class);
		final ImageView image = (ImageView) code.findViewById(R.id.codeImage);
		final String url = AppRun.backend().baseUrl() + "img/qr-app-user-1.png";
		// Waits until the image is in the loader's memory cache and the view shows a 64-high
		// bitmap. The assertion below then requires the view's bitmap to be the cached object
		// itself.
		AppRun.waitFor(() -> !MemoryCacheUtil.findCachedBitmapsForImageUri(url, Globals.imageLoader.getMemoryCache())
				.isEmpty() && image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 64);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertSame(MemoryCacheUtil.findCachedBitmapsForImageUri(url, Globals.imageLoader.getMemoryCache()).get(0),
				shown);
	}

	/** Each screen's request failing (the stand-in down) is told in a toast. */
	@Test
	public void failedRequestsAreTold() {
		AppRun.fresh();
		MainActivity main = MainScreenTest.launch().get();
		// The backend goes down before any of the three screens opens, so each first request
		// fails.
		AppRun.backendDown();
		try {
			open(main, R.string.aboutUs, AboutUsActivity.class);
			// Waits on the latest toast's text rather than a toast count, so each screen's message
			// is matched as it arrives.
			waitForToast(main.getString(R.string.request_about_us_fail));
			open(main, R.string.appRecommend, AppRecommendActivity.class);
			waitForToast(main.getString(R.string.request_app_recommend_fail));
			open(main, R.string.codeApp, CodeAppActivity.class);
			waitForToast(main.getString(R.string.request_app_code_fail));
		} finally {
			// Runs in finally so the backend returns even when a wait or assertion fails.
			AppRun.backend();
		}
	}

	private static void waitForToast(final String text) {
		// Polls until the most recent toast equals the text.
		AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
