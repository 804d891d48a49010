// Stand-in for PickerView 4.x OnOptionsSelectListener: the three indices confirmed on an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
