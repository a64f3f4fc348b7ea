/*
 * Stand-in for android.support.v4.app.FragmentBreadCrumbs: a support-fragment version of the
 * platform's android.app.FragmentBreadCrumbs (support-v4 19.1.0 has none) that also exposes the
 * LinearLayout holding the crumbs through getmContainer(). Written from the app's calls only
 * (setActivity, getmContainer).
 *
 * It shows one crumb (a TextView titled with the entry's breadcrumb title) per back-stack entry
 * of the activity's support FragmentManager, rebuilt on every back-stack change. Tapping a crumb
 * pops the back stack to that entry, which stays; the last crumb is the current entry and is not
 * tappable.
 */
package android.support.v4.app;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentBreadCrumbs extends FrameLayout implements FragmentManager.OnBackStackChangedListener {

	private static final String SEPARATOR = ">";
	private static final int CRUMB_PADDING_DP = 8;

	private FragmentActivity mActivity;
	private LinearLayout mContainer;

	public FragmentBreadCrumbs(Context context) {
		this(context, null);
	}

	public FragmentBreadCrumbs(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Follows the back stack of the activity's support FragmentManager from now on.
	 */
	public void setActivity(FragmentActivity activity) {
		mActivity = activity;
		activity.getSupportFragmentManager().addOnBackStackChangedListener(this);
		updateCrumbs();
	}

	/**
	 * The horizontal LinearLayout the crumb views are added to.
	 */
	public LinearLayout getmContainer() {
		return mContainer;
	}

	@Override
	public void onBackStackChanged() {
		updateCrumbs();
	}

	private void updateCrumbs() {
		mContainer.removeAllViews();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				mContainer.addView(createTextView(SEPARATOR));
			}
			final FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			TextView crumb = createTextView(entry.getBreadCrumbTitle());
			if (i < count - 1) {
				crumb.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mActivity.getSupportFragmentManager().popBackStack(entry.getId(), 0);
					}
				});
			}
			mContainer.addView(crumb);
		}
	}

	private TextView createTextView(CharSequence text) {
		TextView tv = new TextView(getContext());
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CRUMB_PADDING_DP,
				getResources().getDisplayMetrics());
		tv.setPadding(padding, 0, padding, 0);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setSingleLine(true);
		tv.setText(text);
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return tv;
	}

}
