// Replacement for the qc aggregation SDK (outside code): the result of a call, with its code
// and data.
package com.qc.qcsmallsdk.inter;

import org.json.JSONObject;

public interface IQcCallback {
    void callback(int code, JSONObject data);
}
