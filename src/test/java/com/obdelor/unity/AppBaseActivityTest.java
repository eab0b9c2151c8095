/*
 * Robolectric tests that call AppBaseActivity's static methods as Unity does, then check what
 * reaches MuMu's Api and what comes back to Unity. Answers to Unity are read from logs tagged
 * "Unity", each "<gameObject> <callback> <json>", through sent. MuMu's work is read from logs
 * tagged "MuMuApi" through logged. Api dialogs are answered with tap, which also idles the main
 * looper so posted results run, or with tapToExit for buttons that end the process. Api is one
 * singleton shared by every test, so state a test changes on it, such as payCode, is put back.
 */
package com.obdelor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.netease.yofun.external.Api;
import com.qc.qcchannelmumu.MumuChannelApi;
import com.qc.qcsmallsdk.cash.CrashHandler;
import com.qc.qcsmallsdk.small.SmallManager;

import java.lang.reflect.Field;
import java.security.Permission;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Unity's calls on the game activity, through the qc SDK, to MuMu and back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {
    /**
     * buyHandsOrderToMuMuWhichAnswersUnpaid expects totalCharge 600 to arrive as goodsPrice,
     * orderPrice and actualPrice 600, with goodsCount 1 and currency CNY.
     */
    private static final String ORDER = "{\"cpOrderNo\":\"A17\",\"totalCharge\":600,\"productId\":\"gem60\","
            + "\"productName\":\"60 gems\",\"asyncCallbackUrl\":\"http://localhost/notify\"}";
    /**
     * Role fields as Unity sends them to postEvent; roleEventsReachMuMuWithRoleAndServer checks
     * role_id, role_name, server_id and server_name arrive as roleId, roleName, serverId and
     * serverName.
     */
    private static final String ROLE = "{\"role_id\":\"r1\",\"role_name\":\"Ann\",\"server_id\":\"s2\","
            + "\"server_name\":\"East\",\"role_level\":\"9\"}";

    private ActivityController<AppBaseActivity> controller;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so its create-time work has
        // run before each test.
        controller = Robolectric.buildActivity(AppBaseActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Skips teardown for tests that already destroyed the activity themselves.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The JSON of the last message that reached Unity's callback method, or null. */
    private static JSONObject sent(String callback) throws Exception {
        // The split limit of 3 keeps spaces inside the JSON in parts[2]. Later matches overwrite
        // earlier ones, so the last answer wins, and null means the callback was never reached.
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String[] parts = item.msg.split(" ", 3);
            if (parts[1].equals(callback)) {
                last = new JSONObject(parts[2]);
            }
        }
        return last;
    }

    /**
     * A substring match, so logged("MuMuApi", "pay") matches any line containing "pay".
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so anything the click
     * posted has run before the test reads the logs.
     */
    private static void tap(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unchecked, so checkExit can throw it out of System.exit; its own type lets tapToExit tell
     * the stopped exit apart from other SecurityExceptions.
     */
    private static class ExitCalled extends SecurityException {
    }

    /** Taps a button that must end the process; the exit is stopped so the test goes on. */
    private static void tapToExit(int button) {
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so installing this manager and the click's other work go
            // on; only exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            tap(button);
            // Reached only if the tap returned without calling System.exit; fail's AssertionError
            // is not an ExitCalled, so it reaches JUnit.
            fail("the process did not exit");
        } catch (ExitCalled expected) {
        } finally {
            // Removed whether or not the exit came, so no later code runs under this manager.
            System.setSecurityManager(null);
        }
    }

    private static void loginToMuMu() {
        // login shows the MuMu dialog; its positive button gives every registered HubAction
        // onLogin with code 0 and a fresh user id and token.
        AppBaseActivity.login("OnLogin", "OnLogout");
        tap(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void applicationStartCreatesConfiguredChannelAndRunsItsHook() {
        // The configured channel is MuMu, and its application hooks ran with the app's package
        // name.
        assertTrue(SmallManager.getInstance().getChannel() instanceof MumuChannelApi);
        assertTrue(logged("MuMuApi", "applicationAttach com.obdelor.unity"));
        assertTrue(logged("MuMuApi", "applicationCreate com.obdelor.unity"));
        assertTrue(logged("MultiDex", "install done"));
        assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void lifecycleRegistersMuMuListenerUntilDestroyAndInitsShareSdk() throws Exception {
        assertTrue(logged("LRSDK", "initSdk com.obdelor.unity.AppBaseActivity"));
        loginToMuMu();
        assertNotNull("the listener registered on create answers", sent("OnLogin"));
        controller.pause().stop().destroy();
        // After destroy the listener must be gone, so a MuMu logout no longer reaches OnLogout.
        Api.getInstance().logout(controller.get());
        assertNull(sent("OnLogout"));
    }

    @Test
    public void backButtonOpensMuMuQuitDialog() {
        controller.get().onBackPressed();
        assertTrue(dialog().isShowing());
        assertEquals("Quit", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void initAnswersOnTheGivenGameObject() {
        AppBaseActivity.init("SDKManager", "OnInit");
        assertEquals("SDKManager OnInit {\"method\":\"init\",\"code\":0}",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void loginGivesUserAndTokenThenMuMuLogoutReachesLogoutCallback() throws Exception {
        loginToMuMu();
        JSONObject login = sent("OnLogin");
        assertEquals("login", login.getString("method"));
        assertEquals(0, login.getInt("code"));
        assertFalse(login.getString("user_id").isEmpty());
        assertFalse(login.getString("token").isEmpty());
        // Logging in alone sends nothing to the logout callback; only the later MuMu logout does.
        assertNull(sent("OnLogout"));

        Api.getInstance().logout(controller.get());
        JSONObject logout = sent("OnLogout");
        assertEquals("logout", logout.getString("method"));
        assertEquals(0, logout.getInt("code"));
    }

    @Test
    public void cancelledLoginAnswersMinusOne() throws Exception {
        AppBaseActivity.login("OnLogin", "OnLogout");
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-1, sent("OnLogin").getInt("code"));
        // A cancelled MuMu login passes null user info, and the answer carries code -1 and no
        // user_id.
        assertFalse(sent("OnLogin").has("user_id"));
    }

    @Test
    public void loginResponseReachesChannelQuietly() throws Exception {
        AppBaseActivity.onLoginResp("{\"user_id\":\"u1\"}");
        // onLoginResp sends nothing back to Unity.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void buyHandsOrderToMuMuWhichAnswersUnpaid() throws Exception {
        AppBaseActivity.buy(ORDER, "OnBuy");
        assertTrue(logged("MuMuApi", "gameOrderId=A17, goodsId=gem60, goodsName=60 gems, goodsCount=1, "
                + "goodsPrice=600, orderPrice=600, actualPrice=600, currency=CNY, "
                + "notifyUrl=http://localhost/notify, reserved={}"));
        // pay posts its result to the main looper, so nothing reaches OnBuy until the looper
        // idles; the default payCode of -1 then gives code -1.
        assertNull("MuMu answers later, not inside the call", sent("OnBuy"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("buy", sent("OnBuy").getString("method"));
        assertEquals(-1, sent("OnBuy").getInt("code"));
    }

    @Test
    public void paidOrderAnswersZero() throws Exception {
        // payCode is private, so reflection sets it to 0 on the shared singleton; finally puts
        // back -1 so later tests still see unpaid orders.
        Field payCode = Api.class.getDeclaredField("payCode");
        payCode.setAccessible(true);
        payCode.setInt(Api.getInstance(), 0);
        try {
            AppBaseActivity.buy(ORDER, "OnBuy");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, sent("OnBuy").getInt("code"));
        } finally {
            payCode.setInt(Api.getInstance(), -1);
        }
    }

    @Test
    public void malformedOrderStartsNoPurchase() throws Exception {
        // Not valid JSON: there is no pay log and no answer to OnBuy, even after the looper runs.
        AppBaseActivity.buy("{cpOrderNo:", "OnBuy");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("MuMuApi", "pay"));
        assertNull(sent("OnBuy"));
    }

    @Test
    public void logoutConfirmedLogsOutOfMuMuThenExits() throws Exception {
        loginToMuMu();
        AppBaseActivity.logout();
        // Confirming logs out of MuMu, whose onLogout reaches OnLogout with code 0 before the
        // process exit is stopped.
        tapToExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("MuMuApi", "logout"));
        assertEquals(0, sent("OnLogout").getInt("code"));
    }

    @Test
    public void exitConfirmedEndsProcessAndCancelledKeepsGame() throws Exception {
        AppBaseActivity.exit("OnExit");
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(controller.get().isFinishing());

        AppBaseActivity.exit("OnExit");
        tapToExit(DialogInterface.BUTTON_POSITIVE);
        // Confirming exit ends the process without the MuMu logout that logout() performs.
        assertFalse("quitting is not a logout", logged("MuMuApi", "logout"));
    }

    @Test
    public void rewardVideoCallsAnswerUnity() throws Exception {
        AppBaseActivity.loadRewardVideoAd("slot1", "gem60", "OnLoadAd");
        AppBaseActivity.showRewardVideoAd("slot1", "gem60", "OnShowAd");
        // No looper idle is needed here; each reward video call answers Unity within the call,
        // under its own method name.
        assertEquals("loadRewardVideoAd", sent("OnLoadAd").getString("method"));
        assertEquals("showRewardVideoAd", sent("OnShowAd").getString("method"));
        assertEquals(0, sent("OnShowAd").getInt("code"));
    }

    @Test
    public void roleEventsReachMuMuWithRoleAndServer() {
        // enterServer posts LOGIN_SUCCESS and createRole posts ROLE_CREATE_SUCCESS, each carrying
        // the role's fields.
        AppBaseActivity.postEvent("enterServer", ROLE);
        assertTrue(logged("MuMuApi", "eventType=LOGIN_SUCCESS, roleId=r1, roleName=Ann, roleLevel=1, "
                + "serverId=s2, serverName=East"));
        AppBaseActivity.postEvent("createRole", ROLE);
        assertTrue(logged("MuMuApi", "eventType=ROLE_CREATE_SUCCESS, roleId=r1"));
    }

    @Test
    public void otherOrMalformedEventsPostNothing() {
        // levelUp posts nothing, and neither does roleLogin with cut-short JSON.
        AppBaseActivity.postEvent("levelUp", ROLE);
        AppBaseActivity.postEvent("roleLogin", "{role_id:");
        assertFalse(logged("MuMuApi", "uploadGameEventInfo"));
    }

    @Test
    public void gotoBrowserStartsViewIntent() {
        AppBaseActivity.gotoBrowser("https://example.com/news");
        // gotoBrowser starts an ACTION_VIEW intent whose data is the given URL.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void appIdAndChannelComeFromSdkConfig() {
        assertEquals("100126", AppBaseActivity.getAppId());
        assertEquals("mumu", AppBaseActivity.getJunhaiChannel());
    }

    @Test
    public void tapTapCallsShowTheirDialogsOnUiThread() {
        // Each TapTap call has shown its dialog by the time it returns: share calls show "type
        // <n>: <text>", the others a fixed title.
        AppBaseActivity.screenToShare(2, "my base");
        assertEquals("type 2: my base", shadowOf(dialog()).getMessage().toString());
        AppBaseActivity.showTapShareUI(3, "boss down");
        assertEquals("type 3: boss down", shadowOf(dialog()).getMessage().toString());
        AppBaseActivity.callNoticeDialog();
        assertEquals("TapTap notice", shadowOf(dialog()).getTitle().toString());
        AppBaseActivity.openTaptapMoment();
        assertEquals("TapTap moment", shadowOf(dialog()).getTitle().toString());
    }
}
