package com.shehuan.nicedialog;

/**
 * Stand-in for NiceDialog (com.shehuan.nicedialog): a dialog of a given layout whose views are
 * filled in by a ViewConvertListener.
 */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener listener) {
        mConvertListener = listener;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }
}
