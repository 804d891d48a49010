// Stand-in for PickerView 4.x TimePickerBuilder: collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Each setter stores its value in one PickerOptions, and build passes that object to the
 * TimePickerView. setDividerColor stores nothing. setType keeps the caller's array, and setLabel
 * orders its labels from year to seconds.
 */
public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setContentTextSize(int sp) {
        o.textSizeContent = sp;
        return this;
    }

    // NumberPicker draws its own divider.
    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        o.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        o.titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        o.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        o.submitColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        o.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        o.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        o.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        o.outSideColor = color;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        o.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        o.startDate = startDate;
        o.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
