/*
 * Serializable record of one change of points: a remark, the amount and when it happened, kept as
 * text.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

/**
 * One change of points; credit is signed.
 */
public class CovertRecordBean implements Serializable {
    private String remark;
    /**
     * Boxed, so a record without credit gives null, and unboxing it to int then throws.
     */
    private Integer credit;
    /**
     * Kept as text; nothing here parses it.
     */
    private String updateTime;

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Integer getCredit() { return credit; }
    public void setCredit(Integer credit) { this.credit = credit; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
}
