/*
 * Adds a telephone number under the key AccountUserLinkTelNum to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyTelParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_TEL_NUM = "AccountUserLinkTelNum";
    private String tel;


    public ModifyTelParamDecor(String tel, IParamBuilder builder) {
        super(builder);
        this.tel = tel;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The number is put as given, with no format or emptiness check.
        params.put(KEY_ACCOUNT_USER_TEL_NUM, tel);
        return params;
    }
}
