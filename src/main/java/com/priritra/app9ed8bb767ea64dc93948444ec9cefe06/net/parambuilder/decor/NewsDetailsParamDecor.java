/*
 * Adds a news item id under the key NewsId to the wrapped builder's parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class NewsDetailsParamDecor extends BaseParamDecor {

    public static final String KEY_NEWS_ID = "NewsId";
    private String newsId;


    public NewsDetailsParamDecor(String newsId, IParamBuilder builder) {
        super(builder);
        this.newsId = newsId;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The id is put as given, with no emptiness check, so a null or empty value still reaches
        // put.
        params.put(KEY_NEWS_ID, newsId);
        return params;
    }
}
