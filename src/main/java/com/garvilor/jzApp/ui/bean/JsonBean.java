/*
 * Maps the nested province, city and area structure for a picker. Gson fills the private fields by
 * reflection, so no setters are needed.
 */
package com.garvilor.jzApp.ui.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of assets/address.json (read with Gson), with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<City> citylist;

    public List<City> getCitylist() { return citylist; }

    /**
     * Supplies the province name as the picker's label, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() { return name; }

    public static class City {
        private String cityName;
        private List<Area> arealist;

        public String getCityName() { return cityName; }
        public List<Area> getArealist() { return arealist; }
    }

    public static class Area {
        private String areaName;

        public String getAreaName() { return areaName; }
    }
}
