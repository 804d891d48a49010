// Stand-in for PickerView 4.x OnTimeSelectListener: the date confirmed on a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
