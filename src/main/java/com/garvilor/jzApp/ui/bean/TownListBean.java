/*
 * Models a named entry with an integer team flag and a nested list of children, each child holding
 * a name and a department id. Every field is a plain get/set value with no validation; the int
 * fields default to 0 until set.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class TownListBean {
    private String name;
    private int teamFlag;
    /**
     * Null until setChildren is called, so code walking the children of an unset bean must check
     * for null before iterating.
     */
    private List<ChildrenBean> children;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTeamFlag() { return teamFlag; }
    public void setTeamFlag(int teamFlag) { this.teamFlag = teamFlag; }
    public List<ChildrenBean> getChildren() { return children; }
    public void setChildren(List<ChildrenBean> children) { this.children = children; }

    public static class ChildrenBean {
        private String name;
        private int deptId;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getDeptId() { return deptId; }
        public void setDeptId(int deptId) { this.deptId = deptId; }
    }
}
