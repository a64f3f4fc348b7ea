/*
 * Adds an email address under the key AccountUserLinkEmail to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyEmailParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_EMAIL = "AccountUserLinkEmail";
    private String email;


    public ModifyEmailParamDecor(String email, IParamBuilder builder) {
        super(builder);
        this.email = email;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The address is put as given, with no format or emptiness check.
        params.put(KEY_ACCOUNT_USER_EMAIL, email);
        return params;
    }
}
