// Stand-in for the MuMu SDK's splash screen (a sign-in and billing service, not rebuilt): a plain
// coloured screen that ends after a moment with onSplashEnd; back calls onQuit.
package com.netease.yofun.external;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onSplashEnd();
                }
            }
        }, SPLASH_MILLIS);
    }

    @Override
    public void onBackPressed() {
        onQuit();
    }

    public abstract void onSplashEnd();

    public abstract void onQuit();
}
