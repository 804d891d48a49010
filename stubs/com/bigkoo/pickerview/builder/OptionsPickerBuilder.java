// Stand-in for PickerView 4.x OptionsPickerBuilder: collects the settings of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Each setter stores its value in one PickerOptions, and build passes that same object to the
 * view. setDividerColor and isCenterLabel store nothing.
 */
public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        o.titleText = title;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        o.textSizeContent = sp;
        return this;
    }

    // NumberPicker draws its own divider.
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        o.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        o.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        o.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        o.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        o.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        o.restoreItem = restore;
        return this;
    }

    // Labels are shown on every row of a NumberPicker, centred or not.
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        o.labels = new String[]{label1, label2, label3};
        return this;
    }

    // The colour of the mask behind the sheet.
    public OptionsPickerBuilder setBackgroundId(int color) {
        o.outSideColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
