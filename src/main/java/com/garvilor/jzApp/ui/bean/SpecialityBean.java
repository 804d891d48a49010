/*
 * One speciality option: its text and a selection flag that stays false until set.
 */
package com.garvilor.jzApp.ui.bean;

public class SpecialityBean {
    private String value;
    private boolean selected;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
