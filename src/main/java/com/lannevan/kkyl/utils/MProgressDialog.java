/*
 * Holds one Dialog at a time together with the activity it belongs to. show builds a new dialog
 * whenever the activity differs from the last one, updates the message, and shows the dialog if it
 * is hidden. dismissDialog only hides it, so a later show on the same activity reuses it.
 */
package com.lannevan.kkyl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevan.kkyl.R;

/**
 * Waiting dialog with a spinner and an optional message, built on the activity it is first shown
 * on and reused after that. Back closes it; a touch outside does not.
 */
public class MProgressDialog {
    private Dialog dialog;
    private Activity dialogActivity;
    private TextView messageView;

    public MProgressDialog() {
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String message) {
        // Nothing is shown on a screen that is missing or already closing.
        if (activity == null || activity.isFinishing()) return;
        // A dialog is tied to the window of the activity that built it, so a different activity
        // needs a new one.
        if (dialog == null || dialogActivity != activity) {
            create(activity);
        }
        // The message is set before showing, so a reused dialog never flashes its previous text.
        setProgress(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void create(Activity activity) {
        // The old dialog is closed before the field is replaced; otherwise it would stay on screen
        // with no reference left to dismiss it.
        dismissDialog();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));

        ProgressBar progressBar = new ProgressBar(activity);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(messageView, textParams);

        dialog = new Dialog(activity, R.style.mDialog);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialogActivity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        // Errors from dismiss are printed and swallowed, so closing the dialog never ends the
        // caller.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the message under the spinner; none hides the text.
     */
    public void setProgress(String message) {
        // Before the first show there is no text view, so the call does nothing.
        if (messageView == null) return;
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
