/*
 * Adds the supply message ID under "SMessageID" to the params built by the superclass around the
 * wrapped IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class SupplyDetailsParamDecor extends BaseParamDecor
{
    public static final String KEY_SMESSAGE_ID = "SMessageID";
    
    private String sMessageID;
    
    public SupplyDetailsParamDecor(String sMessageID, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.sMessageID = sMessageID;
    }

    @Override
    public RequestParams buildParam() {
        // The ID is put after super.buildParam() returns, so it joins the entries added further
        // down the chain.
        RequestParams params = super.buildParam();

        params.put(KEY_SMESSAGE_ID, sMessageID);

        return params;
    }

}
