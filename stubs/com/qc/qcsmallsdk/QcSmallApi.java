// Replacement for the qc aggregation SDK (outside code): the static API the game calls. Calls go
// to the channel the application created; the reward video calls stand in for the ad service,
// which is not rebuilt, and answer at once.
package com.qc.qcsmallsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.qc.channel.BaseChannelApi;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.SmallManager;

import java.util.Map;

public class QcSmallApi {
    /** The code a denied privacy policy answers. */
    private static final int STATUS_PRIVACY_DENY = 301;

    private static BaseChannelApi channel() {
        return SmallManager.getInstance().getChannel();
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        channel().onCreate(activity, savedInstanceState);
    }

    public static void onDestroy(Activity activity) {
        channel().onDestroy(activity);
    }

    public static void onBackPressed(Activity activity) {
        channel().onBackPressed(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        QdSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    // The channel has no hook for these lifecycle calls: there is nothing to hand on.
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void init(Activity activity, IQcCallback callback) {
        channel().init(activity, callback);
    }

    public static void login(Activity activity, IQcCallback callback, IQcCallback logoutCallback) {
        channel().login(activity, callback, logoutCallback);
    }

    public static void onLoginRsp(Activity activity, String json) {
        channel().onLoginRsp(activity, json);
    }

    public static void buy(Activity activity, String cpOrderNo, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extra, IQcCallback callback) {
        channel().buy(activity, cpOrderNo, totalCharge, productId, productName, productAmount, productDesc, roleId, roleName, roleLevel, vipLevel, serverName, serverId, unionName, balance, asyncCallbackUrl, extra, callback);
    }

    public static void logout(Activity activity) {
        channel().logout(activity);
    }

    public static void exit(Activity activity, IQcCallback callback) {
        channel().exit(activity, callback);
    }

    public static void postEvent(Activity activity, String eventKey, Map<String, Object> params) {
        channel().postEvent(activity, eventKey, params);
    }

    public static void loadRewardVideoAd(Activity activity, String slotId, String productId, IQcCallback callback) {
        Log.i("QcSdk", "ad stand-in: load reward video " + slotId + " for " + productId);
        callback.callback(0, null);
    }

    public static void showRewardVideoAd(Activity activity, String slotId, String productId, IQcCallback callback) {
        Log.i("QcSdk", "ad stand-in: show reward video " + slotId + " for " + productId);
        callback.callback(0, null);
    }

    public static void gotoBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Answers 0 once the user agrees (at once if they agreed before) and 301 when they deny.
     * SharePreUtils must be initialised first.
     */
    public static void showPrivacyDialog(Activity activity, final IQcCallback callback) {
        if (SharePreUtils.getBoolean("firstInit")) {
            callback.callback(0, null);
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SharePreUtils.putBoolean("firstInit", true);
                    callback.callback(0, null);
                } else {
                    callback.callback(STATUS_PRIVACY_DENY, null);
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Please read the privacy policy and agree to it before playing.")
                .setCancelable(false)
                .setPositiveButton("Agree", listener)
                .setNegativeButton("Deny", listener)
                .show();
    }
}
