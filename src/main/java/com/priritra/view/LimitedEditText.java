package com.priritra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;

/**
 * An edit box that takes at most a fixed number of characters and shows, under it, how many
 * have been typed out of that limit ("12/200"). It is a compound view holding an EditText, so
 * getText() gives the plain String.
 * <p>
 * From XML it reads android:maxLength (the limit, DEFAULT_MAX_LENGTH if absent), android:hint
 * and android:minLines for the inner edit box.
 */
public class LimitedEditText extends LinearLayout {

	private static final int DEFAULT_MAX_LENGTH = 200;
	private static final int DEFAULT_MIN_LINES = 3;

	private EditText mEditText;
	private TextView mCountText;
	private int mMaxLength;
	private TextWatcher mTextChangedListener;

	public LimitedEditText(Context context) {
		this(context, null);
	}

	public LimitedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		mMaxLength = DEFAULT_MAX_LENGTH;
		int minLines = DEFAULT_MIN_LINES;
		CharSequence hint = null;
		if (attrs != null) {
			// One attribute per call, so each array is sorted as obtainStyledAttributes needs.
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLength });
			mMaxLength = a.getInt(0, DEFAULT_MAX_LENGTH);
			a.recycle();
			a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.minLines });
			minLines = a.getInt(0, DEFAULT_MIN_LINES);
			a.recycle();
			a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.hint });
			hint = a.getText(0);
			a.recycle();
		}

		mEditText = new EditText(context);
		mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
		mEditText.setMinLines(minLines);
		mEditText.setHint(hint);
		// The length filter cuts both typed and set text, so the count never goes past mMaxLength.
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
		addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mCountText = new TextView(context);
		mCountText.setGravity(Gravity.RIGHT);
		addView(mCountText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// This counter watcher is kept apart from mTextChangedListener, so replacing or clearing
		// that listener never stops the count.
		mEditText.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				updateCount();
			}
		});
		// The watcher fires only on a change, so this call shows "0/200" (with the default limit)
		// before any typing.
		updateCount();
	}

	/**
	 * The text typed so far, as a String (never null).
	 */
	public String getText() {
		return mEditText.getText().toString();
	}

	/**
	 * Replaces the text; the length filter cuts off anything past the limit.
	 */
	public void setText(String text) {
		mEditText.setText(text);
		// Puts the cursor after the text, whose length the filter has already cut to at most
		// mMaxLength.
		mEditText.setSelection(mEditText.length());
	}

	/**
	 * Sets the one watcher told about changes to the inner edit box, replacing the previous one.
	 */
	public void setTextChangedListener(TextWatcher watcher) {
		if (mTextChangedListener != null) {
			mEditText.removeTextChangedListener(mTextChangedListener);
		}
		mTextChangedListener = watcher;
		if (watcher != null) {
			mEditText.addTextChangedListener(watcher);
		}
	}

	/**
	 * Shows the typed length over the limit; 12 characters with the default limit shows "12/200".
	 */
	private void updateCount() {
		mCountText.setText(mEditText.length() + "/" + mMaxLength);
	}

}
