/*
 * Adds a second-level goods type id under the key goodsTypeTwoID to the wrapped builder's
 * parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class GoodsTypeL3ParamDecor extends BaseParamDecor {

    private static final String KEY_GOODS_TYPE_TWO_ID = "goodsTypeTwoID";
    private String type2Id;

    public GoodsTypeL3ParamDecor(IParamBuilder builder,String type2Id) {
        super(builder);
        this.type2Id = type2Id;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The id is put as given, with no emptiness check, so a null or empty type2Id still
        // reaches put.
        params.put(KEY_GOODS_TYPE_TWO_ID, type2Id);
        return params;
    }
}
