/*
 * Robolectric tests that start each splash screen from the manifest's launcher entries and check
 * that it ends by starting AppBaseActivity and finishing. Time is moved forward on the main looper
 * with waitMillis, so delayed splash work runs on demand. The LR splash's privacy dialog is
 * answered through ShadowAlertDialog. Earlier consent is faked by writing SharePreUtils flags
 * before launch.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.obdelor.unity.AppBaseActivity;
import com.qc.qcbasecompose.utils.SharePreUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Both splash screens, as the manifest launches them, open the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Runs every main-looper task due within the next millis on Robolectric's clock, such as a
     * delayed splash end.
     */
    private static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertGameStarted(Activity splash) {
        // getNextStartedActivity takes the intent off the queue, so a later call returning null
        // shows the game started only once.
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppBaseActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Starts the named activity as the launcher does, from the manifest's launcher entries. */
    private static Activity launch(String name) {
        // Launching through the manifest means a test fails if the activity loses its
        // MAIN/LAUNCHER entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.equals(name)) {
                try {
                    return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                            launcher.setClassName(info.activityInfo.packageName, name)).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError(name + " is not a launcher activity");
    }

    private static void agreedEarlier(String key) {
        // SharePreUtils is initialised before the write, so the flag is stored before the splash
        // is created.
        SharePreUtils.init(RuntimeEnvironment.getApplication());
        SharePreUtils.putBoolean(key, true);
    }

    @Test
    public void muMuSplashEndsInGame() {
        Activity splash = launch("mumu.splash.SplashActivity");
        // Nothing starts at create; the game opens once 1000 ms have passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitMillis(1000);
        assertGameStarted(splash);
    }

    @Test
    public void backOnMuMuSplashQuits() {
        Activity splash = launch("mumu.splash.SplashActivity");
        splash.onBackPressed();
        // Back quits the splash; when the delayed end runs it finds the splash finishing, so no
        // game starts.
        waitMillis(1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void lrSplashAgreedPrivacyStartsGameOnce() {
        Activity splash = launch("splash.LRSplashActivity");
        // The privacy dialog is not up at create; it shows within 1500 ms.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitMillis(1500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertGameStarted(splash);
        // A second start here would mean the game opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void lrSplashDeniedPrivacyStaysAndLogs() {
        Activity splash = launch("splash.LRSplashActivity");
        waitMillis(1500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Denying logs STATUS_PRIVACY_DENY as the first message under "tag".
        assertEquals("STATUS_PRIVACY_DENY", ShadowLog.getLogsForTag("tag").get(0).msg);
    }

    @Test
    public void lrSplashReturningUserGoesStraightToGame() {
        // With firstInit set, no privacy dialog appears and the game starts directly.
        agreedEarlier("firstInit");
        Activity splash = launch("splash.LRSplashActivity");
        waitMillis(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertGameStarted(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void lrSplashGrantedPermissionsEarlierGoesToGame() {
        // firstInitPermission alone is also enough to go straight to the game.
        agreedEarlier("firstInitPermission");
        Activity splash = launch("splash.LRSplashActivity");
        waitMillis(1500);
        assertGameStarted(splash);
    }

    private static Bitmap splashImage(int orientation) {
        ActivityController<LRSplashActivity> controller = Robolectric.buildActivity(LRSplashActivity.class);
        // The orientation is set before setup, so it is already in place when onCreate picks the
        // image.
        controller.get().setRequestedOrientation(orientation);
        Activity splash = controller.setup().get();
        // iv_splash is looked up by name in the app's package.
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("iv_splash", "id", splash.getPackageName()));
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void lrSplashShowsLandscapeImageOnlyForLandscape() {
        Bitmap landscape = splashImage(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertTrue(landscape.getWidth() > landscape.getHeight());
        // SENSOR_LANDSCAPE still gets the portrait image; of these two constants, only LANDSCAPE
        // selects the landscape one.
        Bitmap portrait = splashImage(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        assertTrue(portrait.getWidth() < portrait.getHeight());
    }
}
