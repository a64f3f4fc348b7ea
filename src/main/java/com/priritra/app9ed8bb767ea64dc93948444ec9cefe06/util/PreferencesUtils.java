/*
 * Reads and writes user and app state values in the package's default SharedPreferences, through
 * one shared instance created on first request. Each setter commits immediately and synchronously,
 * so any later getter sees the written value. Getters return "", 0 or false when nothing is
 * stored. The key strings are what gets written to disk, so renaming one orphans values already
 * saved.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesUtils {
    // 当前版本号key
    public static final String KEY_CURRENT_VERSION_CODE = "current_version_code";
    // 上次摇一摇时间key
    public static final String KEY_LAST_SHAKE_DATE = "last_shake_date";
    // 摇奖次数key
    public static final String KEY_SHAKE_TIMES = "shake_times";
    // 会员是否已经登录key
    public static final String KEY_MEMBER_USER_LOGIN = "member_user_password";
    // 会员用户名key
    public static final String KEY_MEMBER_USER_ACCOUNT = "member_user_account";
    // 会员用户ID
    public static final String KEY_MEMBER_USER_ACCOUNT_ID = "member_user_account_id";
    // 会员用户头像
    public static final String KEY_MEMBER_USER_IMAGE = "member_user_image";
    // 用户Key
    public static final String KEY_APP_USER_ID = "app_user_id";

    /**
     * Created by the first getInstance call and kept for the life of the process. Later calls
     * ignore the Context they pass.
     */
    private static PreferencesUtils instance;
    /**
     * Default preferences of the package, shared with any other code that opens the same
     * preferences.
     */
    private SharedPreferences mPreferences;

    private PreferencesUtils(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * synchronized, so two threads calling at the same moment cannot each build an instance.
     */
    public synchronized static PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils(context);
        }
        return instance;
    }

    public String getAppUserId() {
        return mPreferences.getString(KEY_APP_USER_ID, "");
    }

    public int getCurrentVersionCode() {
        return mPreferences.getInt(KEY_CURRENT_VERSION_CODE, 0);
    }

    public long getLastShakeDate() {
        return mPreferences.getLong(KEY_LAST_SHAKE_DATE, 0);
    }

    public String getMemberUserAccount() {
        return mPreferences.getString(KEY_MEMBER_USER_ACCOUNT, "");
    }

    public String getMemberUserAccountId() {
        return mPreferences.getString(KEY_MEMBER_USER_ACCOUNT_ID, "");
    }

    public String getMemberUserImage() {
        return mPreferences.getString(KEY_MEMBER_USER_IMAGE, "");
    }

    public int getShakeTimes() {
        return mPreferences.getInt(KEY_SHAKE_TIMES, 0);
    }

    /**
     * The login flag is a boolean stored under the string member_user_password, which is the value
     * of KEY_MEMBER_USER_LOGIN.
     */
    public boolean isMemberUserLogin() {
        return mPreferences.getBoolean(KEY_MEMBER_USER_LOGIN, false);
    }

    /**
     * Like every setter here, commit() writes on the calling thread before returning, and its
     * boolean success result is ignored.
     */
    public void setAppUserId(String appUserId) {
        mPreferences.edit().putString(KEY_APP_USER_ID, appUserId).commit();
    }

    public void setCurrentVersionCode(int value) {
        mPreferences.edit().putInt(KEY_CURRENT_VERSION_CODE, value).commit();
    }

    public void setLastShakeDate(long date) {
        mPreferences.edit().putLong(KEY_LAST_SHAKE_DATE, date).commit();
    }

    public void setMemberUserAccount(String value) {
        mPreferences.edit().putString(KEY_MEMBER_USER_ACCOUNT, value).commit();
    }

    public void setMemberUserAccountId(String value) {
        mPreferences.edit().putString(KEY_MEMBER_USER_ACCOUNT_ID, value).commit();
    }

    public void setMemberUserImage(String value) {
        mPreferences.edit().putString(KEY_MEMBER_USER_IMAGE, value).commit();
    }

    public void setMemberUserLogin(boolean value) {
        mPreferences.edit().putBoolean(KEY_MEMBER_USER_LOGIN, value).commit();
    }

    public void setShakeTimes(int value) {
        mPreferences.edit().putInt(KEY_SHAKE_TIMES, value).commit();
    }

}
