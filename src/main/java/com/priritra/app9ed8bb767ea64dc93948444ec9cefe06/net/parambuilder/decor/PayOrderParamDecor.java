/*
 * Adds an order id and a pay type under the keys orderID and payType to the wrapped builder's
 * parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class PayOrderParamDecor extends BaseParamDecor {

    private static final String KEY_PAY_TYPE = "payType";
    private static final String KEY_ORDER_ID = "orderID";
    private String orderID;
    private String payType;

    /**
     * Arguments come in the order builder, orderID, payType. Both values are strings and are put
     * as given, so swapping them would compile but send each under the other's key.
     */
    public PayOrderParamDecor(IParamBuilder builder, String orderID, String payType) {
        super(builder);
        this.orderID = orderID;
        this.payType = payType;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_ORDER_ID,orderID);
        params.put(KEY_PAY_TYPE, payType);
        return params;
    }
}
