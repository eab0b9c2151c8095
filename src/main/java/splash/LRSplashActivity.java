/*
 * Shows a full-screen splash image chosen by the requested orientation, then after 1.5 seconds
 * asks the SDK to show its privacy dialog. It opens the Unity game activity when the dialog
 * reports any code other than 301. If stored preferences show an earlier first initialisation, the
 * game opens at once without waiting for the dialog. The private startActivity returns when the
 * activity is finishing or destroyed, so only the first path to reach it launches the game.
 * Permission results are passed to QdSDK and close the top tips popup.
 */
package splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.dialog.PermissionDialog;
import com.qc.qcloginsdk.widget.PopWindowTopTipsUtil;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class LRSplashActivity extends Activity {
    private ImageView imageView;
    private String channelName;
    /**
     * Created lazily by showTopTips and dismissed when a permission result arrives.
     */
    private PopWindowTopTipsUtil popWindowTopTipsUtil;
    private PermissionDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置自定义的启动页面
        setContentView(getResources().getIdentifier("lr_splash", "layout", getPackageName()));

        // Layout, view and drawables are looked up by name at runtime, so resources named
        // lr_splash, iv_splash, splash and p_splash must exist in this package.
        imageView = findViewById(getResources().getIdentifier("iv_splash", "id", getPackageName()));
        // Only SCREEN_ORIENTATION_LANDSCAPE selects "splash"; any other requested orientation,
        // including sensor landscape, uses "p_splash".
        if (isLandscape(this))
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("splash", "drawable", getPackageName())));
        else
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("p_splash", "drawable", getPackageName())));

        channelName = getMetaData(this, "CHANNEL_NAME");

        // 通过计时器延时跳转
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The user may leave during the 1.5 second delay, so nothing is started on a
                // closing activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Initialised before showPrivacyDialog and before the getBoolean reads below.
                SharePreUtils.init(LRSplashActivity.this);
                QcSmallApi.showPrivacyDialog(LRSplashActivity.this, new IQcCallback() {
                    @Override
                    public void callback(int code, JSONObject jsonObject) {
                        // 301: 用户拒绝隐私协议
                        if (code == 301) {
                            Log.e("tag", "STATUS_PRIVACY_DENY");
                        } else {
                            // Checked again because the dialog answer can arrive after the screen
                            // has been closed.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            startActivity();
                        }
                    }
                });

                // Runs right after the dialog is shown, not in its callback; if either flag is
                // true the game opens now, and the dialog's later callback then returns in
                // startActivity's guard.
                if (SharePreUtils.getBoolean("firstInitPermission") || SharePreUtils.getBoolean("firstInit")) {
                    startActivity();
                }
            }
        }, 1500);
    }

    /**
     * "taptap" launches directly, and any other name goes through the no-permission path.
     */
    private void goToChannelActivity(String channelName) {
        if (channelName.equals("taptap")) {
            startActivity();
        } else {
            jumpToStartActivity(false);
        }
    }

    /**
     * false makes a placeholder permission request with an empty list and then launches; true
     * shows the tips popup and makes a real request, then launches.
     */
    private void jumpToStartActivity(boolean applyAuthority) {
        if (!applyAuthority) {
            Log.d("ChannelApiBN", "不需要申请权限，直接初始化");
            QdSDK.getInstance().fakeOnRequestRunPermission(this, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int status, JSONObject object) {
                    startActivity();
                }
            });
            return;
        }

        if (!isFinishing()) {
            showTopTips(this);
        }
        QdSDK.getInstance().onRequestRunPermission(this, new ArrayList<String>(), new ICallBack() {
            @Override
            public void result(int status, JSONObject object) {
                Log.d("ChannelApiBN", "申请完成，开始初始化");
                startActivity();
            }
        });
    }

    private void startActivity() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        try {
            // Loaded by name rather than referenced directly, so this package needs no
            // compile-time link to the game activity.
            Class clazz = Class.forName("com.obdelor.unity.AppBaseActivity");
            //启动游戏前最后要调用startActivity函数打开游戏Activity
            startActivity(new Intent(this, clazz));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断当前屏幕状态是否为横屏
     *
     * @param activity
     * @return true 横屏，false 竖屏
     */
    private boolean isLandscape(Activity activity) {
        // Compares the requested orientation, not the current screen rotation.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * One popup is reused across calls; it inflates the "lr_top_tips" layout.
     */
    private void showTopTips(Activity activity) {
        if (popWindowTopTipsUtil == null) {
            //请在layout中添加这个布局
            popWindowTopTipsUtil = new PopWindowTopTipsUtil(activity, "lr_top_tips");
        }

        View rootView = activity.getWindow().getDecorView();
        popWindowTopTipsUtil.showPop(rootView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results that arrive while closing are not forwarded, and the popup is left as it is.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        QdSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        if (popWindowTopTipsUtil != null) {
            popWindowTopTipsUtil.dismiss();
        }
    }

    /**
     * Returns null if the package lookup fails or there is no meta-data. A missing key yields the
     * string "null" through String.valueOf, and a numeric value 5 yields "5".
     */
    protected String getMetaData(Context context, String key) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return null;
        }

        if (info.metaData != null) {
            return String.valueOf(info.metaData.get(key));
        } else {
            LogUtil.w("sdkinfo metaData is null");
        }
        return null;
    }
}
