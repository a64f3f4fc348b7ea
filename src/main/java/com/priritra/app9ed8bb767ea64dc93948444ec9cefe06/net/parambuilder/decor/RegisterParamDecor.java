/*
 * Builds the parameters for account registration. Ten string fields taken in the constructor are
 * each put under a fixed request key, on top of the params from the superclass, which wraps the
 * IParamBuilder passed last.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class RegisterParamDecor extends BaseParamDecor
{
    /**
     * These strings are the exact parameter names placed in RequestParams, and the field names in
     * this class do not match them one to one.
     */
    public static final String KEY_COMPANY_TYPE_ID = "CompanyTypeID";
    public static final String KEY_ACCOUNT_USER = "AccountUser";
    public static final String KEY_ACCOUNT_USER_PWD = "AccountUserPwd";
    public static final String KEY_ACCOUNT_USER_NAME = "AccountUserName";
    public static final String KEY_ACCOUNT_USER_LINK_NAME = "AccountUserLinkName";
    public static final String KEY_ACCOUNT_USER_LINK_MOBILE_NUM = "AccountUserLinkMoblieNum";
    public static final String KEY_ACCOUNT_USER_TEL = "AccountUserLinkTelNum";
    public static final String KEY_ACCOUNT_EMAIL = "AccountUserLinkEmail";
    public static final String KEY_ACCOUNT_USER_ADDR = "AccountUserLinkAddress";
    public static final String KEY_ACCOUNT_USER_DESC = "AccountUserDesc";
    
    private String typeId;
    private String account;
    private String pwd;
    private String poc;
    private String contact;
    private String tel;
    private String mobile;
    private String email;
    private String addr;
    private String companyInfo;
    
    /**
     * The field names differ from the key names: poc goes to AccountUserName, contact to
     * AccountUserLinkName, tel to AccountUserLinkTelNum, mobile to AccountUserLinkMoblieNum and
     * companyInfo to AccountUserDesc.
     */
    public RegisterParamDecor(String typeId,
            String account,
            String pwd,
            String poc,
            String contact,
            String tel,
            String mobile,
            String email,
            String addr,
            String companyInfo,
            IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.typeId = typeId;
        this.account = account;
        this.pwd = pwd;
        this.poc = poc;
        this.contact = contact;
        this.tel = tel;
        this.mobile = mobile;
        this.email = email;
        this.addr = addr;
        this.companyInfo = companyInfo;
    }

    @Override
    public RequestParams buildParam() {
        // All ten fields are put whatever their values. The order and grouping of the puts do not
        // change the result, because each key is distinct.
        RequestParams params = super.buildParam();

        params.put(KEY_ACCOUNT_USER, account);
        params.put(KEY_ACCOUNT_USER_PWD, pwd);
        params.put(KEY_ACCOUNT_USER_NAME, poc);

        params.put(KEY_COMPANY_TYPE_ID, typeId);
        params.put(KEY_ACCOUNT_USER_LINK_NAME, contact);
        params.put(KEY_ACCOUNT_USER_LINK_MOBILE_NUM, mobile);
        params.put(KEY_ACCOUNT_EMAIL, email);

        params.put(KEY_ACCOUNT_USER_DESC, companyInfo);
        params.put(KEY_ACCOUNT_USER_TEL, tel);
        params.put(KEY_ACCOUNT_USER_ADDR, addr);
        return params;
    }

}
