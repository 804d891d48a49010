// Stand-in for PickerView 4.x TimePickerView: year/month/day wheels kept inside the range, reporting the Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private final NumberPicker year, month, day;
    private final Calendar start, end;

    public TimePickerView(PickerOptions o) {
        super(o);
        start = o.startDate != null ? o.startDate : new GregorianCalendar(1900, 0, 1);
        end = o.endDate != null ? o.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar d = o.date != null ? o.date : Calendar.getInstance();
        year = wheel(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), d.get(Calendar.YEAR));
        month = wheel(1, 1, 12, d.get(Calendar.MONTH) + 1);
        day = wheel(2, 1, 31, d.get(Calendar.DAY_OF_MONTH));
        limit();
    }

    private NumberPicker wheel(int col, int min, int max, int value) {
        NumberPicker p = addWheel(mPickerOptions.type[col]);
        String label = mPickerOptions.labels[col];
        p.setFormatter(v -> v + label);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setOnValueChangedListener((picker, oldVal, newVal) -> limit());
        return p;
    }

    // Narrows the month and day wheels to what the chosen year/month allow within the range.
    private void limit() {
        int y = year.getValue();
        boolean sy = y == start.get(Calendar.YEAR), ey = y == end.get(Calendar.YEAR);
        range(month, sy ? start.get(Calendar.MONTH) + 1 : 1, ey ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean sm = sy && m == start.get(Calendar.MONTH) + 1, em = ey && m == end.get(Calendar.MONTH) + 1;
        range(day, sm ? start.get(Calendar.DAY_OF_MONTH) : 1, em ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days);
    }

    private static void range(NumberPicker p, int min, int max) {
        int v = p.getValue();
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(v);
    }

    @Override
    protected void returnData(View v) {
        // Only the year, month and day are read here, so the reported Date always falls at
        // midnight, unlike PickerView, whose type array can also show hour, minute and second
        // wheels.
        mPickerOptions.timeSelectListener.onTimeSelect(
                new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTime(), v);
    }
}
