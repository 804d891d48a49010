/*
 * Pairs an officName string with an int count; count is primitive, so it starts at 0 and can never
 * be null.
 */
package com.garvilor.jzApp.ui.bean;

public class SMPointsBean {
    private String officName;
    private int count ;

    public String getOfficName() {
        return officName;
    }

    public void setOfficName(String officName) {
        this.officName = officName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
