package com.shehuan.nicedialog;

import android.view.View;

/**
 * Stand-in for NiceDialog's ViewHolder (com.shehuan.nicedialog): finds views in the dialog layout.
 */
public class ViewHolder {
    private final View mRoot;

    ViewHolder(View root) {
        mRoot = root;
    }

    public <T extends View> T getView(int id) {
        return mRoot.findViewById(id);
    }
}
