/*
 * Adds a query type and an optional shop id to the wrapped builder's parameters for the hot
 * business list.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import android.text.TextUtils;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class HotBusinessListParamDecor extends BaseParamDecor {

    private String queryType;
    private String shopID;
    private static final String KEY_QUERY_TYPE = "queryType";
    private static final String KEY_SHOP_ID = "shopID";
    public HotBusinessListParamDecor(IParamBuilder builder,String queryType,String shopID) {
        super(builder);
        this.queryType = queryType;
        this.shopID = shopID;
    }

    //热门业务，shopID 商家ID，为空时不传
    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // queryType is put on every call, even when null or empty, and only shopID goes through
        // the emptiness check below.
        params.put(KEY_QUERY_TYPE,queryType);
        // For example, shopID "" or null leaves the shopID key out, while "7" sends shopID=7.
        if(!TextUtils.isEmpty(shopID)){
            params.put(KEY_SHOP_ID,shopID);
        }
        return params;
    }

}
