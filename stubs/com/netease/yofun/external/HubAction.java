// Stand-in for the MuMu SDK (a sign-in and billing service, not rebuilt): the listener that
// Api calls back with its results.
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int code, String msg);

    void onLogin(int code, String msg, UserInfo info);

    void onPay(int code, String msg, PayInfo info);

    void onLogout(int code);

    void onQuit(boolean realQuit);

    void onIsShowingSdkUi(boolean showing);

    void onSplash();
}
