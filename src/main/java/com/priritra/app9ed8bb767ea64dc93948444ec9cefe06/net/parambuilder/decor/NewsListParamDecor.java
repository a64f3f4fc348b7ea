/*
 * Adds a news type id under the key NewsTypeId to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class NewsListParamDecor extends BaseParamDecor {

    public static final String KEY_NEWS_TYPE_ID = "NewsTypeId";
    private String newsTypeId;


    public NewsListParamDecor(String newsTypeId, IParamBuilder builder) {
        super(builder);
        this.newsTypeId = newsTypeId;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The id is put as given. Wrapping this in PageParamDecor yields the base values, then
        // NewsTypeId, then Page.
        params.put(KEY_NEWS_TYPE_ID, newsTypeId);
        return params;
    }
}
