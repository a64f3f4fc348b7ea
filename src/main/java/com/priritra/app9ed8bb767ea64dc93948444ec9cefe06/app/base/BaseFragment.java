/*
 * Fragment base that returns its host activity cast to BaseFragmentActivity.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

public class BaseFragment extends AbsFragment implements IFragment<BaseFragmentActivity> {

	@Override
	public final BaseFragmentActivity getRealActivity() {
		return (BaseFragmentActivity) getActivity();
	}

}
