/*
 * Wraps one private SharedPreferences file, named by PREF_NAME, that holds the login flag and free
 * string keys. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.TORMEZO.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The logged-in member's profile, kept across starts. */
public class PrefManager {
    private static final String PREF_NAME = "TORMEZO";
    private static final String IS_LOGIN = "IsLogin";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getIsLogin() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        pref.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    /** "" when the key was never set. */
    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Removes every key, the login flag included, so getIsLogin returns false afterwards.
     */
    public void clear() {
        pref.edit().clear().apply();
    }
}
