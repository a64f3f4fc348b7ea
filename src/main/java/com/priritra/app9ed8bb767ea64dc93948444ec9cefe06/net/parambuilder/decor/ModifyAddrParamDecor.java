/*
 * Adds a new address under the key AccountUserLinkAddress to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyAddrParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_ADDR = "AccountUserLinkAddress";
    private String addr;


    public ModifyAddrParamDecor(String addr, IParamBuilder builder) {
        super(builder);
        this.addr = addr;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The address is put as given, with no emptiness check.
        params.put(KEY_ACCOUNT_USER_ADDR, addr);
        return params;
    }
}
