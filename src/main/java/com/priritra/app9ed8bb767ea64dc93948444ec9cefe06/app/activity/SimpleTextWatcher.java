package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, so a caller overrides only the one it needs.
 */
public class SimpleTextWatcher implements TextWatcher {

	/**
	 * Called after the change is applied; editing s here calls every watcher again.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
