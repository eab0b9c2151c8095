// Replacement for the qc aggregation SDK (outside code): the result of a permission request.
package com.qc.qcsmallsdk.small;

import org.json.JSONObject;

public interface ICallBack {
    void result(int status, JSONObject object);
}
