/*
 * Adds goods list filters to the wrapped builder's parameters. queryType is put on every call,
 * while categoryID, typeID, shopID and queryPreType are each checked separately and added only
 * when non-empty, so any mix of filters can be sent.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import android.text.TextUtils;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class GoodsListParamDecor extends BaseParamDecor {

    private String queryType;
    private String categoryID;
    private String typeID;
    private String shopID;
    private String queryPreType;
    private static final String KEY_QUERY_TYPE = "queryType";
    private static final String KEY_CAT_ID = "categoryID";
    private static final String KEY_TYPE_ID = "typeID";
    private static final String KEY_SHOP_ID = "shopID";
    private static final String KEY_QUERY_PRE_TYPE = "queryPreType";

    /**
     * This constructor leaves all five fields null, so buildParam passes a null queryType to put
     * and skips every optional key.
     */
    public GoodsListParamDecor(IParamBuilder builder) {
        super(builder);
    }

    /**
     * The four optional filters follow queryType in the order categoryID, typeID, shopID,
     * queryPreType. Mixing up these same-typed strings would still compile but send them under the
     * wrong keys.
     */
    public GoodsListParamDecor(IParamBuilder builder,String queryType,
                               String categoryID, String typeID, String shopID,
                               String queryPreType) {
        super(builder);
        this.queryType = queryType;
        this.categoryID = categoryID;
        this.typeID = typeID;
        this.shopID = shopID;
        this.queryPreType = queryPreType;
    }

    //queryType 总是传入；categoryID 品类ID，typeID 三级目录ID，shopID 商家ID，
    //queryPreType 为空时不传
    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_QUERY_TYPE, queryType);
        // TextUtils.isEmpty is true for both null and "". For example, categoryID "12" is sent,
        // but "" or null leaves the key out entirely instead of sending a blank value.
        if(!TextUtils.isEmpty(categoryID)){
            params.put(KEY_CAT_ID,categoryID);
        }
        if(!TextUtils.isEmpty(typeID)){
            params.put(KEY_TYPE_ID,typeID);
        }
        if(!TextUtils.isEmpty(shopID)){
            params.put(KEY_SHOP_ID,shopID);
        }
        if(!TextUtils.isEmpty(queryPreType)){
            params.put(KEY_QUERY_PRE_TYPE,queryPreType);
        }

        return params;
    }
}
