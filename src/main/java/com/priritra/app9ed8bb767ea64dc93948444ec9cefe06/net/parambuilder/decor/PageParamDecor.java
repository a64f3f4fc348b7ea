/*
 * Adds a page number under the key Page to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class PageParamDecor extends BaseParamDecor {

    public static final String KEY_PAGE = "Page";
    private int page;


    public PageParamDecor(IParamBuilder builder,int page) {
        super(builder);
        this.page = page;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // Concatenating with "" turns the int into its decimal text. For example, 3 is sent as
        // "3", and a negative page is sent with its minus sign, since nothing checks the range.
        params.put(KEY_PAGE,page + "");
        return params;
    }
}
