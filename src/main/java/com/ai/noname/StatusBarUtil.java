/*
 * Offers one static helper that turns the light-status-bar flag on or off for an activity's
 * window, while leaving every other system UI flag as it was.
 */
package com.ai.noname;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtil {

    /**
     * Private so the class serves only as a holder for static methods.
     */
    private StatusBarUtil() {
    }

    /**
     * Light mode gives dark status-bar icons; below Android 6 nothing changes.
     */
    public static void StatusBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

}
