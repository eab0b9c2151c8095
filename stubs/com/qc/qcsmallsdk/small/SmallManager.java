// Replacement for the qc aggregation SDK (outside code): holds the channel that the application
// created, and answers the values of the SDK config file.
package com.qc.qcsmallsdk.small;

import android.content.Context;

import com.qc.channel.BaseChannelApi;
import com.qc.qcloginsdk.utils.DataUtils;

public class SmallManager {
    private static final SmallManager INSTANCE = new SmallManager();

    private Context context;
    private BaseChannelApi channel;

    public static SmallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, BaseChannelApi channel) {
        this.context = context;
        this.channel = channel;
    }

    public BaseChannelApi getChannel() {
        return channel;
    }

    public String getAppId() {
        return DataUtils.getSDKConfig(context).optString("app_id");
    }

    public String getJunhaiChannel() {
        return DataUtils.getSDKConfig(context).optString("junhai_channel");
    }
}
