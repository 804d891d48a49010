/*
 * Holds a name, a department id and a selected flag, each behind a plain getter and setter with no
 * checks; until set, selected is false and deptId is 0.
 */
package com.garvilor.jzApp.ui.bean;

public class TeamListBean {
    private String name;
    private int deptId;
    private boolean selected;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDeptId() { return deptId; }
    public void setDeptId(int deptId) { this.deptId = deptId; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
