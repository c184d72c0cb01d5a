/*
 * Checks NoName against Robolectric shadows: each test calls one or two module methods and reads
 * back the toast, started intent, broadcast, keyboard state, dialog, window flags or JS event left
 * behind. The shared record callback appends every argument list to calls, so the list's order
 * shows which callback ran and with what. setUp builds a fresh, non-printing ReactHost and a
 * resumed activity for each test.
 */
package com.ai.noname;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ai.noname.ReactHost.click;
import static com.ai.noname.ReactHost.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoNameTest {
    private ReactHost host;
    private NoName module;
    private Activity activity;
    /**
     * One entry per callback invocation, in call order; tests index it to tell the callbacks
     * apart.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    private final Callback record = args -> calls.add(Arrays.asList(args));

    @Before
    public void setUp() {
        host = new ReactHost(false);
        module = host.module;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the activity current; the dialog and status-bar tests need it, and
        // dialogsWithoutActivityCallOnError undoes it.
        host.reactContext.onHostResume(activity);
    }

    @Test
    public void showMakesLongToast() {
        module.show("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void openWebBrowserStartsViewInNewTask() {
        // The intent starts from the application context, so it must carry FLAG_ACTIVITY_NEW_TASK,
        // which is checked below.
        module.openWebBrowser("https://example.com/a");
        Intent intent = shadowOf(host.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/a", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void badgeCountReachesLauncher() throws Exception {
        // The launcher entry and the badge receiver must exist before the badge calls.
        host.playLauncher();
        module.setBadgeCount(4);
        module.resetBadgeCount();
        List<Intent> broadcasts = shadowOf(host.application).getBroadcastIntents();
        assertEquals(2, broadcasts.size());
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", broadcasts.get(0).getAction());
        assertEquals(4, broadcasts.get(0).getIntExtra("badge_count", -1));
        // resetBadgeCount is a second broadcast that carries count 0.
        assertEquals(0, broadcasts.get(1).getIntExtra("badge_count", -1));
    }

    @Test
    public void openKeyBoardToggles() {
        InputMethodManager imm = host.application.getSystemService(InputMethodManager.class);
        module.openKeyBoard();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The second call hides the keyboard again, because the method toggles rather than only
        // opening.
        module.openKeyBoard();
        assertEquals(false, shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void openNotifyViewOpensAppNotificationSettings() {
        module.openNotifyView();
        Intent intent = shadowOf(host.application).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("com.ai.noname", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void versionFromManifestByCallbackAndEvent() {
        module.getAppVersion(record);
        // The version name comes back as the callback's single argument.
        assertEquals(Arrays.asList("1.0"), calls.get(0));
        module.getAppVersionEvent("versionIncoming");
        // The name passed in becomes the device event name, and the data map holds the version
        // under the key version.
        Object[] event = host.deviceEvents.get(0);
        assertEquals("versionIncoming", event[0]);
        assertEquals("1.0", ((WritableMap) event[1]).getString("version"));
    }

    @Test
    public void pushNotifyFollowsTheAppOp() {
        module.getPushNotify(record);
        AppOpsManager appOps = host.application.getSystemService(AppOpsManager.class);
        // Switching the op to MODE_IGNORED after the first call makes the second call report
        // false; before the switch, the default mode reports true.
        shadowOf(appOps).setMode(AppOpsManager.OP_POST_NOTIFICATION, host.application.getApplicationInfo().uid,
                "com.ai.noname", AppOpsManager.MODE_IGNORED);
        module.getPushNotify(record);
        assertEquals(Arrays.asList(Arrays.<Object>asList(true), Arrays.<Object>asList(false)), calls);
    }

    @Test
    public void showAlertShowsConfigAndReportsClick() {
        module.showAlert(map("title", "T", "message", "M", "buttonPositive", "OK"), record, record);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("T", dialog.getTitle().toString());
        assertEquals("M", dialog.getMessage().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // A press reports the event name and the config key of the pressed button.
        assertEquals(Arrays.asList("buttonClicked", "buttonPositive"), calls.get(0));
    }

    @Test
    public void showPromptReportsClickWithText() {
        // The message doubles as the prompt's initial text.
        module.showPrompt(map("title", "T", "message", "prefilled", "buttonPositive", "OK"), record, record);
        EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("prefilled", input.getText().toString());
        input.setText("typed");
        click(AlertDialog.BUTTON_POSITIVE);
        // The prompt adds the field's current text as a third argument.
        assertEquals(Arrays.asList("buttonClicked", "buttonPositive", "typed"), calls.get(0));
    }

    @Test
    public void setBarTextLightOnlyForLight() {
        View decor = activity.getWindow().getDecorView();
        module.setBarText(map("mode", "Light"));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // The match is case-sensitive, so lowercase light clears the flag.
        module.setBarText(map("mode", "light"));
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void setBarColorColoursStatusBar() {
        module.setBarColor(map("StatusBarColor", "#FF336699"));
        assertEquals(0xFF336699, activity.getWindow().getStatusBarColor());
        // A string that is not a colour leaves the previous colour in place.
        module.setBarColor(map("StatusBarColor", "not a colour"));
        assertEquals(0xFF336699, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void dialogsWithoutActivityCallOnError() {
        // Resuming with null leaves no current activity.
        host.reactContext.onHostResume(null);
        Callback onAction = args -> calls.add(Arrays.asList("onAction"));
        // showAlert reports errors to its third argument and showPrompt to its second, so record
        // catches both messages and onAction never runs.
        module.showAlert(map("title", "T"), onAction, record);
        module.showPrompt(map("title", "T"), record, onAction);
        assertEquals(Arrays.asList("Tried to show an alert while not attached to an Activity"), calls.get(0));
        assertEquals(Arrays.asList("Tried to show an showPrompt while not attached to an Activity"), calls.get(1));
        assertEquals(2, calls.size());
    }

    @Test
    public void eachButtonMapsBackToItsKey() {
        WritableMap buttons = map("buttonPositive", "Yes", "buttonNegative", "No", "buttonNeutral", "Later");
        String[] keys = {"buttonPositive", "buttonNegative", "buttonNeutral"};
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        // Each pass makes one alert and then one prompt, so calls holds them at indices 2i and 2i
        // + 1.
        for (int i = 0; i < keys.length; i++) {
            module.showAlert(buttons, record, record);
            click(which[i]);
            module.showPrompt(buttons, record, record);
            click(which[i]);
        }
        for (int i = 0; i < keys.length; i++) {
            assertEquals(Arrays.asList("buttonClicked", keys[i]), calls.get(2 * i));
            // With no message given, the prompt's text is the empty string.
            assertEquals(Arrays.asList("buttonClicked", keys[i], ""), calls.get(2 * i + 1));
        }
    }

    @Test
    public void promptKeyboardTypes() {
        String[] keyboards = {"numeric", "email-address", "phone-pad", "emoji"};
        int[] types = new int[keyboards.length];
        for (int i = 0; i < keyboards.length; i++) {
            // Only the keyboardType varies; emoji gets plain text.
            module.showPrompt(map("keyboardType", keyboards[i]), record, record);
            types[i] = ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getInputType();
        }
        // numeric allows a sign and a decimal point, while email-address and phone-pad get their
        // own classes.
        assertArrayEquals(new int[]{
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_CLASS_PHONE,
                InputType.TYPE_CLASS_TEXT}, types);
    }
}
