package com.obdelor.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: what a user tapping the app's icon gets. It opens a launcher activity
 * (-Dlaunch=..., the MuMu splash by default), lets the clock run, prints each screen, taps each
 * dialog's positive button, follows each started activity up to the game, then calls init as
 * Unity does and prints what reached Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent next = new Intent().setClassName("com.obdelor.unity",
                System.getProperty("launch", "mumu.splash.SplashActivity"));
        Activity activity = null;
        AlertDialog tapped = null;
        while (next != null && !(activity instanceof AppBaseActivity)) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("screen: " + screen.getName());
            next = null;
            for (int second = 0; second < 10 && next == null && !(activity instanceof AppBaseActivity); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog != tapped && dialog.isShowing()) {
                    System.out.println("dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage()
                            + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                            + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    tapped = dialog;
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        AppBaseActivity.init("SDKManager", "OnInit");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("to Unity: " + item.msg);
        }
    }
}
