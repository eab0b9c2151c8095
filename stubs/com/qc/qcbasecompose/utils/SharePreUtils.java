// Replacement for the qc aggregation SDK (outside code): the SDK's stored flags, in
// SharedPreferences.
package com.qc.qcbasecompose.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("qc_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
