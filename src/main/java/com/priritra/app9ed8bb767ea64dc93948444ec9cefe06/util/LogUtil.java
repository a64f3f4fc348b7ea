package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util;

import android.util.Log;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;

/**
 * Logging through android.util.Log, written only while Constants.DEBUG is on.
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		// With DEBUG off nothing is written at all, errors included.
		if (Constants.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (Constants.DEBUG) {
			Log.e(tag, msg);
		}
	}

}
