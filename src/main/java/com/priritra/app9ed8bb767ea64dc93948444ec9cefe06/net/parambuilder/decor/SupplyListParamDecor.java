/*
 * Adds a message type under the key "MessageType" to the params produced by the superclass; the
 * value is held in a field named mTypeId.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

/**
 * <p>
 * 供求列表网络请求：参数装饰角色，增加对供求列表操作所需参数的组装
 * </p>
 * 
 */
public class SupplyListParamDecor extends BaseParamDecor
{
    public static final String KEY_MESSAGE_TYPE = "MessageType";
    
    private String mTypeId;
    
    public SupplyListParamDecor(String mTypeId, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.mTypeId = mTypeId;
    }
    
    /**
     * Starts from super.buildParam(), adds the single type entry and returns the same
     * RequestParams object.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_MESSAGE_TYPE, mTypeId);
        
        return params;
    }

}
