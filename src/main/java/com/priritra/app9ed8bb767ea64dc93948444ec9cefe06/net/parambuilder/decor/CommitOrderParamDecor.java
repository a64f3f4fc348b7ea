/*
 * Adds the goods id, quantity and user id for an order commit to the parameters built by the
 * wrapped builder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class CommitOrderParamDecor extends BaseParamDecor {

    private static final String KEY_GOODS_ID = "goodsID";
    private static final String KEY_NUM = "goodsNum";
    private static final String KEY_USER_ID = "UserID";
    private String goodsId;
    private String num;
    private String userId;


    /**
     * Arguments come in the order builder, goodsId, num, userId. The quantity arrives as a string
     * such as "2", and all three values are put as given, without the emptiness checks used by the
     * list decorators.
     */
    public CommitOrderParamDecor(IParamBuilder builder, String goodsId,String num,String userId) {
        super(builder);
        this.goodsId = goodsId;
        this.num = num;
        this.userId = userId;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_GOODS_ID,goodsId);
        params.put(KEY_NUM,num);
        params.put(KEY_USER_ID,userId);
        return params;
    }
}
