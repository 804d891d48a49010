package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

/**
 * A department an InstaShot report is filed to.
 */
public class DeptBean implements Serializable {
    private String name;
    private Integer deptId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getDeptId() { return deptId; }
    public void setDeptId(Integer deptId) { this.deptId = deptId; }
}
