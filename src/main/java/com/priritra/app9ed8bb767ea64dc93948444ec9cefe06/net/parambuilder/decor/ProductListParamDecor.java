/*
 * Adds two values to the params produced by the superclass: a type ID under "MTypeId" and a level
 * under "MDLevel". The constructor takes both values before the wrapped IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

/**
 * <p>
 * 商品列表网络请求：参数装饰角色，增加对商品列表操作所需参数的组装
 * </p>
 * 
 */
public class ProductListParamDecor extends BaseParamDecor
{
    public static final String KEY_M_TYPE_ID = "MTypeId";
    public static final String KEY_MD_LEVEL = "MDLevel";
    
    private String mTypeId;
    private String mMDLevel;
    
    public ProductListParamDecor(String mTypeId, String mMDLevel, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.mTypeId = mTypeId;
        this.mMDLevel = mMDLevel;
    }
    
    /**
     * Both entries are put after super.buildParam() returns, so they join whatever the wrapped
     * builders added.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_M_TYPE_ID, mTypeId);
        params.put(KEY_MD_LEVEL, mMDLevel);
        
        return params;
    }

}
