/*
 * Adds a type id under the key AType to the parameters built by the wrapped builder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class CompanyListParamDecor extends BaseParamDecor {

    public static final String KEY_A_TYPE = "AType";
    private String mTypeId;


    /**
     * Here the type id comes first and the wrapped builder last, which is the reverse of the order
     * used by some other decorators.
     */
    public CompanyListParamDecor(String typeId, IParamBuilder builder) {
        super(builder);
        mTypeId = typeId;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_A_TYPE, mTypeId);
        return params;
    }
}
