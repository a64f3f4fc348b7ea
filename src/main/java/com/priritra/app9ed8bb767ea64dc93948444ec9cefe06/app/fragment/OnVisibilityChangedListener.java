/*
 * Callback that tells an object when it is shown or hidden.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

public interface OnVisibilityChangedListener {

    public void onVisibilityChanged(boolean isVisibility);

}
