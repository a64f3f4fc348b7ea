/*
 * Adds the account id under the key AccountID to the parameters built by the wrapped builder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class AccountIdParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_ID = "AccountID";
    private String accountId;


    public AccountIdParamDecor(String accountId, IParamBuilder builder) {
        super(builder);
        this.accountId = accountId;
    }

    @Override
    public RequestParams buildParam() {
        // The wrapped chain runs first, so AccountID is added after the base values and any
        // decorators inside this one.
        RequestParams params = super.buildParam();
        params.put(KEY_ACCOUNT_ID, accountId);
        return params;
    }
}
