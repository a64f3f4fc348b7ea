/*
 * Adds an account ID under "AccountID" and a comment text under "CommentText" to the params built
 * by the superclass around the wrapped IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class PublishCommentParamDecor extends BaseParamDecor
{
    public static final String KEY_COMMENT = "CommentText";
    public static final String KEY_ACCOUNT_ID = "AccountID";
    
    private String accountId;
    private String comment;
    
    /**
     * The constructor takes the account ID first and the comment text second; swapping the two
     * arguments would send each value under the other key.
     */
    public PublishCommentParamDecor(String accountId,
            String comment,
            IParamBuilder paramBuilder) {
        super(paramBuilder);

        this.accountId = accountId;
        this.comment = comment;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();

        params.put(KEY_ACCOUNT_ID, accountId);
        params.put(KEY_COMMENT, comment);

        return params;
    }
    
}
