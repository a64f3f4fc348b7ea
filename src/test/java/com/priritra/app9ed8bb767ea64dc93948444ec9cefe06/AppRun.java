package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshFixedListView;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.LoadingActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Test helpers: the backend stand-in, waiting for its answers on the main looper, following the
 * activities the app starts, and the steps every area's tests take (the main screen's tiles and
 * tabs, lists, pulls, toasts, a gallery pick).
 */
public final class AppRun {

	private static BackendServer server;
	private static int port;

	/** Starts the backend stand-in once and points the app's base address at it. */
	public static synchronized BackendServer backend() {
		if (server == null) {
			server = BackendServer.start(port);
			port = server.port();
			// The base address follows whichever server is running now.
			System.setProperty("app.base.url", server.baseUrl());
		}
		return server;
	}

	/**
	 * Before each test: the stand-in up, and the preferences (a singleton that outlives one test's
	 * application) set to a logged-out start that is not the first one.
	 */
	public static BackendServer fresh() {
		Globals.preferencesUtils.setMemberUserLogin(false);
		Globals.preferencesUtils.setMemberUserAccount("");
		Globals.preferencesUtils.setMemberUserAccountId("");
		Globals.preferencesUtils.setCurrentVersionCode(1);
		return backend();
	}

	/** Logs a member in the way LoginActivity stores it. */
	public static void login(String account, String accountId) {
		Globals.preferencesUtils.setMemberUserLogin(true);
		Globals.preferencesUtils.setMemberUserAccount(account);
		Globals.preferencesUtils.setMemberUserAccountId(accountId);
	}

	/** Stops the stand-in, so requests fail until {@link #backend()} starts it again on its port. */
	public static synchronized void backendDown() {
		backend().stop();
		server = null;
	}

	/** Restarts the stand-in freshly seeded from data.json, undoing a test's changes. */
	public static void reseed() {
		backendDown();
		backend();
	}

