/*
 * Shows the soft keyboard for a field after giving it focus, and hides the keyboard for an
 * activity's window.
 */
package com.lannevan.kkyl.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class SoftInputUtils {

    /**
     * Focuses the field and opens the keyboard for it once the field can take it.
     */
    public static void showInput(Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field must be able to take focus by touch before requestFocus can succeed.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Posted so the show request runs on a later pass of the main loop, after the focus
        // change, instead of during this call.
        editText.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view still carries the window token, so the keyboard can be hidden even
            // when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
