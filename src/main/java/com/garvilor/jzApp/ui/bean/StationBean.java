/*
 * One station entry with a deptId, a parentId and a name. Both ids are primitives, so a missing
 * key reads as 0.
 */
package com.garvilor.jzApp.ui.bean;

public class StationBean {
    private int parentId;
    private int deptId;
    private String name;

    public int getParentId() { return parentId; }
    public void setParentId(int parentId) { this.parentId = parentId; }
    public int getDeptId() { return deptId; }
    public void setDeptId(int deptId) { this.deptId = deptId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
