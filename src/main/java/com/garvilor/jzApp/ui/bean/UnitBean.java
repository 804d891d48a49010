package com.garvilor.jzApp.ui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A work unit (village or station) in the indexed picker; unitId -1 means none. Also posted on EventBus.
 */
public class UnitBean extends BaseIndexPinyinBean {
    private final String unitName;
    private final int unitId;

    public UnitBean(String unitName, int unitId) {
        this.unitName = unitName;
        this.unitId = unitId;
    }

    public String getUnitName() { return unitName; }
    public int getUnitId() { return unitId; }

    @Override
    public String getTarget() { return unitName; }
}
