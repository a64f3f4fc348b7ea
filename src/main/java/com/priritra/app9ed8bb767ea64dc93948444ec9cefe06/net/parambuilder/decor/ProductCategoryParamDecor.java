/*
 * Adds a category value under the request key "Mid" to the params built by the superclass, which
 * wraps another IParamBuilder so that decorators can be stacked.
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
public class ProductCategoryParamDecor extends BaseParamDecor
{
    public static final String KEY_CATEGORY = "Mid";
    
    private String category;
    
    public ProductCategoryParamDecor(String category, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.category = category;
    }
    
    /**
     * Takes the params from super.buildParam() first and then puts the category, so this entry
     * joins whatever the wrapped chain produced.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_CATEGORY, category);
        
        return params;
    }

}
