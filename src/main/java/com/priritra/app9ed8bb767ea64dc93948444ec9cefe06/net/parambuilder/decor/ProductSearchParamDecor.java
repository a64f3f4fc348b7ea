/*
 * Adds a search keyword under the lowercase key "keyword" to the params built by the superclass
 * around the wrapped IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ProductSearchParamDecor extends BaseParamDecor
{
    public static final String KEY_KEY_WORD = "keyword";
    
    private String keyWord;
    
    public ProductSearchParamDecor(String keyWord, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.keyWord = keyWord;
    }
    
    /**
     * The keyword goes to RequestParams.put exactly as given, with no trimming or empty check
     * here.
     */
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        params.put(KEY_KEY_WORD, keyWord);
        
        return params;
    }

}