	/** Runs the main looper, with real time passing for the requests, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) {
		// Fifteen seconds of real time; past that the assertion below fails the test with "timed
		// out waiting".
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out waiting", System.currentTimeMillis() < end);
				// The sleep gives the request threads real time, and idleFor then runs what their
				// answers posted to the main looper.
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		} catch (Exception e) {
			// Only the condition's exceptions land here; the timeout's AssertionError is an Error
			// and passes through as it is.
			throw new AssertionError(e);
		}
		// Runs what became due as the condition turned true.
		idle();
	}

	/** Lets the looper and the network run for a while. */
	public static void settle(long millis) {
		final long end = System.currentTimeMillis() + millis;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() >= end;
			}
		});
	}

	/** Runs the main looper's tasks that are due now. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for millis of its time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The intent of the next activity that {@code from} started, after checking its class. */
	public static Intent nextIntent(Activity from, Class<? extends Activity> clazz) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		// The class is checked before any caller builds the activity from this intent.
		assertEquals(clazz.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The next activity that {@code from} started: checks its class, then creates, starts and resumes it. */
	public static <T extends Activity> T next(Activity from, Class<T> clazz) {
		return Robolectric.buildActivity(clazz, nextIntent(from, clazz)).setup().get();
	}

	/** Waits until the activity has started another (maybe after an HTTP answer). */
	public static void waitForStart(final Activity from) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
	}

	/** LoadingActivity as a start runs it, waited for until it starts the next screen. */
	public static Activity load() {
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitForStart(loading);
		return loading;
	}

	/** The main screen, laid out, with its home tiles. */
	public static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Taps a main-screen tile (once laid out) or bottom tab and returns the content fragment it shows. */
	public static <T extends Fragment> T open(final MainActivity main, final int viewId, Class<T> clazz) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.findViewById(viewId) != null;
			}
		});
		main.findViewById(viewId).performClick();
		settle(100);
		// The fragment is found by its class name as tag, so this is null if the screen adds it
		// under any other tag.
		return clazz.cast(main.getSupportFragmentManager().findFragmentByTag(clazz.getName()));
	}

	/** Taps the main screen's more tab and returns its list, the member header first. */
	public static ListView moreList(MainActivity main) {
		main.findViewById(R.id.moreMenuTab).performClick();
		idle();
		return (ListView) main.findViewById(R.id.container).findViewById(android.R.id.list);
	}

	public static ViewPager pager(Fragment tabs) {
		return (ViewPager) tabs.getView().findViewById(R.id.pager);
	}

	/** The page fragment of a tabs fragment at a position (FragmentPagerAdapter's own tag), or null while there is none. */
	public static Fragment findPage(Fragment tabs, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
		return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/** The page fragment of a tabs fragment at a position, which must exist. */
	public static Fragment page(Fragment tabs, int position) {
		Fragment page = findPage(tabs, position);
		assertNotNull("no page " + position, page);
		return page;
	}

	/** Taps tab i of the strip, lets the pager's smooth scroll run to its end, and returns the page. */
	public static Fragment showTab(Fragment tabs, int i) {
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.indicator)).getChildAt(0);
		strip.getChildAt(i).performClick();
		frames(pager(tabs));
		return page(tabs, i);
	}

	/** Runs a pager's smooth scroll to its end: Robolectric draws no frames, so computeScroll is called here. */
	public static void frames(ViewPager pager) {
		// 60 steps of 16 ms give the scroll about 960 ms of looper time to finish.
		for (int i = 0; i < 60; i++) {
			idle(16);
			pager.computeScroll();
		}
		idle();
	}

	/** The list inside the pull-to-refresh list of a screen or page. */
	public static ListView list(View root) {
		return ((PullToRefreshFixedListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	public static ListView list(Activity activity) {
		return list(activity.getWindow().getDecorView());
	}

	public static ListView list(Fragment page) {
		return list(page.getView());
	}

	/** The list's own adapter, without the header views. */
	public static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// With header views the list wraps its adapter in a HeaderViewListAdapter; unwrapping
		// leaves only the data rows.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/** The data rows of a list (without its header views). */
	@SuppressWarnings("unchecked")
	public static <T> List<T> rows(ListView list) {
		return ((CommonAdapter<T>) adapter(list)).getData();
	}

	/** Waits until the list has n rows of its own. */
	public static void waitRows(final ListView list, final int n) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Counts the wrapped adapter, so header views never count toward n.
				return adapter(list).getCount() == n;
			}
		});
	}

	/** Taps the data row at index (header views come first in the list's positions). */
	public static void tapRow(ListView list, int index) {
		// With one header view, data row 0 sits at list position 1.
		int position = list.getHeaderViewsCount() + index;
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Pulls the list up from its end (next page) or down from its start (reload), by touch. */
	public static void pull(ListView list, boolean up) {
		ViewParent parent = list.getParent();
		// The list must sit somewhere inside a PullToRefreshFixedListView, or this walk runs past
		// the top of the tree.
		while (!(parent instanceof PullToRefreshFixedListView)) {
			parent = parent.getParent();
		}
		PullToRefreshFixedListView ptr = (PullToRefreshFixedListView) parent;
		// Moves to the last or the first row, since a pull only starts from that edge of the list.
		list.setSelection(up ? list.getCount() - 1 : 0);
		settle(50);
		// The pull starts at the middle of the view; d is -1 to move the finger up and 1 to move
		// it down.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, d = up ? -1 : 1;
		long t = SystemClock.uptimeMillis();
		// Every event shares down time t, so the view takes them as one gesture ending with
		// ACTION_UP.
		touch(ptr, t, MotionEvent.ACTION_DOWN, x, y);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * 40);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * 42);
		touch(ptr, t, MotionEvent.ACTION_MOVE, x, y + d * ptr.getHeight());
		touch(ptr, t, MotionEvent.ACTION_UP, x, y + d * ptr.getHeight());
	}

	private static void touch(PullToRefreshFixedListView ptr, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		ptr.dispatchTouchEvent(event);
		// The event is handed back to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

	/** How many toasts have been shown so far. */
	public static int toasts() {
		return ShadowToast.shownToastCount();
	}

	/** Waits for a toast after the first `shown` ones and returns its text. */
	public static String toastAfter(final int shown) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > shown;
			}
		});
		// If more than one toast came up, only the text of the last one is returned.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the action, waits for the toast it brings (maybe after an HTTP answer) and returns its text. */
	public static String toast(Runnable action) {
		// Counting before the action keeps a toast shown earlier from being taken as its answer.
		int before = toasts();
		action.run();
		return toastAfter(before);
	}

	/** The text a text view under root shows. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The texts of the shown TextViews (buttons included) under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE is skipped along with everything under it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so the list holds only what a screen shows.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/**
	 * Picks "select photo", the first item of the dialog a screen shows for its image, and returns the
	 * gallery request it starts, after checking it.
	 */
	public static ShadowActivity.IntentForResult photoRequest(Activity screen) {
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Checks that the dialog's first item is "select photo" before picking it.
		assertEquals(screen.getString(R.string.select_photo), picker.getItems()[0].toString());
		picker.clickOnItem(0);
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		assertEquals(Constants.REQUEST_CODE_SELECT_PHOTO, request.requestCode);
		return request;
	}

	/** Taps the view that asks for an image, picks "select photo" and answers the gallery request with uri. */
	public static void pickPhoto(Activity screen, View image, Uri uri) {
		image.performClick();
		ShadowActivity.IntentForResult request = photoRequest(screen);
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/**
	 * A gallery answering photo picks: a uri with a "path" parameter has one row, whose DATA column holds
	 * that path; a uri without it has no row.
	 */
	public static class Gallery extends ContentProvider {
		public static final String AUTHORITY = "test.gallery";

		/** Makes the gallery the one content:// uris of {@link #AUTHORITY} reach. */
		public static void install() {
			Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
		}

		/** The uri the gallery answers a pick of this file with. */
		public static Uri uri(File photo) {
			return Uri.parse("content://" + AUTHORITY + "/images/1?path=" + Uri.encode(photo.getPath()));
		}

		/** A uri the gallery has no row for. */
		public static Uri none() {
			return Uri.parse("content://" + AUTHORITY + "/none");
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			// A uri without "path" returns an empty cursor, as a pick with no file would.
			if (uri.getQueryParameter("path") != null) {
				cursor.addRow(new Object[] {uri.getQueryParameter("path")});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as "image/png".
			return "image/png";
		}

		// Not used: a gallery is only read.
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
