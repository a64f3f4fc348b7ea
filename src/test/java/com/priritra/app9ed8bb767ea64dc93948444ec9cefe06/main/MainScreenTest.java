package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment.CompanyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MoreListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.main.fragment.MainFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.nearby.fragment.NearbyFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment.NewsTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.fragment.ProductTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment.SupplyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.video.fragment.VideoFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weibo.fragment.WeiboFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.fragment.WeixinFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.view.AdPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** The app's start as the launcher runs it (a later start): the index loads, the main screen opens. */
	public static ActivityController<MainActivity> launch() {
		Globals.newsAdList.clear();
		Globals.companyLogo = null;
		return Robolectric.buildActivity(MainActivity.class, AppRun.nextIntent(AppRun.load(), MainActivity.class))
				.setup();
	}

	/** Taps a view and lets the fragment transactions and layout it starts run. */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// idle(0) runs the posted work without moving the clock, so no auto-slide fires.
		AppRun.idle(0);
	}

	/** The fragment attached in the main screen's content area. */
	static Fragment shown(MainActivity main) {
		// Null when nothing is attached.
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void mainScreenShowsTheLogoSwitchesTabsAndAsksBeforeQuitting() throws Exception {
		AppRun.fresh();
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		BitmapDrawable logo = (BitmapDrawable) Globals.companyLogo;
		assertEquals(64, logo.getBitmap().getWidth());
		// Same object: the main screen shows the logo the loader stored, not a fresh decode.
		assertSame(logo, main.findViewById(R.id.logoImage).getBackground());

		assertTrue(shown(main) instanceof MainFragment);
		tap(main, R.id.newsMenuTab);
		assertTrue(shown(main) instanceof WeixinFragment);
		tap(main, R.id.nearbyMenuTab);
		assertTrue(shown(main) instanceof NearbyFragment);
		tap(main, R.id.moreMenuTab);
		assertTrue(shown(main) instanceof MoreListFragment);
		tap(main, R.id.mainMenuTab);
		assertTrue(shown(main) instanceof MainFragment);
		// Home tapped again while checked (here after a tile opened the news tabs) shows home.
		tap(main, R.id.newsTab);
		assertTrue(shown(main) instanceof NewsTabsFragment);
		tap(main, R.id.mainMenuTab);
		assertTrue(shown(main) instanceof MainFragment);

		// Coming back with CLEAR_TOP (the guide, register) reaches this instance: singleTop, so the
		// old one is not destroyed (its onDestroy would end the process).
		ActivityInfo info = main.getPackageManager().getActivityInfo(new ComponentName(main, MainActivity.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		// Delivered as a new intent to the existing instance, which must not start finishing.
		controller.newIntent(new Intent(main, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		assertFalse(main.isFinishing());

		// Back asks first: Cancel stays, OK closes, and closing ends the process.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.tip_confirm_quit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.idle(0);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle(0);
		assertTrue(main.isFinishing());
		// Finishing alone does not kill the process; only the destroy below does.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void homeBannerSlidesOpensItsLinkAndTheTilesOpenTheirScreens() {
		AppRun.fresh();
		MainActivity main = launch().get();
		ViewPager ads = (ViewPager) main.findViewById(R.id.adViewPager);
		assertEquals(2, Globals.newsAdList.size());
		assertEquals(2, ads.getAdapter().getCount());
		assertEquals(0, ads.getCurrentItem());
		// One DELAY moves the banner one page. With two ads the next period wraps back to 0.
		AppRun.idle(AdPanelView.DELAY);
		assertEquals(1, ads.getCurrentItem());
		AppRun.idle(AdPanelView.DELAY);
		assertEquals(0, ads.getCurrentItem());
		for (int i = 0; i < ads.getChildCount(); i++) {
			// Tags are compared by identity to find the page bound to the first ad, whatever order
			// the pager holds its children in.
			if (ads.getChildAt(i).getTag() == Globals.newsAdList.get(0)) {
				ads.getChildAt(i).performClick();
			}
		}
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Globals.newsAdList.get(0).getLinkAdd(), view.getDataString());
		assertTrue(view.getDataString(), view.getDataString().endsWith("/page/ad/news-1"));

		Object[][] tiles = { { R.id.newsTab, NewsTabsFragment.class }, { R.id.productTab, ProductTabsFragment.class },
				{ R.id.videoTab, VideoFragment.class }, { R.id.weiboTab, WeiboFragment.class },
				{ R.id.companyTab, CompanyTabsFragment.class }, { R.id.nearbyTab, NearbyFragment.class },
				{ R.id.supplyTab, SupplyTabsFragment.class }, { R.id.wantedTab, SupplyTabsFragment.class },
				{ R.id.publishTab, SupplyTabsFragment.class } };
		// Counts supply, wanted and publish in turn: they must open pages 0, 1 and 2, so their
		// order in tiles matters.
		int supplyTab = 0;
		for (Object[] tile : tiles) {
			tap(main, (Integer) tile[0]);
			Fragment fragment = shown(main);
			assertEquals(tile[1], fragment.getClass());
			if (fragment instanceof SupplyTabsFragment) {
				// supply, wanted and publish open the supply tabs on their own tab
				assertEquals(supplyTab++, ((ViewPager) fragment.getView().findViewById(R.id.pager)).getCurrentItem());
			}
			if (fragment instanceof NearbyFragment) {
				// The nearby tile also checks the bottom nearby tab.
				assertTrue(((RadioButton) main.findViewById(R.id.nearbyMenuTab)).isChecked());
			}
			// Home is restored after each tile so the next tile is on screen.
			tap(main, R.id.mainMenuTab);
			assertTrue(shown(main) instanceof MainFragment);
		}
	}

	/** BaseTabsFragment: the page on screen is told it is visible (its banner slides), the others hidden. */
	@Test
	public void tabPagesAreToldWhetherTheyAreShown() {
		AppRun.fresh();
		MainActivity main = launch().get();
		tap(main, R.id.newsTab);
		NewsTabsFragment tabs = (NewsTabsFragment) shown(main);
		final ViewPager pager = AppRun.pager(tabs);
		// Waits for all three pages and for rows on page 0.
		AppRun.waitFor(() -> pager.getAdapter().getCount() == 3 && rows(AppRun.findPage(tabs, 0)) > 0);
		// The first page was told it is visible (it loaded); the second, not shown, was not.
		assertEquals(0, rows(AppRun.findPage(tabs, 1)));
		ViewPager ads = (ViewPager) AppRun.page(tabs, 0).getView().findViewById(R.id.adViewPager);
		assertSlides(ads, true);

		// A drag that snaps back on the first page leaves it told visible.
		pager.beginFakeDrag();
		// Four moves of 5 px make a 20 px left drag. That is too short to change page, so the
		// pager snaps back.
		for (int i = 0; i < 4; i++) {
			// 16 ms between moves, about one frame, so the drag spreads over time as a finger's
			// would.
			AppRun.idle(16);
			pager.fakeDragBy(-5);
		}
		pager.endFakeDrag();
		settle(pager);
		assertEquals(0, pager.getCurrentItem());
		assertSlides(ads, true);

		// Moving to the second page hides the first and shows the second, which then loads.
		pager.setCurrentItem(1);
		settle(pager);
		assertSlides(ads, false);
		AppRun.waitFor(() -> rows(AppRun.findPage(tabs, 1)) > 0);
	}

	private static int rows(Fragment page) {
		if (page == null || page.getView() == null) {
			return 0;
		}
		ListView list = AppRun.list(page);
		// Header views are not rows; a list without an adapter counts as empty.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Runs animation frames (computeScroll, as each draw pass does) until the pager rests on a page. */
	private static void settle(ViewPager pager) {
		AppRun.frames(pager);
		// At rest scrollX is page times width, e.g. page 1 of a 480 px wide pager sits at 480.
		assertEquals(pager.getCurrentItem() * pager.getWidth(), pager.getScrollX());
	}

	/** One slide period: a running auto-slide moves the banner exactly once. */
	private static void assertSlides(ViewPager ads, boolean slides) {
		int before = ads.getCurrentItem();
		AppRun.idle(AdPanelView.DELAY);
		// Only whether the page changed is compared, so a banner on either page works.
		assertEquals(slides, ads.getCurrentItem() != before);
	}

	@Test
	public void nearbyTabShowsTheMapAndKeepsLinksInside() {
		AppRun.fresh();
		MainActivity main = launch().get();
		tap(main, R.id.nearbyMenuTab);
		WebView web = (WebView) shown(main).getView().findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://map.baidu.com/", shadow.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// a route link for the map app is rewritten to the web service; others load as they are
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "baidumap://map/direction?origin=a"));
		assertEquals("http://api.map.baidu.com/direction?origin=a", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://map.baidu.com/search?q=pumps");
		assertEquals("http://map.baidu.com/search?q=pumps", shadow.getLastLoadedUrl());
		// No link above started another activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP.
		shadow.getWebViewClient().onReceivedError(web, -2, "offline", "http://map.baidu.com/");
		assertEquals(main.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
	}
}
