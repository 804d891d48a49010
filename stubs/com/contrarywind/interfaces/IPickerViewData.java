// Stand-in for PickerView/WheelView 4.x com.contrarywind.interfaces.IPickerViewData: an item that names itself on a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
