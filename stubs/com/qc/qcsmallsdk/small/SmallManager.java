// Replacement for the qc aggregation SDK (outside code): holds the channel that the application
// created, and answers the values of the SDK config file it read.
package com.qc.qcsmallsdk.small;

import com.qc.channel.BaseChannelApi;

import org.json.JSONObject;

public class SmallManager {
    private static final SmallManager INSTANCE = new SmallManager();

    private JSONObject config;
    private BaseChannelApi channel;

    public static SmallManager getInstance() {
        return INSTANCE;
    }

    public void init(JSONObject config, BaseChannelApi channel) {
        this.config = config;
        this.channel = channel;
    }

    public BaseChannelApi getChannel() {
        return channel;
    }

    public String getAppId() {
        return config.optString("app_id");
    }

    public String getJunhaiChannel() {
        return config.optString("junhai_channel");
    }
}
