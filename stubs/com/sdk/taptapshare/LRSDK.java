// Stand-in for the TapTap share SDK (a social service, not rebuilt): each call shows a plain
// dialog with what it was given.
package com.sdk.taptapshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class LRSDK {
    public static void initSdk(Activity activity) {
        Log.i("LRSDK", "initSdk " + activity.getClass().getName());
    }

    public static void screenToShare(Activity activity, int type, String desc) {
        show(activity, "Share screen", "type " + type + ": " + desc);
    }

    public static void showTapShareUI(Activity activity, int type, String desc) {
        show(activity, "TapTap share", "type " + type + ": " + desc);
    }

    public static void callNoticeDialog(Activity activity) {
        show(activity, "TapTap notice", "Game notice");
    }

    public static void openTaptapMoment(Activity activity) {
        show(activity, "TapTap moment", "Moments");
    }

    private static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
