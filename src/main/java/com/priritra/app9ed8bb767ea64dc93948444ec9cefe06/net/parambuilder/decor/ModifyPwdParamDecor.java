/*
 * Adds the old and new passwords under the keys OldPwd and NewPwd to the wrapped builder's
 * parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyPwdParamDecor extends BaseParamDecor {

    public static final String KEY_OLD_PWD = "OldPwd";
    public static final String KEY_NEW_PWD = "NewPwd";
    private String oldPwd;
    private String newPwd;

    /**
     * The old password comes first. Swapping the two strings would still compile but send each
     * password under the other's key.
     */
    public ModifyPwdParamDecor(String oldPwd,String newPwd,IParamBuilder builder) {
        super(builder);
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        params.put(KEY_OLD_PWD,oldPwd);
        params.put(KEY_NEW_PWD,newPwd);
        return params;
    }
}
