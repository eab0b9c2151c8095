// Replacement for the qc aggregation SDK (outside code): a popup at the top of the screen that
// shows the named layout.
package com.qc.qcloginsdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowTopTipsUtil {
    private final PopupWindow popupWindow;

    public PopWindowTopTipsUtil(Activity activity, String layoutName) {
        int layout = activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName());
        View view = LayoutInflater.from(activity).inflate(layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPop(View parent) {
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
