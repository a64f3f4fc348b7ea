/*
 * Adds a contact name under the key AccountUserLinkName to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyContactParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_CONTACT = "AccountUserLinkName";
    private String accountUserLinkName;


    public ModifyContactParamDecor(String accountUserLinkName, IParamBuilder builder) {
        super(builder);
        this.accountUserLinkName = accountUserLinkName;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The name is put as given, with no emptiness check, so an empty or null value still
        // reaches put.
        params.put(KEY_ACCOUNT_USER_CONTACT, accountUserLinkName);
        return params;
    }
}
