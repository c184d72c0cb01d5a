/*
 * Reports a prompt dialog's button press to JavaScript together with the text in the dialog's
 * EditText, which showPrompt passes in along with the action callback.
 */
package com.ai.noname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.facebook.react.bridge.Callback;

class PromptClickListen implements DialogInterface.OnClickListener {

    private Callback actionCallback;
    private EditText editText;

    public PromptClickListen(Callback callback, EditText editText){
        actionCallback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so it holds the user's final input; the callback gets
        // the event name, the pressed button's config key and that text, e.g. ("buttonClicked",
        // "buttonPositive", "42"). Any other which value invokes nothing.
        String text = this.editText.getText().toString();
        switch(which){
            case AlertDialog.BUTTON_POSITIVE:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_POSITIVE, text);
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_NEGATIVE, text);
                break;
            case AlertDialog.BUTTON_NEUTRAL:
                actionCallback.invoke("buttonClicked", NoName.ARG_BUTTON_NEUTRAL, text);
                break;
        }
    }

}
