/*
 * Adds a description text under the key AccountUserDesc to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyCompanyInfoParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_COMPANY_INFO = "AccountUserDesc";
    private String info;


    public ModifyCompanyInfoParamDecor(String info, IParamBuilder builder) {
        super(builder);
        this.info = info;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The text is put as given, so an empty string is sent as an empty value.
        params.put(KEY_ACCOUNT_COMPANY_INFO, info);
        return params;
    }
}
