/*
 * Ends the platform splash screen by starting the Unity game activity, which it finds by class
 * name, and then closing itself; when the quit callback fires, it only closes.
 */
package mumu.splash;

import android.content.Intent;

import com.netease.yofun.external.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public void onSplashEnd() {
        try {
            // 启动游戏前最后要调用startActivity函数打开游戏Activity
            Class clazz = Class.forName("com.obdelor.unity.AppBaseActivity");
            startActivity(new Intent(this, clazz));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQuit() {
        // 回调回来后由于没有其他处理，退出游戏就可以了
        finish();
    }
}
