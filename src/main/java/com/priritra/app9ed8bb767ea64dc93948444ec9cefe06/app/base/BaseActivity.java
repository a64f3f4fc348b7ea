package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Base of the plain (non-fragment) screens: toast helpers and the shared progress dialog, shown
 * with showDialog(0) and hidden with dismissDialog(0).
 */
public class BaseActivity extends Activity implements IActivity {

	/**
	 * The only managed dialog id in use: an indeterminate progress dialog.
	 */
	private static final int DIALOG_PROGRESS = 0;

	/**
	 * Set once onDestroy has run: dismissDialog then throws, as no managed dialog is left.
	 */
	private boolean destroyed;

	/**
	 * Whether onDestroy has run, for an answer that comes after the screen is gone
	 * (Activity.isDestroyed needs API 17).
	 */
	public boolean hasBeenDestroyed() {
		return destroyed;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy. A reply that arrives later can check hasBeenDestroyed before
		// it shows or dismisses the dialog.
		destroyed = true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Built once and then reused by showDialog(0) and dismissDialog(0), because the Activity
		// keeps managed dialogs by id.
		case DIALOG_PROGRESS:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setIndeterminate(true);
			return dialog;
		}
		// Any other id goes to the default, which returns no dialog.
		return super.onCreateDialog(id);
	}

	@Override
	public void showLongToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showLongToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showShortToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showShortToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

}
