/*
 * Adds the account name and password under the keys name and pwd to the wrapped builder's
 * parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class LoginParamDecor extends BaseParamDecor {

    public static final String KEY_ACCOUNT_USER_PWD = "pwd";
    public static final String KEY_ACCOUNT_USER = "name";
    private String account;
    private String password;


    /**
     * Arguments come in the order account, password, builder. Swapping the two strings would still
     * compile but send each value under the other's key.
     */
    public LoginParamDecor(String account, String password, IParamBuilder builder) {
        super(builder);
        this.account = account;
        this.password = password;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_ACCOUNT_USER, account);
        params.put(KEY_ACCOUNT_USER_PWD, password);
        return params;
    }
}
