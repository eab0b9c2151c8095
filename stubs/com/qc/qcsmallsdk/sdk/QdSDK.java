// Replacement for the qc aggregation SDK (outside code): runtime permission requests. Each
// finished request stores firstInitPermission.
package com.qc.qcsmallsdk.sdk;

import android.app.Activity;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcsmallsdk.small.ICallBack;

import java.util.List;

public class QdSDK {
    private static final QdSDK INSTANCE = new QdSDK();
    private static final int REQUEST_CODE = 0x5144;

    private ICallBack pending;

    public static QdSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for nothing: the answer comes at once.
     */
    public void fakeOnRequestRunPermission(Activity activity, List<String> permissions, ICallBack callBack) {
        done(activity, callBack);
    }

    public void onRequestRunPermission(Activity activity, List<String> permissions, ICallBack callBack) {
        if (permissions.isEmpty()) {
            done(activity, callBack);
            return;
        }
        pending = callBack;
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE && pending != null) {
            ICallBack callBack = pending;
            pending = null;
            done(activity, callBack);
        }
    }

    private void done(Activity activity, ICallBack callBack) {
        SharePreUtils.init(activity);
        SharePreUtils.putBoolean("firstInitPermission", true);
        callBack.result(0, null);
    }
}
