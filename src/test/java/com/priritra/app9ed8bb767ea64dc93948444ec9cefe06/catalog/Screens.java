package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the catalog tests share: more-menu entries, tab strips, list columns, toasts and texts. */
final class Screens {

	private Screens() {
	}

	/** An activity to start others from through ActivityJumper. */
	static Activity host() {
		// setup() runs the activity up to resumed, so it can start other activities.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Taps the more-menu row holding an entry of this class. */
	static void clickMenu(ListView moreList, Class<?> menuClass) {
		ListAdapter adapter = moreList.getAdapter();
		// The first matching row wins; later entries of the same class are never tapped.
		for (int position = 0; position < adapter.getCount(); position++) {
			if (menuClass.isInstance(adapter.getItem(position))) {
				moreList.performItemClick(null, position, adapter.getItemId(position));
				// Lets the click's queued work run before the caller checks its effects.
				AppRun.idle();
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
				// A matching count alone can arrive before the pager has built page 0, so both
				// conditions must hold.
				return AppRun.pager(tabs).getAdapter().getCount() == n && AppRun.findPage(tabs, 0) != null;
			}
		});
	}

	/** The titles of the tab strip. */
	static List<String> tabTitles(Fragment tabs) {
		return AppRun.texts(tabs.getView().findViewById(R.id.indicator));
	}

	/** The page a pager shows now. */
	static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The shown page is the child whose left edge equals the pager's scroll offset. Pages
			// kept off screen sit at other offsets.
			if (child.getLeft() == pager.getScrollX()) {
				return child;
			}
		}
		throw new AssertionError("no page shown");
	}

	/** The text a text view shows in each row. */
	static List<String> column(ListView list, int textViewId) {
		ListAdapter rows = AppRun.adapter(list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for every position, including
			// rows the list has not laid out. Every row must hold a TextView with this id.
			out.add(((TextView) rows.getView(i, null, list).findViewById(textViewId)).getText().toString());
		}
		return out;
	}

	static void assertColumn(ListView list, int textViewId, String... expected) {
		assertEquals(Arrays.asList(expected), column(list, textViewId));
	}

	/** Waits until a toast with this text has been shown. */
	static void waitToast(final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// showedToast looks at every toast shown so far, not just the latest, so an
				// earlier toast with the same text also ends the wait.
				return ShadowToast.showedToast(text);
			}
		});
	}

	static void waitText(final Activity activity, final int id, final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Called on the expected text, so a null from the screen counts as "not yet"
				// rather than throwing.
				return text.equals(AppRun.text(activity, id));
			}
		});
	}

	/** The extra of the activity the screen started last, after checking its class. */
	static String started(Activity from, Class<? extends Activity> clazz, String key) {
		return AppRun.nextIntent(from, clazz).getStringExtra(key);
	}
}
