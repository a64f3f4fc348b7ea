package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Steps the account tests share: the more tab's header, account info's rows, edit boxes, the type box. */
final class Member {

	/**
	 * The seeded member; ID is the account id the backend gives acme at login.
	 */
	static final String ACCOUNT = "acme";
	static final String PASSWORD = "acme1234";
	static final String ID = "1001";

	/** The main screen, on its more tab. */
	static ActivityController<MainActivity> mainOnMoreTab() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		AppRun.moreList(main.get());
		return main;
	}

	/** The more tab's member header (the list's first row). */
	static View header(Activity main) {
		ListView list = (ListView) main.findViewById(R.id.container).findViewById(android.R.id.list);
		// This builds a fresh row view from the adapter rather than using the one on screen.
		// Clicking it only works through a listener the row view carries itself.
		return list.getAdapter().getView(0, null, list);
	}

	static String headerText(Activity main) {
		return AppRun.text(header(main), R.id.titleText);
	}

	/** Logs acme in, taps the more tab's header and waits for account info's rows. */
	static AccountInfoActivity accountInfo() {
		// Stores acme as logged in without going through the login screen.
		AppRun.login(ACCOUNT, ID);
		Activity main = mainOnMoreTab().get();
		assertEquals(ACCOUNT, headerText(main));
		header(main).performClick();
		return loaded(AppRun.next(main, AccountInfoActivity.class));
	}

	/** Waits until account info shows its 11 rows. */
	static AccountInfoActivity loaded(final AccountInfoActivity info) {
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The rows arrive after a request, so reading them earlier would see an empty or
				// partial list. The tests use row 0 for the head, 2 for the password, 3 for the
				// type and 4 to 10 for the text fields.
				return list(info).getAdapter().getCount() == 11;
			}
		});
		return info;
	}

	static ListView list(Activity info) {
		return (ListView) info.findViewById(android.R.id.list);
	}

	/** Account info's rows as "label=content" (the head row's content is its image URL). */
	static List<String> rows(Activity info) {
		ListAdapter adapter = list(info).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// The fields are read by name through reflection, so renaming "label" or "content" in
			// the row item breaks this without a compile error.
			rows.add(ReflectionHelpers.getField(item, "label") + "=" + ReflectionHelpers.getField(item, "content"));
		}
		return rows;
	}

	/** Types text into an edit box and clicks a button, returning the toast that follows. */
	static String submit(final Activity screen, int editId, String text, final int buttonId) {
		((EditText) screen.findViewById(editId)).setText(text);
		return AppRun.toast(new Runnable() {
			@Override
			public void run() {
				screen.findViewById(buttonId).performClick();
			}
		});
	}

	/** Waits until a screen's type box shows the type (once the types have come). */
	static void waitForType(Activity screen) {
		final TextView type = (TextView) screen.findViewById(R.id.typeText);
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The type box stays empty until the types have loaded.
				return type.length() > 0;
			}
		});
	}

	private Member() {
	}
}
