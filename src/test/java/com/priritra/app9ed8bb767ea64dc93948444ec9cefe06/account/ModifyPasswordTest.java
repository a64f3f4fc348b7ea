/*
 * A Robolectric test of changing the password from account info's password row. It walks the
 * screen's checks in the order they fire, then sends a wrong old password, then a request that
 * fails, and confirms the stored password is unchanged after each. After a successful change it
 * logs out and shows that login now accepts only the new password. AppRun.reseed() runs in a
 * finally because the test changes acme's stored password.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.AccountInfoActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

	/** Job 5: account info's password row; the three checks, a wrong old password, a failed request, then the change. */
	@Test
	public void passwordChangeChecksThenLoginTakesTheNewOneOnly() {
		AppRun.fresh();
		try {
			AccountInfoActivity info = Member.accountInfo();
			// Row index 2 of account info's list opens the password screen.
			AppRun.tapRow(Member.list(info), 2);
			ModifyPasswordActivity screen = AppRun.next(info, ModifyPasswordActivity.class);
			EditText old = (EditText) screen.findViewById(R.id.oldPwdEdit);
			EditText confirm = (EditText) screen.findViewById(R.id.confirmNewPwdEdit);
			// The commit button is off until all three fields hold text; the old password is
			// filled last, and only then does the button turn on.
			assertFalse(screen.findViewById(R.id.btn_right).isEnabled());
			confirm.setText("newpass1");
			((EditText) screen.findViewById(R.id.newPwdEdit)).setText("newpass1");
			old.setText("acme1");
			assertTrue(screen.findViewById(R.id.btn_right).isEnabled());

			// Both "acme1" and six spaces fail the old-password check, which runs before either
			// new-password check.
			assertEquals(screen.getString(R.string.please_input_old_pwd_correctly),
					Member.submit(screen, R.id.oldPwdEdit, "acme1", R.id.btn_right));
			assertEquals(screen.getString(R.string.please_input_old_pwd_correctly),
					Member.submit(screen, R.id.oldPwdEdit, "      ", R.id.btn_right));
			old.setText(Member.PASSWORD);
			// "new12" fails the new-password check; "newpass2" then passes that check but differs
			// from the confirmation "newpass1", so the confirm message is shown.
			assertEquals(screen.getString(R.string.please_input_new_pwd_correctly),
					Member.submit(screen, R.id.newPwdEdit, "new12", R.id.btn_right));
			assertEquals(screen.getString(R.string.please_input_confirm_new_pwd_correctly),
					Member.submit(screen, R.id.newPwdEdit, "newpass2", R.id.btn_right));
			((EditText) screen.findViewById(R.id.newPwdEdit)).setText("newpass1");
			// "acme4321" passes every local check, so the refusal comes from the backend comparing
			// it with the stored password.
			assertEquals("the old password is wrong",
					Member.submit(screen, R.id.oldPwdEdit, "acme4321", R.id.btn_right));
			AppRun.backendDown();
			try {
				assertEquals(screen.getString(R.string.modify_password_fail),
						Member.submit(screen, R.id.oldPwdEdit, Member.PASSWORD, R.id.btn_right));
			} finally {
				AppRun.backend();
			}
			// Neither the wrong-password answer nor the failed request changed the stored
			// password.
			assertEquals(Member.PASSWORD, AppRun.backend().account(Member.ID).get("AccountUserPwd"));

			assertEquals("password changed", Member.submit(screen, R.id.oldPwdEdit, Member.PASSWORD, R.id.btn_right));
			assertEquals("newpass1", AppRun.backend().account(Member.ID).get("AccountUserPwd"));
			// A successful change starts account info with FLAG_ACTIVITY_CLEAR_TOP and no other
			// flag, and the reloaded screen is then used for the logout.
			Intent back = shadowOf(screen).peekNextStartedActivity();
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
			info = Member.loaded(AppRun.next(screen, AccountInfoActivity.class));

			// Logged out, login takes the new password only.
			info.findViewById(R.id.btn_right).performClick();
			// After the logout click, login is opened directly through ActivityJumper rather than
			// from the header.
			ActivityJumper.jumpToLoginActivity(info);
			LoginActivity login = AppRun.next(info, LoginActivity.class);
			((EditText) login.findViewById(R.id.accountEdit)).setText(Member.ACCOUNT);
			// The old password is now refused and the new one is accepted, so the change reached
			// the account that login checks.
			assertEquals("wrong account name or password",
					Member.submit(login, R.id.passwordEdit, Member.PASSWORD, R.id.loginBtn));
			assertEquals("login success", Member.submit(login, R.id.passwordEdit, "newpass1", R.id.loginBtn));
		} finally {
			AppRun.reseed();
		}
	}
}
