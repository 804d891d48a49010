package com.shehuan.nicedialog;

/**
 * Stand-in for NiceDialog's ViewConvertListener (com.shehuan.nicedialog): fills in the dialog's
 * views once the layout is inflated.
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
