package com.shehuan.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for NiceDialog's BaseNiceDialog (com.shehuan.nicedialog): a DialogFragment that shows
 * the layout full width on a transparent, dimmed window, with the chosen gravity, window
 * animation and outside-cancel.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    protected int mLayoutId;
    private int mGravity = Gravity.CENTER;
    private int mAnimStyle;
    private boolean mOutCancel = true;

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(mOutCancel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dim is fixed at 0.5 and width always fills the screen here, whereas NiceDialog has
        // setDimAmount, setWidth, setHeight and setMargin to change them.
        lp.dimAmount = 0.5f;
        lp.gravity = mGravity;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (mAnimStyle != 0) {
            lp.windowAnimations = mAnimStyle;
        }
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseNiceDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }
}
