package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.FixedListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps the catalog tests share: the main screen's tiles and tabs, list rows, pulls and toasts. */
final class Screens {

	private Screens() {
	}

	/** Restarts the stand-in freshly seeded from data.json. */
	static void reseed() {
		AppRun.backendDown();
		AppRun.backend();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen, laid out, with its home tiles. */
	static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Taps a home tile and returns the fragment it shows. */
	static <T extends Fragment> T tile(MainActivity main, int tileId, Class<T> fragmentClass) {
		View tile = main.findViewById(tileId);
		assertNotNull("no tile", tile);
		tile.performClick();
		idle();
		return fragmentClass.cast(main.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
	}

	/** An activity to start others from through ActivityJumper. */
	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The more tab's list. */
	static ListView moreList(MainActivity main) {
		main.findViewById(R.id.moreMenuTab).performClick();
		idle();
		return (ListView) main.findViewById(R.id.container).findViewById(android.R.id.list);
	}

	/** Taps the more-menu row holding an entry of this class. */
	static void clickMenu(ListView moreList, Class<?> menuClass) {
		ListAdapter adapter = moreList.getAdapter();
		for (int position = 0; position < adapter.getCount(); position++) {
			if (menuClass.isInstance(adapter.getItem(position))) {
				moreList.performItemClick(null, position, adapter.getItemId(position));
				idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + menuClass.getSimpleName());
	}

	/** Waits until the tabs fragment has n tabs and its first page exists. */
	static void waitTabs(final Fragment tabs, final int n) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pager(tabs).getAdapter().getCount() == n && page(tabs, 0) != null;
			}
		});
	}

	/** The titles of the tab strip. */
	static List<String> tabTitles(Fragment tabs) {
		return AppRun.texts(tabs.getView().findViewById(R.id.indicator));
	}

	static ViewPager pager(Fragment tabs) {
		return (ViewPager) tabs.getView().findViewById(R.id.pager);
	}

	/** The page fragment at a position (tagged as FragmentPagerAdapter tags it). */
	static Fragment page(Fragment tabs, int position) {
		return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/** Taps tab i of the strip, and lets the pager's smooth scroll run to its end. */
	static Fragment showTab(Fragment tabs, int i) {
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.indicator)).getChildAt(0);
		strip.getChildAt(i).performClick();
		frames(pager(tabs));
		return page(tabs, i);
	}

	/** Runs a pager's smooth scroll to its end: Robolectric draws no frames, so computeScroll is called here. */
	static void frames(ViewPager pager) {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
		idle();
	}

	/** The page a pager shows now. */
	static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getScrollX()) {
				return child;
			}
		}
		throw new AssertionError("no page shown");
	}

	static PullToRefreshFixedListView ptr(View root) {
		return (PullToRefreshFixedListView) root.findViewById(R.id.pull_refresh_list);
	}

	/** The list inside the pull-to-refresh list of a screen or page. */
	static ListView list(View root) {
		return ptr(root).getRefreshableView();
	}

	static ListView list(Activity activity) {
		return list(activity.getWindow().getDecorView());
	}

	static ListView list(Fragment page) {
		return list(page.getView());
	}

	@SuppressWarnings("unchecked")
	private static PullToRefreshBase.OnRefreshListener2<FixedListView> listener(PullToRefreshFixedListView ptr) {
		return (PullToRefreshBase.OnRefreshListener2<FixedListView>) ReflectionHelpers.getField(ptr,
				"mOnRefreshListener2");
	}

	/** A released pull from the list's end: the library calls the listener's onPullUpToRefresh. */
	static void pullUp(View root) {
		PullToRefreshFixedListView ptr = ptr(root);
		listener(ptr).onPullUpToRefresh(ptr);
	}

	/** A released pull from the list's start. */
	static void pullDown(View root) {
		PullToRefreshFixedListView ptr = ptr(root);
		listener(ptr).onPullDownToRefresh(ptr);
	}

	/** The list's own adapter, without the header views. */
	static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/** The text a text view shows in each row. */
	static List<String> column(ListView list, int textViewId) {
		ListAdapter rows = rows(list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			out.add(((TextView) rows.getView(i, null, list).findViewById(textViewId)).getText().toString());
		}
		return out;
	}

	static void assertColumn(ListView list, int textViewId, String... expected) {
		assertEquals(Arrays.asList(expected), column(list, textViewId));
	}

	/** Taps row i of the list's own rows (header views come first in positions). */
	static void clickRow(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Waits until the list has n rows of its own. */
	static void waitRows(final ListView list, final int n) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list).getCount() == n;
			}
		});
	}

	/** Waits until a toast with this text has been shown. */
	static void waitToast(final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	static void waitText(final Activity activity, final int id, final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(text(activity, id));
			}
		});
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The extra of the activity the screen started last, after checking its class. */
	static String started(Activity from, Class<?> clazz, String key) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(clazz.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra(key);
	}
}
