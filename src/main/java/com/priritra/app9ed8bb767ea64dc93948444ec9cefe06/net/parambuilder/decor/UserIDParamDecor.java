/*
 * Adds a user ID under "UserID" to the params built by the superclass. Unlike the other decorators
 * here, its constructor takes the wrapped IParamBuilder first and the ID second.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

/**
 * <p>
 * 用户登录网络请求：参数装饰角色，增加对用户信息操作所需参数的组装
 * </p>
 * 
 */
public class UserIDParamDecor extends BaseParamDecor
{
    public static final String KEY_USER_ID = "UserID";
    
    private String userId;
    
    public UserIDParamDecor(IParamBuilder paramBuilder, String userId) {
        super(paramBuilder);
        
        this.userId = userId;
    }
    
    /**
     * The ID is put after super.buildParam() returns, so it joins the entries from the wrapped
     * chain.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_USER_ID, userId);
        
        return params;
    }

}
