/*
 * Gives fragments their host activity, typed as a FragmentActivity subclass.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

import android.support.v4.app.FragmentActivity;

public interface IFragment<T extends FragmentActivity> {

	T getRealActivity();
}
