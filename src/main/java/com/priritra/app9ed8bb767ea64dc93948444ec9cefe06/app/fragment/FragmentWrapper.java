/*
 * Holds a class name together with a Bundle, each null until set through the two-argument
 * constructor or the setters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment;

import android.os.Bundle;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.BaseBean;

public class FragmentWrapper extends BaseBean {
    /**
     * Fixed at 1 so serialized instances keep matching as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private Bundle bundle = null;

    private String className = null;

    public FragmentWrapper() {
        super();
    }

    public FragmentWrapper(String className, Bundle bundle) {
        super();
        this.className = className;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getClassName() {
        return className;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setClassName(String className) {
        this.className = className;
    }

}
