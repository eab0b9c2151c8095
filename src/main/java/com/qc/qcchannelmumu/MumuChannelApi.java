/*
 * Connects the base channel layer to an external channel SDK reached through Api.getInstance().
 * Application setup prepares config, crash handling and multidex, then attaches the SDK.
 * channelOnCreate registers a listener that turns SDK results into IQcCallback codes, 0 for
 * success and -1 for failure. The login, pay, logout and exit requests each store their caller's
 * callback in a field, and the listener reads that field when the SDK answers. channelOnCreate
 * must run before any request so the listener exists, and channelOnDestroy unregisters it.
 */
package com.qc.qcchannelmumu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.qc.channel.BaseChannelApi;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcsmallsdk.cash.CrashHandler;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class MumuChannelApi extends BaseChannelApi {
    /**
     * Null until channelOnCreate builds and registers it; channelOnDestroy passes it to
     * unregister.
     */
    private HubAction mAction;
    /**
     * Set only by channelLogout and read in onQuit to decide whether a confirmed quit calls the
     * SDK logout first; no code here sets it back to false.
     */
    private boolean isLogout = false;

    /**
     * Each callback field keeps only the latest caller, so a second request replaces the first
     * one's callback before the listener answers.
     */
    private IQcCallback mLoginUnionCallBack;
    private IQcCallback mExitUnionCallBack;
    private IQcCallback mLogoutUnionCallBack;
    private IQcCallback mPayUnionCallBack;


    /**
     * 子类application
     */
    @Override
    protected void channelApplicationCreate(Context context) {
        DataUtils.getSDKConfig(context);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(context);
        // MultiDex.install runs before the SDK calls so that classes in secondary dex files can
        // load, and applicationAttach runs before applicationCreate, as in the Application
        // lifecycle.
        MultiDex.install(context);
        Api.getInstance().applicationAttach((Application) context.getApplicationContext());
        Api.getInstance().applicationCreate((Application) context.getApplicationContext());
    }

    /**
     * 子类 onCreate
     */
    @Override
    protected void channelOnCreate(final Activity activity, Bundle savedInstanceState) {

        mAction = new HubActionAdapter() {
            @Override
            public void onLogin(int code, String msg, UserInfo info) {
                Log.e("tag", "mumusdk 登录情况：code:" + code + ",msg:" + msg);
                // On success the uid and token become JSON fields: uid "u1" and token "t9" give
                // {"user_id":"u1","token":"t9"}; on failure the data is null, so the receiver must
                // allow for null.
                if (code == 0) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("user_id", info.getUid());
                    map.put("token", info.getToken());
                    mLoginUnionCallBack.callback(0, new JSONObject(map));
                } else {
                    mLoginUnionCallBack.callback(-1, null);
                }
            }

            @Override
            public void onPay(int code, String msg, PayInfo info) {
                LogUtil.e("code=" + code + ",msg=" + msg);

                // Only the code is passed on; the SDK message and PayInfo are only logged or
                // dropped.
                if (code == 0) {
                    mPayUnionCallBack.callback(0, null);
                } else {
                    mPayUnionCallBack.callback(-1, null);
                }
            }

            @Override
            public void onLogout(int code) {
                Log.e("tag", "退出登录回调onLogout()");
                // Reports 0 whatever code the SDK sends.
                mLogoutUnionCallBack.callback(0, null);
            }

            @Override
            public void onQuit(boolean realQuit) {
                Log.e("tag", "quit 回调：" + realQuit);
                // An exit call gets 0 for a real quit and -1 for a cancelled one. A real quit logs
                // out first when a logout asked for it, then ends the process. A cancelled quit
                // leaves the game running.
                if (mExitUnionCallBack != null) {
                    mExitUnionCallBack.callback(realQuit ? 0 : -1, null);
                }
                if (realQuit) {
                    if (isLogout) {
                        Log.e("tag", "调用mumu登出接口:" + isLogout);
                        Api.getInstance().logout(activity);
                    }
                    System.exit(0);
                }
            }
            @Override
            public void onIsShowingSdkUi(boolean showing) {
                if (showing) {
                    Log.e("onIsShowingSdkUi", "sdk UI 正在展示");
                } else {
                    Log.e("onIsShowingSdkUi", "sdk UI 已经隐藏");
                }
            }
            @Override
            public void onInit(int code, String msg) {
                // The init result is only logged and never reaches the caller of channelInit.
                super.onInit(code, msg);
                String result = code == 0 ? " success " : " fail: " + code;
                Log.e("mumu_sdk onInit", result);
            }

            @Override
            public void onSplash() {
                super.onSplash();
            }
        };
        Api.getInstance().register(mAction);
        // Debug mode is switched off after the listener is registered.
        Api.getInstance().setDebugMode(false);
    }

    /**
     * 子类初始化
     */
    @Override
    protected void channelInit(final Activity activity, IQcCallback iCallBack) {
        // Reports success at once with empty JSON, without waiting for the SDK's own init result
        // in onInit.
        iCallBack.callback(0, new JSONObject());
    }

    /**
     * 子类登录
     */
    @Override
    protected void channelLogin(final Activity activity, IQcCallback iCallback, IQcCallback logoutCallback) {
        Api.getInstance().login(activity);
        mLoginUnionCallBack = iCallback;
        // logoutCallback later receives the SDK's onLogout events.
        mLogoutUnionCallBack = logoutCallback;
    }

    /**
     * 子类登出
     */
    @Override
    protected void channelLogout(final Activity activity) {
        Log.e("tag", "mm 调用登出接口channelLogout");
        // Logout goes through the SDK quit dialog, so the logout happens only if the user confirms
        // the quit. A cancelled quit leaves the flag true.
        isLogout = true;
        Api.getInstance().quit(activity);
    }

    @Override
    protected void channelOnLoginRsp(Activity activity, String data) {

    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.e("tag", "mumu quit onBackPressed 触发");
        // Back press opens the same quit flow, and onQuit reports to whatever exit callback was
        // stored last.
        Api.getInstance().quit(activity);
    }

    /**
     * 子类支付
     */
    @Override
    protected void channelBuy(final Activity activity, Map<String, String> payData, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extend, IQcCallback iCallBack) {
        //调起支付
        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(payData.get("orderSn"));                        // 游戏内订单号
        payInfo.setGoodsId(productId);                                                // 商品id
        payInfo.setGoodsName(productName);                                            // 商品名称
        payInfo.setGoodsCount(1);                                        // 商品数量
        // "money" must hold an integer string. If it is missing, requireNonNull throws
        // NullPointerException, and text that is not a number throws NumberFormatException, both
        // before pay is called. With count fixed at 1, "600" sets the unit, order and actual
        // prices all to 600.
        payInfo.setGoodsPrice(Integer.parseInt(Objects.requireNonNull(payData.get("money"))));// 商品单价
        payInfo.setOrderPrice(Integer.parseInt(Objects.requireNonNull(payData.get("money"))));  // 支付价格
        payInfo.setActualPrice(Integer.parseInt(Objects.requireNonNull(payData.get("money"))));
        payInfo.setCurrency("CNY");
        payInfo.setNotifyUrl(payData.get("notifyUrl"));
        try {
            payInfo.setReserved(new JSONObject().toString());
        } catch (Exception ignored) {
        }
        Api.getInstance().pay(activity, payInfo);
        // Stored for onPay, which reports 0 or -1 to it.
        mPayUnionCallBack = iCallBack;
    }

    /**
     * 子类上报
     */
    @Override
    protected void channelPostEvent(final Activity activity, String eventName, Map<String, Object> eventParams) {
        // "roleLogin" and "enterServer" both report a login success, and any other event name is
        // ignored.
        switch (eventName) {
            case "roleLogin":
            case "enterServer":
                postRoleInfo(activity, GameEventType.LOGIN_SUCCESS, eventParams);
                break;
            case "createRole":
                postRoleInfo(activity, GameEventType.ROLE_CREATE_SUCCESS, eventParams);
                break;
            default:
        }
    }

    private void postRoleInfo(final Activity activity, GameEventType type, Map<String, Object> eventParams) {
        try {
            Log.e("tag", "角色等级：" + eventParams.get("role_level"));
            // Only the role and server ids and names come from the params, each cast to String, so
            // a value of another type throws ClassCastException. Level, power, VIP level and money
            // are fixed at 1, and role_level is only logged.
            GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                    .eventType(type)
                    .roleId((String) eventParams.get("role_id"))
                    .roleName((String) eventParams.get("role_name"))
                    .roleLevel(1L)
                    .serverId((String) eventParams.get("server_id"))
                    .serverName((String) eventParams.get("server_name"))
                    .roleType("无").partyName("无").powerNum(1L)
                    .gameVipLevel(1L)
                    .gameMoney(1L)
                    .build();
            Api.getInstance().uploadGameEventInfo(activity, gameEventInfo);
        } catch (Exception e) {
            Log.e("tag", "数据上报异常：" + e.toString());
        }
    }

    /**
     * 子类退出
     */
    @Override
    protected void channelExit(Activity activity, IQcCallback iCallBack) {
        Log.e("tag", "mumu channelExit");
        Api.getInstance().quit(activity);
        // onQuit later answers this callback with 0 for a real quit or -1 for a cancelled one.
        mExitUnionCallBack = iCallBack;
    }

    /**
     * 子类 onDestroy
     */
    @Override
    protected void channelOnDestroy(Activity activity) {
        // The null check covers a destroy that comes without an earlier channelOnCreate.
        if (mAction != null) {
            Api.getInstance().unregister(mAction);
        }
    }

    /**
     * 子类获取支付额外参数
     *
     * @return 支付额外参数
     */
    @Override
    protected String getPayExtra() {
        // This channel adds no extra pay parameters.
        return null;
    }
}
