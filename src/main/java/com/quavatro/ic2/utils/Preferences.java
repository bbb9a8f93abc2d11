/*
 * Static getters and setters over one private SharedPreferences file. Each call looks the file up
 * again through the Context it is given. Each setter saves with apply, which writes to disk in the
 * background while later reads in the same process already see the new value.
 */
package com.quavatro.ic2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app. Absent keys read false, "", 0 and 0.
 */
public class Preferences {

    /**
     * Renaming this file makes every call use a new, empty file, so all stored values read as
     * defaults.
     */
    private static final String PREF_NAME = "ic2_preferences";

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanPref(Context context, String key) {
        // Reading a key that was stored with another type throws ClassCastException.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringPref(Context context, String key) {
        // A stored empty string and a missing key both read "", so callers can't tell them apart.
        return getPrefs(context).getString(key, "");
    }

    public static void setStringPref(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static int getIntPref(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void setIntPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongPref(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static void setLongPref(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
