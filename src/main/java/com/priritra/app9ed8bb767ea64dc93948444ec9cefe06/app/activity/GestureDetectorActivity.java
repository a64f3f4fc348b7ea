/*
 * Adds horizontal swipe handling to activities that extend it. Each touch passes through
 * dispatchTouchEvent into a GestureDetector built in onCreate. Its listener maps a mostly
 * horizontal fling to one of two hooks: onFlingL2R, which by default finishes the activity, and
 * onFlingR2L, which by default does nothing. Subclasses override these hooks, and
 * setDetectTouch(false) turns detection off.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;

/**
 * <p>
 * This class is a base class that provides gesture detection for the app.
 */
public class GestureDetectorActivity extends BaseActivity {

	private GestureDetector detector;
	private boolean detectTouch;

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			if (e1 != null && e2 != null) {
				float diffX = Math.abs(e2.getX() - e1.getX());
				float diffY = Math.abs(e2.getY() - e1.getY());
				// A fling needs more than 150 px of horizontal travel, less than 50 px of vertical
				// travel, and a horizontal speed above 100 in either direction. Example: moving
				// 200 px right with 20 px of drift at velocityX 300 calls onFlingL2R. The same
				// move at velocityX 80 falls through to the default listener.
				if (diffX > 150 && diffY < 50 && diffX > diffY) {
					if (velocityX > 100) {
						onFlingL2R();
						return true;
					} else if (velocityX < -100) {
						onFlingR2L();
						return true;
					}
				}
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}

	};

	public GestureDetectorActivity() {
		detectTouch = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean isDispatched = super.dispatchTouchEvent(ev);
		if (detectTouch) {
			// While detection is on, the detector's return value replaces the value returned by
			// super, although super still receives every event first.
			isDispatched = detector.onTouchEvent(ev);
		}
		return isDispatched;
	}

	public boolean isDetectTouch() {
		return detectTouch;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		detector = new GestureDetector(this, gestureListener);
	}

	protected void onFlingL2R() {
		finish();
	}

	protected void onFlingR2L() {

	}

	public void setDetectTouch(boolean detectTouch) {
		this.detectTouch = detectTouch;
	}

}
