/*
 * Adds a mobile number under the key AccountUserLinkMobileNum to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyMobileParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_MOBILE_NUM = "AccountUserLinkMobileNum";
    private String mob;


    public ModifyMobileParamDecor(String mob, IParamBuilder builder) {
        super(builder);
        this.mob = mob;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The number is put as given, as a string, with no format or emptiness check.
        params.put(KEY_ACCOUNT_USER_MOBILE_NUM, mob);
        return params;
    }
}
