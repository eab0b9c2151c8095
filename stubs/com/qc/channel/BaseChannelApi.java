// Replacement for the qc aggregation SDK (outside code): the base of a channel. QcSmallApi calls
// the public entry points; each hands on to the hook the channel overrides.
package com.qc.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.qc.qcsmallsdk.inter.IQcCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseChannelApi {
    protected abstract void channelApplicationCreate(Context context);

    protected abstract void channelOnCreate(Activity activity, Bundle savedInstanceState);

    protected abstract void channelInit(Activity activity, IQcCallback iCallBack);

    protected abstract void channelLogin(Activity activity, IQcCallback iCallback, IQcCallback logoutCallback);

    protected abstract void channelLogout(Activity activity);

    protected abstract void channelOnLoginRsp(Activity activity, String data);

    protected abstract void channelBuy(Activity activity, Map<String, String> payData, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extend, IQcCallback iCallBack);

    protected abstract void channelPostEvent(Activity activity, String eventName, Map<String, Object> eventParams);

    protected abstract void channelExit(Activity activity, IQcCallback iCallBack);

    protected abstract void channelOnDestroy(Activity activity);

    protected abstract String getPayExtra();

    public void onBackPressed(Activity activity) {
    }

    public void applicationCreate(Context context) {
        channelApplicationCreate(context);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channelOnCreate(activity, savedInstanceState);
    }

    public void onDestroy(Activity activity) {
        channelOnDestroy(activity);
    }

    public void init(Activity activity, IQcCallback iCallBack) {
        channelInit(activity, iCallBack);
    }

    public void login(Activity activity, IQcCallback iCallback, IQcCallback logoutCallback) {
        channelLogin(activity, iCallback, logoutCallback);
    }

    public void onLoginRsp(Activity activity, String data) {
        channelOnLoginRsp(activity, data);
    }

    /**
     * The channel's pay data: orderSn is the game's order number, money the total charge as a
     * whole number, notifyUrl the game server's callback.
     */
    public void buy(Activity activity, String cpOrderNo, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extend, IQcCallback iCallBack) {
        Map<String, String> payData = new HashMap<>();
        payData.put("orderSn", cpOrderNo);
        payData.put("money", String.valueOf(totalCharge));
        payData.put("notifyUrl", asyncCallbackUrl);
        channelBuy(activity, payData, totalCharge, productId, productName, productAmount, productDesc, roleId, roleName, roleLevel, vipLevel, serverName, serverId, unionName, balance, asyncCallbackUrl, extend, iCallBack);
    }

    public void logout(Activity activity) {
        channelLogout(activity);
    }

    public void exit(Activity activity, IQcCallback iCallBack) {
        channelExit(activity, iCallBack);
    }

    public void postEvent(Activity activity, String eventName, Map<String, Object> eventParams) {
        channelPostEvent(activity, eventName, eventParams);
    }
}
