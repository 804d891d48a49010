/*
 * Holds a context and a list of labels; each showConditionalSelectorView builds a new AlertDialog
 * from the list current at that moment, so notifyBindArrayList only affects later showings. A tap
 * reports the label and its index to the callback, and the list dialog closes.
 */
package com.garvilor.jzApp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Single-choice list shown in a dialog at the bottom of the screen.
 */
public class SingleSelectorView {
    private final Context context;
    private List<String> items;
    private SelectCallBack selectCallBack;

    public SingleSelectorView(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectCallBack(SelectCallBack callBack) {
        selectCallBack = callBack;
    }

    public void notifyBindArrayList(List<String> items) {
        this.items = items;
    }

    public void showConditionalSelectorView() {
        // A copy, so a later change of the list cannot shift the picked entry.
        String[] shown = items.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(shown, (d, which) -> {
                    // With no callback set, a tap only closes the dialog.
                    if (selectCallBack != null) {
                        selectCallBack.onSelected(shown[which], which);
                    }
                })
                .create();
        // Set before show, so the dialog opens at the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Done after show so the size applied while showing does not replace it; the dialog then
        // spans the full width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface SelectCallBack {
        void onSelected(String value, int position);
    }
}
