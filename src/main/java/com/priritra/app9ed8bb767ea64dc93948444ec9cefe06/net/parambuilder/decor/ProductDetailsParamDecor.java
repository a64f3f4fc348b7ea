/*
 * Adds the product ID under "ProductID" to the params built by the superclass around the
 * IParamBuilder given to the constructor.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ProductDetailsParamDecor extends BaseParamDecor
{
    public static final String KEY_PRODUCT_ID = "ProductID";
    
    private String pId;
    
    public ProductDetailsParamDecor(String pId, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.pId = pId;
    }
    
    /**
     * The ID is put after super.buildParam() returns, so it sits alongside the entries from the
     * rest of the decorator chain.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_PRODUCT_ID, pId);
        
        return params;
    }

}
