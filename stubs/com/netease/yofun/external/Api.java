// Stand-in for the MuMu SDK (a sign-in and billing service, not rebuilt). Login and quit ask the
// user in a plain dialog, pay answers unpaid in a posted message, events are logged. Results go
// to every registered HubAction, never inside the call that asked for them.
package com.netease.yofun.external;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Api {
    private static final String TAG = "MuMuApi";
    private static final Api INSTANCE = new Api();

    private final List<HubAction> actions = new ArrayList<>();
    // Billing is not rebuilt: every order ends unpaid.
    private int payCode = -1;

    public static Api getInstance() {
        return INSTANCE;
    }

    public void applicationAttach(Application application) {
        Log.i(TAG, "applicationAttach " + application.getPackageName());
    }

    public void applicationCreate(Application application) {
        Log.i(TAG, "applicationCreate " + application.getPackageName());
    }

    public void register(HubAction action) {
        actions.add(action);
    }

    public void unregister(HubAction action) {
        actions.remove(action);
    }

    public void setDebugMode(boolean debugMode) {
        Log.i(TAG, "setDebugMode " + debugMode);
    }

    public void login(Activity activity) {
        ask(activity, "Log in to MuMu?", "Log in", new Answer() {
            @Override
            public void to(HubAction action, boolean yes) {
                if (yes) {
                    action.onLogin(0, "success", new UserInfo(UUID.randomUUID().toString(),
                            UUID.randomUUID().toString()));
                } else {
                    action.onLogin(-1, "cancel", null);
                }
            }
        });
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        for (HubAction action : new ArrayList<>(actions)) {
            action.onLogout(0);
        }
    }

    public void quit(Activity activity) {
        ask(activity, "Quit the game?", "Quit", new Answer() {
            @Override
            public void to(HubAction action, boolean yes) {
                action.onQuit(yes);
            }
        });
    }

    public void pay(Activity activity, final PayInfo info) {
        Log.i(TAG, "pay " + info);
        final int code = payCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (HubAction action : new ArrayList<>(actions)) {
                    action.onPay(code, code == 0 ? "paid" : "unpaid", info);
                }
            }
        });
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        Log.i(TAG, "uploadGameEventInfo " + info);
    }

    private interface Answer {
        void to(HubAction action, boolean yes);
    }

    private void ask(Activity activity, String message, String yes, final Answer answer) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (HubAction action : new ArrayList<>(actions)) {
                    answer.to(action, which == DialogInterface.BUTTON_POSITIVE);
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("MuMu")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yes, listener)
                .setNegativeButton("Cancel", listener)
                .show();
    }
}
