/*
 * Stand-in for com.handmark.pulltorefresh.library.FixedListView, which the app uses but the
 * Pull-To-Refresh 2.1.1 library does not contain. Written from the app's use: the list inside a
 * PullToRefreshFixedListView. "Fixed": a ListView that can also sit inside another scroller.
 * When its height is left open (a ScrollView measures its child UNSPECIFIED) it measures all its
 * rows, where a plain ListView would measure only the first; given a bounded height, as inside
 * the pull-to-refresh frame, it is a plain scrolling ListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedListView extends ListView {

	public FixedListView(Context context) {
		super(context);
	}

	public FixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// AT_MOST with a size no list reaches makes ListView measure every row.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
