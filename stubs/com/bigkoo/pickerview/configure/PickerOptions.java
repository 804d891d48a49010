// Stand-in for PickerView 4.x PickerOptions: the settings the builders hand to the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Plain fields that the builders write and the picker views read, starting from these defaults.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int textSizeContent = 18;
    public int bgColor = Color.WHITE, titleColor = Color.BLACK, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A, outSideColor = 0x66000000;
    public String titleText = "";
    public boolean isDialog, restoreItem;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date, startDate, endDate;
}
