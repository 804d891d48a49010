/*
 * Describes a withdrawal: the same card pair as InstaShotUserBean, the review result as opinion
 * and status text, a total amount and the reports it covers as InstaShotBean items. InstaShotBean
 * is Serializable too, so the withdrawal and its reports serialize together.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class InstaShotWithdrawBean implements Serializable {
    private String userIdentity;
    private String backCard;
    private String createTime;
    private String opinion;
    private String deptName;
    private String status;
    /**
     * Float and nullable, so a missing total stays null and unboxing it into a float throws
     * NullPointerException.
     */
    private Float allMoney;
    /**
     * May be null. Each element carries its own money field.
     */
    private List<InstaShotBean> instaShotEntities;

    public String getUserIdentity() { return userIdentity; }
    public void setUserIdentity(String userIdentity) { this.userIdentity = userIdentity; }
    public String getBackCard() { return backCard; }
    public void setBackCard(String backCard) { this.backCard = backCard; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getOpinion() { return opinion; }
    public void setOpinion(String opinion) { this.opinion = opinion; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Float getAllMoney() { return allMoney; }
    public void setAllMoney(Float allMoney) { this.allMoney = allMoney; }
    public List<InstaShotBean> getInstaShotEntities() { return instaShotEntities; }
    public void setInstaShotEntities(List<InstaShotBean> instaShotEntities) { this.instaShotEntities = instaShotEntities; }
}
