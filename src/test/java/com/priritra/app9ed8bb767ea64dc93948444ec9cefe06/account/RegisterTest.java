/*
 * Robolectric tests of registration, opened from login's register button. The first test picks a
 * type from the list loaded from the backend, fills the form and registers. It then checks the
 * created account, the login stored in preferences, the return to main, and a later login with the
 * new account. The second test fails the type load and retries it, runs each form check in order,
 * tries an account name already taken, and sends a register request that fails. AppRun.reseed()
 * follows the first test because it creates an account.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.RegisterActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/** Opens login the way a user does: the more tab's header. */
	private static LoginActivity openLogin() {
		MainActivity main = Member.mainOnMoreTab().get();
		Member.header(main).performClick();
		return AppRun.next(main, LoginActivity.class);
	}

	/** Login's register button. */
	private static RegisterActivity openRegister(LoginActivity login) {
		login.findViewById(R.id.registerBtn).performClick();
		return AppRun.next(login, RegisterActivity.class);
	}

	/**
	 * ids and values are paired by index; values must have at least as many entries as ids.
	 */
	private static void fill(RegisterActivity register, int[] ids, String[] values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) register.findViewById(ids[i])).setText(values[i]);
		}
	}

	/**
	 * The nine form fields in the order of the value arrays below; index 5 is the phone field,
	 * left empty in both tests.
	 */
	private static final int[] FORM = {R.id.accountEdit, R.id.passwordEdit, R.id.confirmPwdEdit, R.id.pocEdit,
			R.id.contactEdit, R.id.telEdit, R.id.mobileEdit, R.id.emailEdit, R.id.addrEdit};

	/** Job 2: types come into the picker, a valid form creates the account, logs in, returns to main; login then works. */
	@Test
	public void registerCreatesTheAccountAndLogsIn() {
		// fresh() returns the backend, which is later used to find the new account by name.
		BackendServer backend = AppRun.fresh();
		try {
			final RegisterActivity register = openRegister(openLogin());
			Member.waitForType(register);
			TextView type = (TextView) register.findViewById(R.id.typeText);
			assertEquals("Manufacturers", type.getText().toString());
			type.performClick();
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			// The picker offers exactly two types, and index 1 is Traders.
			assertEquals(2, picker.getListView().getAdapter().getCount());
			assertEquals("Traders", picker.getListView().getAdapter().getItem(1));
			shadowOf(picker).clickOnItem(1);
			assertEquals("Traders", type.getText().toString());

			// The confirm button is off while the form is empty even with a type chosen, and turns
			// on once the fields are filled.
			assertFalse(register.findViewById(R.id.btn_right).isEnabled());
			// The phone is left empty and the address is padded with spaces. Registration succeeds
			// with both, and the stored address has no surrounding spaces.
			fill(register, FORM, new String[] {"zeta", "zeta1234", "zeta1234", "Zeta Tools", "Qian Bo", "",
					"13900009999", "buy@zeta.example.com", " 9 Drill Road "});
			assertTrue(register.findViewById(R.id.btn_right).isEnabled());
			String toast = AppRun.toast(new Runnable() {
				@Override
				public void run() {
					register.findViewById(R.id.btn_right).performClick();
				}
			});

			assertEquals("register success", toast);
			String id = backend.accountIdOf("zeta");
			Map<String, String> account = backend.account(id);
			assertEquals("Traders", account.get("CompanyTypeName"));
			assertEquals("zeta1234", account.get("AccountUserPwd"));
			assertEquals("Zeta Tools", account.get("AccountUserName"));
			assertEquals("13900009999", account.get("UserLinkMoblieNum"));
			assertEquals("9 Drill Road", account.get("UserLinkAddress"));
			// Registering also logs in, and the stored account name is the company name "Zeta
			// Tools", not the login name "zeta".
			assertTrue(Globals.preferencesUtils.isMemberUserLogin());
			assertEquals(id, Globals.preferencesUtils.getMemberUserAccountId());
			assertEquals("Zeta Tools", Globals.preferencesUtils.getMemberUserAccount());
			// Registration returns to main with FLAG_ACTIVITY_CLEAR_TOP only.
			Intent back = shadowOf(register).peekNextStartedActivity();
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
			MainActivity main = AppRun.next(register, MainActivity.class);

			// Later, logged out, the new account logs in with its password.
			AppRun.fresh();
			ActivityJumper.jumpToLoginActivity(main);
			final LoginActivity login = AppRun.next(main, LoginActivity.class);
			((EditText) login.findViewById(R.id.accountEdit)).setText("zeta");
			assertEquals("login success", Member.submit(login, R.id.passwordEdit, "zeta1234", R.id.loginBtn));
			assertEquals(id, Globals.preferencesUtils.getMemberUserAccountId());
			assertTrue(login.isFinishing());
		} finally {
			AppRun.reseed();
		}
	}

	/** Each check of checkParam in order with its message, a taken account, and the types' failed load and retry. */
	@Test
	public void registerChecksAndFailures() {
		AppRun.fresh();
		final LoginActivity login = openLogin();
		// Holds the register screen opened inside the lambda, since a lambda cannot assign the
		// local register directly.
		final RegisterActivity[] opened = new RegisterActivity[1];
		RegisterActivity register;
		// With the backend down before the screen opens, loading the types fails during
		// openRegister and its toast is what AppRun.toast returns.
		AppRun.backendDown();
		try {
			assertEquals(login.getString(R.string.request_company_type_fail),
					AppRun.toast(() -> opened[0] = openRegister(login)));
			register = opened[0];
			fill(register, FORM, new String[] {"zeta", "zeta1234", "zeta1234", "Zeta Tools", "Qian Bo", "",
					"13900009999", "", ""});
			// No type: the confirm button stays off; its click handler still checks the type first.
			assertFalse(register.findViewById(R.id.btn_right).isEnabled());
			// Submitting writes "zeta" again only to reach the click; the type check fires before
			// any field check.
			assertEquals(register.getString(R.string.tip_re_select_type),
					Member.submit(register, R.id.accountEdit, "zeta", R.id.btn_right));
		} finally {
			AppRun.backend();
		}
		// The type load's failure leaves a retry dialog; its positive button reloads the types
		// once the backend is back, which turns the confirm button on.
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(register.getString(R.string.wanna_retry), shadowOf(retry).getMessage());
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		Member.waitForType(register);
		assertTrue(register.findViewById(R.id.btn_right).isEnabled());

		// Each row is a field, a value it refuses, the message and a valid value. Because the
		// checks run in order, each field is put back to its valid value before the next row, so
		// the next check is the first to fail. For example, a confirmation that differs from the
		// password only by a trailing space is refused.
		Object[][] checks = {
				{R.id.accountEdit, " zet ", R.string.please_input_account_correctly, "zeta"},
				{R.id.passwordEdit, " zeta1 ", R.string.please_input_pwd_correctly, "zeta1234"},
				{R.id.confirmPwdEdit, "zeta1234 ", R.string.please_input_confirm_pwd_correctly, "zeta1234"},
				{R.id.pocEdit, " Zet ", R.string.please_input_poc_correctly, "Zeta Tools"},
				{R.id.contactEdit, " Qia ", R.string.please_input_contact_correctly, "Qian Bo"},
				{R.id.telEdit, "021 6660", R.string.please_input_tel_correctly, "021-66609999"},
				{R.id.mobileEdit, "1390000999", R.string.please_input_mobile_correctly, "13900009999"},
				{R.id.emailEdit, "zeta@", R.string.please_input_email_correctly, "buy@zeta.example.com"},
		};
		for (Object[] check : checks) {
			assertEquals(register.getString((Integer) check[2]),
					Member.submit(register, (Integer) check[0], (String) check[1], R.id.btn_right));
			((EditText) register.findViewById((Integer) check[0])).setText((String) check[3]);
		}
		// A valid form for a name the stand-in already holds: its message, and nobody is logged in.
		assertEquals("the account name acme is taken",
				Member.submit(register, R.id.accountEdit, Member.ACCOUNT, R.id.btn_right));
		// After the taken-name answer nobody is logged in.
		assertFalse(Globals.preferencesUtils.isMemberUserLogin());

		// With the backend down a valid form shows request_register_fail.
		AppRun.backendDown();
		try {
			assertEquals(register.getString(R.string.request_register_fail),
					Member.submit(register, R.id.accountEdit, "zeta", R.id.btn_right));
		} finally {
			AppRun.backend();
		}
	}
}
