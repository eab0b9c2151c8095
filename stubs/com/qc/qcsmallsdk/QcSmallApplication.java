// Replacement for the qc aggregation SDK (outside code): the application. It creates the channel
// named in the SDK config file and runs the channel's application hook.
package com.qc.qcsmallsdk;

import android.app.Application;

import com.qc.channel.BaseChannelApi;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcsmallsdk.small.SmallManager;

import org.json.JSONObject;

public class QcSmallApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject config = DataUtils.getSDKConfig(this);
        String channelClass = config.optString("channel_class");
        BaseChannelApi channel;
        try {
            channel = (BaseChannelApi) Class.forName(channelClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no channel class " + channelClass, e);
        }
        SmallManager.getInstance().init(config, channel);
        channel.applicationCreate(this);
    }
}
