/*
 * Adds shipping details to the wrapped builder's parameters, together with a password, a query
 * type and a new password. All seven values are put as given, with no emptiness checks.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class ModifyShippingInfoParamDecor extends BaseParamDecor {

    /**
     * These keys include pwd, the same key LoginParamDecor uses. If both decorators are in one
     * chain, the outer one puts its value last.
     */
    public static final String KEY_PWD = "pwd";
    public static final String KEY_QUERY_TYPE = "queryType";
    public static final String KEY_NEW_PWD = "newPwd";
    public static final String KEY_SHIPPING_NAME = "shippingName";
    public static final String KEY_SHIPPING_PHONE = "shippingPhone";
    public static final String KEY_SHIPPING_CODE = "shippingCode";
    public static final String KEY_SHIPPING_ADDR = "shippingAddress";

    /**
     * The field names do not match the keys: mobile is sent as shippingPhone and postCode as
     * shippingCode.
     */
    private String pwd;
    private String queryType;
    private String newPwd;
    private String name;
    private String mobile;
    private String postCode;
    private String addr;

    /**
     * The constructor takes addr before postCode, but buildParam puts postCode first. Callers must
     * follow the argument order, not the order of the keys.
     */
    public ModifyShippingInfoParamDecor(IParamBuilder builder, String pwd,
                                        String queryType,String newPwd,
                                        String name,String mobile,
                                        String addr, String postCode) {
        super(builder);
        this.pwd = pwd;
        this.queryType = queryType;
        this.newPwd = newPwd;
        this.name = name;
        this.mobile = mobile;
        this.addr = addr;
        this.postCode = postCode;
    }

    @Override
    public RequestParams buildParam() {
        // The seven puts come after the wrapped chain has run.
        RequestParams params = super.buildParam();
        params.put(KEY_PWD,pwd);
        params.put(KEY_QUERY_TYPE,queryType);
        params.put(KEY_NEW_PWD,newPwd);
        params.put(KEY_SHIPPING_NAME,name);
        params.put(KEY_SHIPPING_PHONE,mobile);
        params.put(KEY_SHIPPING_CODE,postCode);
        params.put(KEY_SHIPPING_ADDR,addr);
        return params;
    }
}
