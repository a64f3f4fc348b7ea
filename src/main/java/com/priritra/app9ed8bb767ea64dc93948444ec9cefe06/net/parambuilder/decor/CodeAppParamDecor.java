/*
 * Swaps the base builder's user id key for a spelling with a lowercase final letter, keeping the
 * same Globals value.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.BaseParamBuilder;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class CodeAppParamDecor extends BaseParamDecor {

    public static final String KEY_APP_USER_ID = "AppUserId";


    public CodeAppParamDecor(IParamBuilder builder) {
        super(builder);
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        // The two keys differ only in letter case, so dropping the old key first means only the
        // AppUserId spelling is sent.
        params.remove(BaseParamBuilder.KEY_APP_USER_ID);
        params.put(KEY_APP_USER_ID, Globals.appUserId);
        return params;
    }
}
