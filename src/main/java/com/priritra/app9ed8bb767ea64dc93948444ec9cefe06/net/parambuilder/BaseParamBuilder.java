/*
 * Seeds a request's parameters with the user id from Globals and the client type from Constants,
 * and is the innermost builder that the decorators wrap.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.loopj.android.http.RequestParams;

public class BaseParamBuilder implements IParamBuilder {

    public static final String KEY_APP_USER_ID = "AppUserID";
    public static final String KEY_TYPE = "type";
    /**
     * Created once per builder, so each buildParam call on the same instance puts the two values
     * again and returns this same object.
     */
    private final RequestParams params = new RequestParams();

    @Override
    public RequestParams buildParam() {
        params.put(KEY_APP_USER_ID, Globals.appUserId);
        params.put(KEY_TYPE,Constants.CLIENT_TYPE);
        return params;
    }
}
