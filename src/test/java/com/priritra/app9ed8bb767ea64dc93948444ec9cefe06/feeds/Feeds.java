package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Comment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** Helpers of the feed tests: paged lists, the ids of their rows, and the comment screens. */
final class Feeds {

	private Feeds() {
	}

	/** Opens a list screen from its tile or tab, waits for its first page of 5 rows and pulls up the next, to n rows. */
	static ListView paged(MainActivity main, int viewId, Class<? extends Fragment> clazz, int n) {
		ListView list = AppRun.list(AppRun.open(main, viewId, clazz));
		// The pull must wait for page 1, or it would have nothing to append to.
		AppRun.waitRows(list, 5);
		AppRun.pull(list, true);
		// n is the total after page 2. For example, 9 when page 2 holds only 4 rows.
		AppRun.waitRows(list, n);
		return list;
	}

	/** The id (or another field) of each data row of a list, in order. */
	static <T, R> List<R> ids(ListView list, Function<T, R> id) {
		List<R> ids = new ArrayList<R>();
		// The rows are taken as T without a check; a wrong T fails inside the function.
		for (T row : AppRun.<T>rows(list)) {
			ids.add(id.apply(row));
		}
		return ids;
	}

	/**
	 * Waits for a comment screen's first page and checks it against the comments the stand-in holds (newest
	 * first): its first comment and the count it shows. Returns its list.
	 */
	static ListView comments(Activity comments, List<String> held) {
		ListView list = AppRun.list(comments);
		// With fewer than 5 held comments, the first page is all of them (3 held means waiting for
		// 3 rows). held must not be empty, or get(0) below throws.
		AppRun.waitRows(list, Math.min(5, held.size()));
		assertEquals(held.get(0), ((Comment) AppRun.rows(list).get(0)).getCommentText());
		// The count is formatted as a String, not as an int.
		assertEquals(comments.getString(R.string.format_comment_num_text, "" + held.size()),
				AppRun.text(comments, R.id.commentNumText));
		return list;
	}

	/** Waits until the first comment of a comment list is text (after a post's reload). */
	static void firstComment(final ListView list, final String text) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<Comment> rows = AppRun.rows(list);
				// The empty check guards get(0) while the list is cleared during a reload.
				return !rows.isEmpty() && text.equals(rows.get(0).getCommentText());
			}
		});
	}
}
