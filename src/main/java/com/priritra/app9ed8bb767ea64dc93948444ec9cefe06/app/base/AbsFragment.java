package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base;

import android.support.v4.app.Fragment;

/**
 * Common root of the app's support fragments. Each subclass narrows its host activity through
 * IFragment.getRealActivity() with its own return type, so none is declared here.
 */
public abstract class AbsFragment extends Fragment {

}
