/*
 * Robolectric tests of the profile edit screens reached from account info's rows. A table drives
 * the seven text fields: for each one the screen opens holding the current value, refuses bad
 * input with its own message, saves, and the reloaded account info and the backend both hold the
 * new value. A second pass repeats each save with the backend down. The type screen is tested on
 * its own, including a failed load of the types and the retry dialog. Every save goes through
 * commit(), and the test continues from the account info screen that commit() returns.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyAddrActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyCompanyInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyContactActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyEmailActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyMobileActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyPOCActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyTelActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyTypeActivity;
import com.priritra.view.LimitedEditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ModifyProfileTest {

	/** Commits a modify screen: the stand-in's message, then back to a reloaded account info (CLEAR_TOP). */
	private static AccountInfoActivity commit(final Activity screen) {
		// A successful save must raise a toast starting with "modified: " and start account info
		// with FLAG_ACTIVITY_CLEAR_TOP only. The new account info is waited on until its 11 rows
		// load.
		assertTrue(AppRun.toast(() -> screen.findViewById(R.id.btn_right).performClick()).startsWith("modified: "));
		Intent back = shadowOf(screen).peekNextStartedActivity();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		return Member.loaded(AppRun.next(screen, AccountInfoActivity.class));
	}

	/**
	 * Some screens use LimitedEditText and others EditText, so both text() and type() branch on
	 * the view's class. EditText's getText() needs toString() to compare with a String.
	 */
	private static String text(View field) {
		return field instanceof LimitedEditText ? ((LimitedEditText) field).getText()
				: ((EditText) field).getText().toString();
	}

	private static void type(View field, String text) {
		if (field instanceof LimitedEditText) {
			((LimitedEditText) field).setText(text);
		} else {
			((EditText) field).setText(text);
		}
	}

	/**
	 * Job 6, the text fields: each screen opens from its row holding the current value, refuses what its check
	 * refuses with its message, saves, and account info then shows the new value (the stand-in holds it too).
	 */
	@Test
	public void eachTextFieldIsCheckedSavedAndShown() {
		AppRun.fresh();
		try {
			AccountInfoActivity info = Member.accountInfo();
			// Each row holds: list row, screen class, current value, values to refuse, refusal
			// message, new value, row label and backend key. Address and profile refuse nothing
			// here, so their message id is 0 and is never read.
			Object[][] fields = {
					// row, screen, current, refused values, their message, new value, row label, stand-in key
					{4, ModifyPOCActivity.class, "Acme Pumps Co.", new String[] {"\u738b", "    ", "Acm"},
							R.string.please_input_poc_correctly, "\u738b\u4f1f", "Person or company", "AccountUserName"},
					{5, ModifyContactActivity.class, "Wang Wei", new String[] {"\u674e", "Li"},
							R.string.please_input_contact_correctly, "Li Ming", "Contact", "AccountUserLinkName"},
					{6, ModifyTelActivity.class, "021-66601001", new String[] {"       ", "0216660"},
							R.string.please_input_tel_correctly, "021-66602002", "Phone", "UserLinkTelNum"},
					{7, ModifyMobileActivity.class, "13900001001", new String[] {"1390000100"},
							R.string.please_input_mobile_correctly, "13900002002", "Mobile", "UserLinkMoblieNum"},
					{8, ModifyEmailActivity.class, "sales@acme.example.com", new String[] {"sales@acme", "sales@"},
							R.string.please_input_email_correctly, "info@acme.example.com", "Email", "AccountUserLinkEmail"},
					{9, ModifyAddrActivity.class, "1 Pump Street, Wuxi", new String[0],
							0, "2 Pump Street, Wuxi", "Address", "UserLinkAddress"},
					{10, ModifyCompanyInfoActivity.class, "Pumps since 1990.", new String[0],
							0, "Pumps and valves.", "Profile", "AccountUserDesc"},
			};
			for (Object[] f : fields) {
				int row = (Integer) f[0];
				AppRun.tapRow(Member.list(info), row);
				// asSubclass turns the table's Class<?> into an Activity class and fails at once
				// if a row names a class that is not an activity.
				final Activity screen = AppRun.next(info, ((Class<?>) f[1]).asSubclass(Activity.class));
				View field = screen.findViewById(R.id.editText);
				assertEquals(f[2], text(field));
				for (String refused : (String[]) f[3]) {
					type(field, refused);
					// The refused value is the assertion's message, so a failure shows which input
					// got through.
					assertEquals(refused, screen.getString((Integer) f[4]),
							AppRun.toast(() -> screen.findViewById(R.id.btn_right).performClick()));
				}
				type(field, (String) f[5]);
				// info is replaced because commit returns the newly started account info; later
				// taps and row reads must use that screen and not the old one.
				info = commit(screen);
				// Member.rows gives "label=content", so the contact row must read "Contact=Li
				// Ming" at index 5.
				assertEquals(f[6] + "=" + f[5], Member.rows(info).get(row));
				assertEquals(f[5], AppRun.backend().account(Member.ID).get((String) f[7]));
			}
			// The new name is also the member's account as the more tab's header shows it.
			assertEquals("\u738b\u4f1f", Globals.preferencesUtils.getMemberUserAccount());
			// Row 0 is the head row: the new name followed by the backend's logo URL.
			assertEquals("\u738b\u4f1f=" + AppRun.backend().account(Member.ID).get("UserCompanyLogo"),
					Member.rows(info).get(0));

			// A failed request: each screen's own message, and it stays open.
			List<Integer> failures = Arrays.asList(R.string.modify_poc_fail, R.string.modify_contact_fail,
					R.string.modify_tel_fail, R.string.modify_mobile_fail, R.string.modify_email_fail,
					R.string.modify_addr_fail, R.string.modify_company_info_fail);
			// failures lists one message per table row, in the same order as fields, so index i
			// pairs each screen with its message.
			for (int i = 0; i < fields.length; i++) {
				AppRun.tapRow(Member.list(info), (Integer) fields[i][0]);
				final Activity screen = AppRun.next(info, ((Class<?>) fields[i][1]).asSubclass(Activity.class));
				// The backend goes down only after the screen has opened, so only the save request
				// fails.
				AppRun.backendDown();
				try {
					assertEquals(screen.getString(failures.get(i)),
							AppRun.toast(() -> screen.findViewById(R.id.btn_right).performClick()));
				} finally {
					AppRun.backend();
				}
				assertFalse(screen.isFinishing());
			}
		} finally {
			AppRun.reseed();
		}
	}

	/** Job 6, the type: the types load into the picker, a chosen type is saved and shown; the load's and save's failures. */
	@Test
	public void typeIsPickedSavedAndShown() {
		AppRun.fresh();
		try {
			AccountInfoActivity info = Member.accountInfo();
			// Row index 3 opens the type screen.
			AppRun.tapRow(Member.list(info), 3);
			final ModifyTypeActivity screen = AppRun.next(info, ModifyTypeActivity.class);
			Member.waitForType(screen);
			TextView type = (TextView) screen.findViewById(R.id.typeText);
			// Once the types load, the first type is shown and the commit button is on before the
			// user picks anything.
			assertEquals("Manufacturers", type.getText().toString());
			assertTrue(screen.findViewById(R.id.btn_right).isEnabled());
			type.performClick();
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Traders", picker.getListView().getAdapter().getItem(1));
			// Item 1, Traders, is picked. A save with the backend down shows modify_type_fail and
			// the screen stays, then a real save stores CompanyTypeID "2".
			shadowOf(picker).clickOnItem(1);
			AppRun.backendDown();
			try {
				assertEquals(screen.getString(R.string.modify_type_fail),
						AppRun.toast(() -> screen.findViewById(R.id.btn_right).performClick()));
			} finally {
				AppRun.backend();
			}
			info = commit(screen);
			assertEquals("Type=Traders", Member.rows(info).get(3));
			assertEquals("2", AppRun.backend().account(Member.ID).get("CompanyTypeID"));

			// The types fail to load: a toast and a retry dialog; no type, so the commit is off and its check refuses.
			AppRun.tapRow(Member.list(info), 3);
			// A one-element array lets the lambda hand out the activity it opens. The backend is
			// down before the screen opens, so loading the types fails during the open and raises
			// the toast.
			final ModifyTypeActivity[] opened = new ModifyTypeActivity[1];
			final AccountInfoActivity from = info;
			AppRun.backendDown();
			try {
				assertEquals(info.getString(R.string.request_company_type_fail),
						AppRun.toast(() -> opened[0] = AppRun.next(from, ModifyTypeActivity.class)));
				assertFalse(opened[0].findViewById(R.id.btn_right).isEnabled());
				// The commit button is off, but a click still reaches the type check and toasts
				// tip_re_select_type.
				assertEquals(info.getString(R.string.tip_re_select_type),
						AppRun.toast(() -> opened[0].findViewById(R.id.btn_right).performClick()));
			} finally {
				AppRun.backend();
			}
			// The retry dialog comes up when the load fails. Once the backend is back, its
			// positive button reloads the types, and after idling the type appears and the commit
			// button turns on.
			AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(info.getString(R.string.wanna_retry), shadowOf(retry).getMessage());
			retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppRun.idle();
			Member.waitForType(opened[0]);
			assertTrue(opened[0].findViewById(R.id.btn_right).isEnabled());
		} finally {
			AppRun.reseed();
		}
	}
}
