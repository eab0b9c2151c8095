// Replacement for the qc aggregation SDK (outside code): reads the SDK config file from the
// app's assets.
package com.qc.qcloginsdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {
    public static final String SDK_CONFIG = "qc_sdk_config.json";

    public static JSONObject getSDKConfig(Context context) {
        try (InputStream in = context.getAssets().open(SDK_CONFIG)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read assets/" + SDK_CONFIG, e);
        }
    }
}
