/*
 * Contract for showing long or short toasts from a string resource or text.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

public interface IActivity {

	void showLongToast(int resId);

	void showLongToast(String msg);

	void showShortToast(int resId);

	void showShortToast(String msg);

}
