/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshFixedListView, which the app uses
 * but the Pull-To-Refresh 2.1.1 library does not contain. It mirrors the library's
 * PullToRefreshListView minimally, with a FixedListView as the refreshable view (no in-list
 * loading views).
 *
 * One change from 2.1.1: a manual refresh (setRefreshing()) also calls the refresh listener, once,
 * for the current mode: onPullUpToRefresh when pulling from the end, else onPullDownToRefresh
 * (onRefresh for a plain OnRefreshListener). 2.1.1 calls it only when a pull is released, while
 * the app starts its loads with setRefreshing(), also before the first layout. The listener
 * fields of PullToRefreshBase are private and its setOnRefreshListener methods final, so the
 * listener is read from those fields.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class PullToRefreshFixedListView extends PullToRefreshAdapterViewBase<FixedListView> {

	private static final Field ON_REFRESH_LISTENER = listenerField("mOnRefreshListener");
	private static final Field ON_REFRESH_LISTENER2 = listenerField("mOnRefreshListener2");

	public PullToRefreshFixedListView(Context context) {
		super(context);
	}

	public PullToRefreshFixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshFixedListView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected FixedListView createRefreshableView(Context context, AttributeSet attrs) {
		FixedListView lv = new FixedListView(context, attrs);

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);

		// A released pull arrives here in state REFRESHING and the base class calls the listener
		// itself; only setRefreshing() arrives in MANUAL_REFRESHING.
		if (getState() == State.MANUAL_REFRESHING) {
			callRefreshListener();
		}
	}

	@SuppressWarnings("unchecked")
	private void callRefreshListener() {
		try {
			OnRefreshListener<FixedListView> listener = (OnRefreshListener<FixedListView>) ON_REFRESH_LISTENER
					.get(this);
			OnRefreshListener2<FixedListView> listener2 = (OnRefreshListener2<FixedListView>) ON_REFRESH_LISTENER2
					.get(this);
			if (null != listener) {
				listener.onRefresh(this);
			} else if (null != listener2) {
				if (getCurrentMode() == Mode.PULL_FROM_END) {
					listener2.onPullUpToRefresh(this);
				} else {
					listener2.onPullDownToRefresh(this);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field listenerField(String name) {
		try {
			Field field = PullToRefreshBase.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

}
