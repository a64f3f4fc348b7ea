/*
 * Adds a type id under the key CompanyTypeID to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyTypeParamDecor extends BaseParamDecor {

    public static final String KEY_TYPE_ID = "CompanyTypeID";
    private String typeId;


    public ModifyTypeParamDecor(String typeId, IParamBuilder builder) {
        super(builder);
        this.typeId = typeId;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The id is put as given. Its key differs from the AType key used by
        // CompanyListParamDecor.
        params.put(KEY_TYPE_ID, typeId);
        return params;
    }
}
