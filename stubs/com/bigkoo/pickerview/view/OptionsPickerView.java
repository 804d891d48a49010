// Stand-in for PickerView 4.x OptionsPickerView: three linked wheels (e.g. province/city/area) reporting the indices.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker w1, w2, w3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions o) {
        super(o);
        // All three wheels are shown even when a level's list is null; the real view hides a wheel
        // whose list is null.
        w1 = addWheel(true);
        w2 = addWheel(true);
        w3 = addWheel(true);
        w1.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (mPickerOptions.restoreItem) {
                w2.setValue(0);
                w3.setValue(0);
            }
            refill();
        });
        w2.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (mPickerOptions.restoreItem) w3.setValue(0);
            refill();
        });
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(w1, items1, 0);
        refill();
    }

    private void refill() {
        int i = w1.getValue();
        List<T> l2 = items2 != null && i < items2.size() ? items2.get(i) : Collections.emptyList();
        fill(w2, l2, 1);
        int j = w2.getValue();
        List<T> l3 = items3 != null && i < items3.size() && j < items3.get(i).size() ? items3.get(i).get(j) : Collections.emptyList();
        fill(w3, l3, 2);
    }

    // An empty level shows one blank row and reports index 0.
    private void fill(NumberPicker p, List<T> items, int col) {
        int v = p.getValue();
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int k = 0; k < items.size(); k++) {
            T t = items.get(k);
            names[k] = (t instanceof IPickerViewData ? ((IPickerViewData) t).getPickerViewText() : String.valueOf(t)) + mPickerOptions.labels[col];
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(v);
    }

    @Override
    protected void returnData(View v) {
        mPickerOptions.optionsSelectListener.onOptionsSelect(w1.getValue(), w2.getValue(), w3.getValue(), v);
    }
}
