/*
 * Adds a first-level goods type id under the key goodsTypeOneID to the wrapped builder's
 * parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class GoodsTypeL2ParamDecor extends BaseParamDecor {

    private static final String KEY_GOODS_TYPE_ONE_ID = "goodsTypeOneID";
    private String type1Id;


    public GoodsTypeL2ParamDecor(IParamBuilder builder,String type1Id) {
        super(builder);
        this.type1Id = type1Id;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The id is put as given, with no emptiness check, so a null or empty type1Id still
        // reaches put.
        params.put(KEY_GOODS_TYPE_ONE_ID,type1Id);
        return params;
    }
}
