/*
 * Robolectric tests of member login, opened from the more tab's header. The first test follows a
 * successful login until the account is stored in Globals.preferencesUtils and the header shows
 * its name. The second walks the input checks in the order they are reached, then a wrong
 * password, then a request that fails. Both tests start from AppRun.fresh(), drive the screens
 * through the shared Member helpers, and read outcomes from toasts, the backend's request log and
 * the stored preferences.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Job 1: the more tab's header opens login; acme logs in, is stored, and the header shows the account. */
	@Test
	public void loginFromTheMoreHeaderShowsTheAccount() {
		AppRun.fresh();
		ActivityController<MainActivity> main = Member.mainOnMoreTab();
		// Before login the header shows the login_account string; the last assertion expects the
		// account name in its place.
		assertEquals(main.get().getString(R.string.login_account), Member.headerText(main.get()));
		Member.header(main.get()).performClick();
		final LoginActivity login = AppRun.next(main.get(), LoginActivity.class);
		// Main is paused and stopped here so that the later restart().resume() takes it back
		// through its lifecycle before the header is read again.
		main.pause().stop();

		EditText account = (EditText) login.findViewById(R.id.accountEdit);
		EditText password = (EditText) login.findViewById(R.id.passwordEdit);
		// The login button is enabled only when both fields hold text: it is off while empty,
		// still off with only the account, and on once the password is typed.
		assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
		account.setText(Member.ACCOUNT);
		assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
		password.setText(Member.PASSWORD);
		assertTrue(login.findViewById(R.id.loginBtn).isEnabled());
		// AppRun.toast runs the click and returns the text of the toast it raised, so the next
		// assertion sees the app's reaction to the backend's reply.
		String toast = AppRun.toast(new Runnable() {
			@Override
			public void run() {
				login.findViewById(R.id.loginBtn).performClick();
			}
		});

		assertEquals("login success", toast);
		// The password goes in the request body, not in the URL that servers and proxies log.
		assertTrue(AppRun.backend().requestLog().contains("POST /PayLoginInterface"));
		assertTrue(login.isFinishing());
		assertTrue(Globals.preferencesUtils.isMemberUserLogin());
		// The stored id is the backend's id for acme (Member.ID, "1001"), taken from the login
		// reply and not from anything typed.
		assertEquals(Member.ID, Globals.preferencesUtils.getMemberUserAccountId());
		assertEquals(Member.ACCOUNT, Globals.preferencesUtils.getMemberUserAccount());
		main.restart().resume();
		assertEquals(Member.ACCOUNT, Member.headerText(main.get()));
	}

	/** Login's checks: short account, short password, the stand-in's wrong-password answer, and a failed request. */
	@Test
	public void loginChecksAndFailures() {
		AppRun.fresh();
		MainActivity main = Member.mainOnMoreTab().get();
		Member.header(main).performClick();
		LoginActivity login = AppRun.next(main, LoginActivity.class);
		EditText account = (EditText) login.findViewById(R.id.accountEdit);

		// The checks run in order: a one-letter account is refused even with a valid password, so
		// the account check comes first.
		account.setText("a");
		assertEquals(login.getString(R.string.please_input_account_correctly),
				Member.submit(login, R.id.passwordEdit, Member.PASSWORD, R.id.loginBtn));
		account.setText(Member.ACCOUNT);
		assertEquals(login.getString(R.string.please_input_pwd_correctly),
				Member.submit(login, R.id.passwordEdit, " acme1 ", R.id.loginBtn));
		// "acme12345" gets past the local checks, so this refusal is the backend's wrong-password
		// answer; the screen stays open and nothing is stored.
		assertEquals("wrong account name or password",
				Member.submit(login, R.id.passwordEdit, "acme12345", R.id.loginBtn));
		assertFalse(login.isFinishing());
		assertFalse(Globals.preferencesUtils.isMemberUserLogin());

		// With the backend down the request fails and login_fail is shown; the finally calls
		// AppRun.backend() so the backend is back even if the assertion fails.
		AppRun.backendDown();
		try {
			assertEquals(login.getString(R.string.login_fail),
					Member.submit(login, R.id.passwordEdit, Member.PASSWORD, R.id.loginBtn));
		} finally {
			AppRun.backend();
		}
		assertFalse(login.isFinishing());
		assertFalse(Globals.preferencesUtils.isMemberUserLogin());
	}
}
