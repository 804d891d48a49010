/*
 * One report category: an id, boxed so it may be null, and its display name.
 */
package com.garvilor.jzApp.ui.bean;

public class ReportCateBean {
    private Integer id;
    private String typeName;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}
