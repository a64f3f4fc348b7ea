package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Comment;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the feed tests: the main screen's tiles, tab pages, list rows, pulls and toasts. */
final class Feeds {

	private Feeds() {
	}

	/** The main screen, laid out so that its tiles exist. */
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a main-screen tile (once laid out) or bottom tab and returns the content fragment it shows. */
	static <T extends Fragment> T open(final MainActivity main, final int viewId, Class<T> clazz) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.findViewById(viewId) != null;
			}
		});
		main.findViewById(viewId).performClick();
		AppRun.settle(100);
		return clazz.cast(main.getSupportFragmentManager().findFragmentByTag(clazz.getName()));
	}

	static ViewPager pager(Fragment tabs) {
		return (ViewPager) tabs.getView().findViewById(R.id.pager);
	}

	/** The page fragment of a tabs fragment at a position (FragmentPagerAdapter's own tag). */
	static Fragment page(Fragment tabs, int position) {
		Fragment page = tabs.getChildFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + position);
		assertNotNull("no page " + position, page);
		return page;
	}

	/** Selects a tab as a tap on it does, drawing frames (as the screen would) until until holds. */
	static void showTab(final Activity activity, Fragment tabs, int position, final Callable<Boolean> until) {
		pager(tabs).setCurrentItem(position);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				activity.getWindow().getDecorView().draw(canvas);
				return until.call();
			}
		});
	}

	static ListView list(Fragment fragment) {
		return ((PullToRefreshFixedListView) fragment.getView().findViewById(R.id.pull_refresh_list))
				.getRefreshableView();
	}

	static ListView list(Activity activity) {
		return ((PullToRefreshFixedListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** The data rows of a list (without its ad header). */
	@SuppressWarnings("unchecked")
	static <T> List<T> rows(ListView list) {
		Adapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return ((CommonAdapter<T>) adapter).getData();
	}

	/** Waits until the list holds n rows. */
	static void rowsAre(final ListView list, final int n) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows(list).size() == n;
			}
		});
	}

	/** Waits until the first comment of a comment list is text (after a post's reload). */
	static void firstComment(final ListView list, final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<Comment> rows = rows(list);
				return !rows.isEmpty() && text.equals(rows.get(0).getCommentText());
			}
		});
	}

	/** Taps the data row at index (header rows come first in the list's positions). */
	static void tapRow(ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	/** Pulls the list up from its end (next page) or down from its start (reload), by touch. */
	static void pull(ListView list, boolean up) {
		ViewParent parent = list.getParent();
		while (!(parent instanceof PullToRefreshFixedListView)) {
			parent = parent.getParent();
		}
		PullToRefreshFixedListView ptr = (PullToRefreshFixedListView) parent;
		list.setSelection(up ? list.getCount() - 1 : 0);
		AppRun.settle(50);
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, d = up ? -1 : 1;
		long t = SystemClock.uptimeMillis();
		touch(ptr, t, MotionEvent.ACTION_DOWN, x, y);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * 40);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * 42);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * ptr.getHeight());
		touch(ptr, t, MotionEvent.ACTION_UP, x, y + d * ptr.getHeight());
	}

	private static void touch(PullToRefreshFixedListView ptr, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		ptr.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Waits for a toast after the first `shown` ones and returns its text. */
	static String toastAfter(final int shown) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > shown;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	static int toasts() {
		return ShadowToast.shownToastCount();
	}
}
