package com.qc.qcchannelmumu;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

/**
 * A HubAction whose callbacks do nothing, so a listener overrides only the ones it needs.
 */
public abstract class HubActionAdapter implements HubAction {
    @Override
    public void onInit(int code, String msg) {
    }

    @Override
    public void onLogin(int code, String msg, UserInfo info) {
    }

    @Override
    public void onPay(int code, String msg, PayInfo info) {
    }

    @Override
    public void onLogout(int code) {
    }

    @Override
    public void onQuit(boolean realQuit) {
    }

    @Override
    public void onIsShowingSdkUi(boolean showing) {
    }

    @Override
    public void onSplash() {
    }
}
