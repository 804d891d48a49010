package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

/**
 * A department an InstaShot report is filed to.
 */
public class DeptBean implements Serializable {
    private String name;
    // int, not Integer: ChooseDeptActivity matches the preselected department with ==.
    private int deptId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDeptId() { return deptId; }
    public void setDeptId(int deptId) { this.deptId = deptId; }
}
