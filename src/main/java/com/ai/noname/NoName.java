/*
 * Exposes Android features to React Native JavaScript: toasts, opening a URL or the app's
 * notification settings, launcher badge counts, toggling the soft keyboard, reading the app
 * version and the notification permission, alert and text-prompt dialogs, and status bar styling.
 * Dialog methods build an AlertDialog on the current Activity and pass button clicks to
 * AlertClickListen or PromptClickListen, which report the pressed button through the JavaScript
 * action callback. Methods that need an Activity either report through onError or do nothing when
 * none is attached. Window changes are posted to the UI thread, and version results reach
 * JavaScript either as a callback argument or as a device event whose name the caller chooses.
 */
package com.ai.noname;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NoName extends ReactContextBaseJavaModule {

    /**
     * Keys read from the JavaScript config map; the click listeners send the three button keys
     * back to name the pressed button, so JavaScript receives the same string it used to configure
     * that button.
     */
    static final String ARG_BUTTON_POSITIVE = "buttonPositive";
    static final String ARG_BUTTON_NEGATIVE = "buttonNegative";
    static final String ARG_BUTTON_NEUTRAL = "buttonNeutral";
    static final String ARG_KEYBOARD = "keyboardType";
    static final String ARG_ITEMS = "items";
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";

    // 键盘类型
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED = InputType.TYPE_CLASS_NUMBER
            | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    /**
     * Accepted keyboardType values, compared case-insensitively in showPrompt; the numeric choice
     * maps to a number input that also allows a sign and a decimal point.
     */
    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";
    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";
    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";

    public NoName(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript reaches this module under this name rather than under the Java class name.
     */
    @Override
    public String getName() {
        return "SystemExtension";
    }

    /**
     * Uses the application context, so a toast can be shown even when no Activity is attached.
     */
    @ReactMethod
    public void show(String content) {
        Context context = this.getReactApplicationContext();
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    @ReactMethod
    public void openWebBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // The intent is started from the application context rather than from an Activity, which
        // requires FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    /**
     * Hands the count to ShortcutBadger through BadgeUtil; the Activity plays no part.
     */
    @ReactMethod
    public void setBadgeCount(int count) {
        Context context = this.getReactApplicationContext();
        BadgeUtil.setBadgeCount(context, count);
    }

    @ReactMethod
    public void resetBadgeCount() {
        Context context = this.getReactApplicationContext();
        BadgeUtil.resetBadgeCount(context);
    }

    @ReactMethod
    public void openKeyBoard() {
        Context context = this.getReactApplicationContext();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard when it is hidden and closes it when it is shown, so
        // two calls in a row leave it as it was.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @ReactMethod
    public void openNotifyView() {
        Context context = this.getReactApplicationContext();
        Intent intent;
        // From Android O (API 26) the per-app notification settings screen takes the package name
        // as an extra; older versions open the general app details screen, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Same reason as in openWebBrowser: the start comes from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * JavaScript listeners subscribe to eventName on the device event emitter and receive params
     * as a plain object.
     */
    private void sendEvent(ReactApplicationContext reactContext, String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    private String getAppVersion(Context context) {
        // Returns an empty string when getPackageInfo yields null; on success the package manager
        // is queried twice, once for the check and once for versionName.
        return getPackageInfo(context) != null ? getPackageInfo(context).versionName : "";
    }

    /**
     * Looks up this app's own package with flags 0; if that throws NameNotFoundException, it
     * prints the stack trace and returns null.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    // Reads the notification app-op via reflection; assumes enabled when it can't be checked.
    private boolean isNotificationEnable(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Below API 19 the check is skipped and true is returned; above it, a missing method
            // or field, or any other reflection error, also ends at the final return true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is static, so the object passed to get is ignored; the op
                // code, the app's uid and its package name are then passed to checkOpNoThrow, and
                // only MODE_ALLOWED counts as enabled.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @ReactMethod
    public void getAppVersion(Callback callback) {
        // The callback's single argument is the version name, or an empty string when it can't be
        // read.
        callback.invoke(getAppVersion(this.getReactApplicationContext()));
    }

    @ReactMethod
    public void getPushNotify(Callback callback) {
        // The callback receives a boolean, which is also true whenever the check could not run.
        callback.invoke(isNotificationEnable(this.getReactApplicationContext()));
    }

    @ReactMethod
    public void getAppVersionEvent(String event) {
        // Sends the version as a device event with payload {version: ...} instead of through a
        // callback, so JavaScript must already be listening for the chosen event name.
        WritableMap versionMap = Arguments.createMap();
        versionMap.putString("version", getAppVersion(this.getReactApplicationContext()));
        sendEvent(this.getReactApplicationContext(), event, versionMap);
    }

    @ReactMethod
    public void showAlert(ReadableMap config, Callback onAction, Callback onError) {
        Context context = this.getReactApplicationContext();
        Activity currentActivity = this.getCurrentActivity();
        // A dialog needs an Activity window, so without one only onError is called. A single
        // listener serves all buttons and tells them apart by the which code; a button whose key
        // is absent is not added, so a config without button keys gives a dialog with no buttons.
        if (context != null && currentActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            if (config.hasKey(ARG_TITLE)) {
                builder.setTitle(config.getString(ARG_TITLE));
            }
            if (config.hasKey(ARG_MESSAGE)) {
                builder.setMessage(config.getString(ARG_MESSAGE));
            }
            AlertClickListen listen = new AlertClickListen(onAction);
            if (config.hasKey(ARG_BUTTON_POSITIVE)) {
                builder.setPositiveButton(config.getString(ARG_BUTTON_POSITIVE), listen);
            }
            if (config.hasKey(ARG_BUTTON_NEGATIVE)) {
                builder.setNegativeButton(config.getString(ARG_BUTTON_NEGATIVE), listen);
            }
            if (config.hasKey(ARG_BUTTON_NEUTRAL)) {
                builder.setNeutralButton(config.getString(ARG_BUTTON_NEUTRAL), listen);
            }
            builder.create().show();

        } else {
            onError.invoke("Tried to show an alert while not attached to an Activity");
        }
    }

    @ReactMethod
    public void showPrompt(ReadableMap config, Callback onError, Callback onAction) {
        Context context = this.getReactApplicationContext();
        Activity currentActivity = this.getCurrentActivity();
        if (context != null && currentActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            EditText inputText = new EditText(currentActivity);
            if (config.hasKey(ARG_TITLE)) {
                builder.setTitle(config.getString(ARG_TITLE));
            }
            // If the key is absent the EditText keeps its default input type; if it is present but
            // unrecognised, the type becomes plain text. For example "NUMERIC" matches numeric
            // ignoring case and gives the number class with the signed and decimal flags.
            if (config.hasKey(ARG_KEYBOARD)) {
                int type = InputType.TYPE_CLASS_TEXT;
                String  keyboard = config.getString(ARG_KEYBOARD);
                if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(keyboard)) {
                    type = INPUT_TYPE_KEYBOARD_NUMBERED;
                } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(keyboard)) {
                    type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(keyboard)) {
                    type = InputType.TYPE_CLASS_PHONE;
                }
                inputText.setInputType(type);
            }
            inputText.setHint("请输入...");
            // The message pre-fills the input field rather than appearing as dialog text, so the
            // hint shows only when there is no message or the user clears the field.
            if (config.hasKey(ARG_MESSAGE)) {
                inputText.setText(config.getString(ARG_MESSAGE));
            }
            builder.setView(inputText);
            // The listener keeps this same EditText, so each click reads whatever text the field
            // holds at that moment.
            PromptClickListen listen = new PromptClickListen(onAction, inputText);
            if (config.hasKey(ARG_BUTTON_POSITIVE)) {
                builder.setPositiveButton(config.getString(ARG_BUTTON_POSITIVE), listen);
            }
            if (config.hasKey(ARG_BUTTON_NEGATIVE)) {
                builder.setNegativeButton(config.getString(ARG_BUTTON_NEGATIVE), listen);
            }
            if (config.hasKey(ARG_BUTTON_NEUTRAL)) {
                builder.setNeutralButton(config.getString(ARG_BUTTON_NEUTRAL), listen);
            }
            builder.create().show();

        } else {
            onError.invoke("Tried to show an showPrompt while not attached to an Activity");
        }
    }

    @ReactMethod
    public void setBarText(final ReadableMap config) {
        Context context = this.getReactApplicationContext();
        final Activity currentActivity = this.getCurrentActivity();
        if (context != null && currentActivity != null) {
            final String mode = config.getString("mode");
            // Only the exact, case-sensitive string "Light" gives true; any other value, including
            // "light", passes false to StatusBarUtil.
            final boolean lightMode = "Light".equals(mode);
            System.out.println("****setBarText : " + lightMode);
            // React methods run off the main thread, while window changes must run on the UI
            // thread, hence runOnUiThread.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StatusBarUtil.StatusBarLightMode(currentActivity, lightMode);
                }
            });
        }
    }

    @ReactMethod
    public void setBarColor(ReadableMap config) {
        // On versions below API 21 this method does nothing; the inner SDK check repeats this
        // outer one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = this.getReactApplicationContext();
            final Activity activity = this.getCurrentActivity();
            if (context != null && activity != null) {
                final String statusBarColor = config.getString("StatusBarColor");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Window window = activity.getWindow();
                        // setStatusBarColor has an effect only while the window draws the system
                        // bar backgrounds, so this flag is added first.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // parseColor accepts #RRGGBB, #AARRGGBB or a named colour; any other
                            // string leaves the bar as it was.
                            try {
                                window.setStatusBarColor(Color.parseColor(statusBarColor));
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    }
                });
            }
        }
    }

}
