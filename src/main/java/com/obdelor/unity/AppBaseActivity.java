/*
 * Hosts the Unity game in an activity that passes its create, start, resume, pause, stop, restart,
 * destroy, activity-result, permission, new-intent, back-press, configuration and save-state
 * events to QcSmallApi after the base class has handled them. It also gives Unity static entry
 * points for the SDK's login, payment, ads, events and sharing. These static methods all act on
 * the activity held in the static field app, so onCreate or setActivity must run before any of
 * them. SDK results come back through IQcCallback instances that pass the code and JSON to
 * invokmethod, which labels them with an operation name and sends them to the Unity object named
 * in mCallbackClass.
 */
package com.obdelor.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.small.SmallManager;
import com.sdk.taptapshare.LRSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBaseActivity extends UnityPlayerActivity {
    /**
     * Shared activity that every static entry point passes to the SDK; it stays null until
     * onCreate or setActivity assigns it.
     */
    private static UnityPlayerActivity app;
    /**
     * Unity GameObject name that invokmethod addresses for every callback; it is set only by init,
     * so init must run before any other call whose result should reach Unity.
     */
    private static String mCallbackClass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initLRSdk runs, because initLRSdk reads this static field rather than
        // taking the activity as an argument.
        AppBaseActivity.app = this;
        QcSmallApi.onCreate(this, savedInstanceState);
        initLRSdk();
    }

    /**
     * Lets a different UnityPlayerActivity become the target of every later static call.
     */
    public static void setActivity(UnityPlayerActivity app){
        AppBaseActivity.app = app;
    }



    @Override
    protected void onResume() {
        super.onResume();
        QcSmallApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QcSmallApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QcSmallApi.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QcSmallApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QcSmallApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QcSmallApi.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QcSmallApi.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QcSmallApi.onStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QcSmallApi.onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QcSmallApi.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        QcSmallApi.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QcSmallApi.onStart(this);
    }


    /**
     * Stores the receiver object name first, so the init result and all later results are sent to
     * that object; the init result reaches callbackMethod labelled "init".
     */
    public static void init(String className, final String callbackMethod){
        mCallbackClass = className;
        QcSmallApi.init(app, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                    invokmethod(callbackMethod , "init", code, jsonObject);
            }
        });
    }

    /**
     * Registers two listeners in one call: the first reports login results labelled "login", and
     * the second reports logouts labelled "logout", each to its own Unity method.
     */
    public static void login(final String callbackMethod, final String logoutCallbackMethod){
        QcSmallApi.login(app, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                invokmethod(callbackMethod, "login", code, jsonObject);
            }
        }, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                invokmethod(logoutCallbackMethod, "logout", code, jsonObject);
            }
        });
    }

    /**
     * Hands the game's login response string to the SDK as is.
     */
    public static void onLoginResp(String json){
        QcSmallApi.onLoginRsp(app, json);
    }

    /**
     * Maps the order JSON from Unity onto QcSmallApi.buy's positional arguments; absent keys fall
     * back to "" for strings and 0 for numbers, so {"cpOrderNo":"A1","totalCharge":600} sends
     * productId "" and productAmount 0. The keys are read exactly as spelled, including
     * "banlance".
     */
    public static void buy(String json,final  String callbackMethod){
        try {
            Log.i("sb",json);
            JSONObject jsonObject = new JSONObject(json);
            QcSmallApi.buy(app,
                    jsonObject.optString("cpOrderNo",""),
                    jsonObject.optInt("totalCharge",0),
                    jsonObject.optString("productId",""),
                    jsonObject.optString("productName",""),
                    jsonObject.optInt("productAmount",0),
                    jsonObject.optString("productDesc",""),
                    jsonObject.optString("roleId",""),
                    jsonObject.optString("roleName",""),
                    jsonObject.optString("roleLevel",""),
                    jsonObject.optString("vipLevel",""),
                    jsonObject.optString("serverName",""),
                    jsonObject.optString("serverId",""),
                    jsonObject.optString("unionName",""),
                    jsonObject.optInt("banlance",0),
                    jsonObject.optString("asyncCallbackUrl",""),
                    jsonObject.optString("extra",""), new IQcCallback() {
                        @Override
                        public void callback(int code, JSONObject jsonObject) {
                            invokmethod(callbackMethod ,"buy", code, jsonObject);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes no callback; the logout result comes through the logout listener registered in login.
     */
    public static void logout(){
        QcSmallApi.logout(app);
    }

    /**
     * The exit result is sent to Unity labelled "exit".
     */
    public static void exit(final String callbackMethod){
        QcSmallApi.exit(app, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                invokmethod(callbackMethod, "exit", code, jsonObject);
            }
        });
    }


    //ads

    /**
     * 视频广告加载
     */
    public static void loadRewardVideoAd(String slotId, String productId, final String callbackMethod){
        // The load result is sent labelled "loadRewardVideoAd", separate from the result that
        // showRewardVideoAd reports later.
        QcSmallApi.loadRewardVideoAd(app, slotId, productId, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                invokmethod(callbackMethod, "loadRewardVideoAd", code, jsonObject);
            }
        });
    }

    /**
     * 视频广告播放
     */
    public static void showRewardVideoAd(String slotId,String productId,final  String callbackMethod){
        QcSmallApi.showRewardVideoAd(app, slotId, productId, new IQcCallback() {
            @Override
            public void callback(int code, JSONObject jsonObject) {
                invokmethod(callbackMethod , "showRewardVideoAd", code, jsonObject);
            }
        });
    }

    /**
     * Flattens a JSON object string into a map of string values through optString, so {"level":3}
     * posts "level" -> "3". Nested objects are posted in their JSON text form, and input that
     * cannot be parsed drops the event after logging.
     */
    public static void postEvent(String eventKey,String obj){
        try {
            Map<String, Object> eventParams = new HashMap<>();
            JSONObject jsonObject = new JSONObject(obj);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                eventParams.put(key, jsonObject.optString(key));
            }
            QcSmallApi.postEvent(app, eventKey, eventParams);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void gotoBrowser(String url){
        QcSmallApi.gotoBrowser(app, url);
    }

    /**
     * Both getters read from the SmallManager singleton and do not use the static activity.
     */
    public static String getJunhaiChannel(){
        return SmallManager.getInstance().getJunhaiChannel();
    }
    public static String getAppId(){
        return  SmallManager.getInstance().getAppId();
    }


    /**
     * Reads the static field, so it depends on app being set; onCreate calls it right after
     * assigning app.
     */
    public static void initLRSdk(){
        LRSDK.initSdk(app);
    }

    //屏幕分享小程序
    public static void screenToShare(final int type, final String desc) {
        // Posted to the UI thread, so the share UI is built there whichever thread Unity calls
        // from; the activity is read again when the Runnable runs.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LRSDK.screenToShare(app,type,desc);
            }
        });
    }

    //taptap分享小程序
    public static void showTapShareUI(final int type, final String desc) {
        // Same UI-thread hop as screenToShare, with the same type and desc passed on.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LRSDK.showTapShareUI(app,type,desc);
            }
        });
    }

    //taptap游戏公告弹窗
    public static void callNoticeDialog() {
       // Runs on the UI thread because it opens a dialog on the activity.
       app.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               LRSDK.callNoticeDialog(app);
           }
       });
    }

    //taptap打开时刻界面
    public static void openTaptapMoment() {
        // Also posted to the UI thread, in the same way as the other LRSDK entry points.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LRSDK.openTaptapMoment(app);
            }
        });
    }

    //返回结果给unity
    public static void invokmethod(String callback , String method, int code, JSONObject jsonObject){
        try {
            // A null result becomes an empty object, then "method" and "code" are written into the
            // SDK's own object, replacing any keys with the same names. For example, login code 0
            // sends {…,"method":"login","code":0}.
            if(jsonObject == null) jsonObject = new JSONObject();
            jsonObject.put("method", method);
            jsonObject.put("code", code);
            Log.i("sb", jsonObject.toString());
            // Sends the JSON text to the method named by callback on the GameObject named by
            // mCallbackClass.
            UnityPlayer.UnitySendMessage(mCallbackClass, callback, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
