/*
 * Turns a click on an alert dialog's button into one JavaScript callback call that names the
 * button pressed.
 */
package com.ai.noname;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.react.bridge.Callback;

class AlertClickListen implements DialogInterface.OnClickListener {

    private Callback actionCallback;

    public AlertClickListen(Callback callback){
        actionCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback gets the event name and the config key used for that button, e.g.
        // ("buttonClicked", "buttonNegative"); any other which value invokes nothing.
        switch(which){
            case AlertDialog.BUTTON_POSITIVE:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_POSITIVE);
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_NEGATIVE);
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_NEUTRAL);
                break;
        }
    }

}
