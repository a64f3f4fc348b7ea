/*
 * Adds a post ID under the key "WeiBoId" to the params built by the superclass around the wrapped
 * IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class WeiboCommentParamDecor extends BaseParamDecor
{
    public static final String KEY_WEIBO_ID = "WeiBoId";
    
    private String weiboId;
    
    public WeiboCommentParamDecor(String weiboId,
            IParamBuilder paramBuilder) {
        super(paramBuilder);

        this.weiboId = weiboId;
    }

    @Override
    public RequestParams buildParam() {
        // The ID goes in after the rest of the chain has filled the params, and the same object is
        // returned.
        RequestParams params = super.buildParam();

        params.put(KEY_WEIBO_ID, weiboId);

        return params;
    }
    
}
