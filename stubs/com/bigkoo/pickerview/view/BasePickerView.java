// Stand-in for PickerView 4.x BasePickerView: a dialog or bottom sheet with 取消/title/确定 over a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions o) {
        mPickerOptions = o;
        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColor);
        LinearLayout bar = new LinearLayout(o.context);
        TextView cancel = text("取消", o.cancelColor), title = text(o.titleText, o.titleColor), submit = text("确定", o.submitColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheels = new LinearLayout(o.context);
        root.addView(wheels);
        dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the alpha of the mask colour is used, as the window's dim amount; the real library
        // paints the mask in the full colour.
        w.setDimAmount(Color.alpha(o.outSideColor) / 255f);
        if (!o.isDialog) w.setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dialog.dismiss();
        });
    }

    private TextView text(String s, int color) {
        TextView t = new TextView(mPickerOptions.context);
        int pad = (int) (16 * mPickerOptions.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad / 2, pad, pad / 2);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        t.setTextColor(color);
        t.setText(s);
        return t;
    }

    /**
     * Android's NumberPicker takes the place of the library's own WheelView, so the wheels look
     * and scroll differently.
     */
    protected NumberPicker addWheel(boolean shown) {
        NumberPicker p = new NumberPicker(mPickerOptions.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        p.setTextColor(mPickerOptions.textColorCenter);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                mPickerOptions.context.getResources().getDisplayMetrics()));
        p.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }
}
