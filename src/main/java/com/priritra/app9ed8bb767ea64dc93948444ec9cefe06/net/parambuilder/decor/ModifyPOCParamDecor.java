/*
 * Adds a user name under the key AccountUserName to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyPOCParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_NAME = "AccountUserName";
    private String accountUserName;


    public ModifyPOCParamDecor(String accountUserName, IParamBuilder builder) {
        super(builder);
        this.accountUserName = accountUserName;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The name is put as given, with no emptiness check, so an empty or null value still
        // reaches put.
        params.put(KEY_ACCOUNT_USER_NAME, accountUserName);
        return params;
    }
}
