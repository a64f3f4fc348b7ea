/*
 * Base for fragments hosted by MainActivity; getRealActivity casts getActivity(), so it returns
 * null when detached and throws ClassCastException under another activity.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.AbsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.IFragment;

public class MainBaseFragment extends AbsFragment implements
        IFragment<MainActivity> {

    @Override
    public final MainActivity getRealActivity() {
        return (MainActivity) getActivity();
    }

}
