// Replacement for the qc aggregation SDK (outside code): its log.
package com.qc.qcsmallsdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "QcSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
