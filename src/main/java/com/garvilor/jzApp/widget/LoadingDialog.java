/*
 * A titleless dialog with a transparent window, whose layout holds a message text view. showDialog
 * sets the message and shows the dialog once, and dismissDialog hides it. Both first check the
 * owner activity's state, and skip that check when there is no owner.
 */
package com.garvilor.jzApp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvilor.jzApp.R;

/**
 * Non-cancelable progress dialog with an optional message.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        // Transparent, so only the layout's own drawing shows, not the default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvMsg = findViewById(R.id.tv_loading_msg);
    }

    public void showDialog(String msg) {
        Activity activity = getOwnerActivity();
        // A finishing or destroyed owner gets no dialog; with no owner activity the dialog still
        // shows.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        tvMsg.setText(msg);
        // A null or empty message hides the text view.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        // Calling again while showing only updates the message.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        Activity activity = getOwnerActivity();
        // A destroyed activity's window is gone, and dismissing then would throw.
        if (isShowing() && (activity == null || !activity.isDestroyed())) {
            dismiss();
        }
    }
}
