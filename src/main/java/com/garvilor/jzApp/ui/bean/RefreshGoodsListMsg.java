/*
 * Carries one leaveNum string, given at construction and changeable later through its setter;
 * there is no no-argument constructor.
 */
package com.garvilor.jzApp.ui.bean;

public class RefreshGoodsListMsg {
    public RefreshGoodsListMsg(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    private String leaveNum;

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }
}
