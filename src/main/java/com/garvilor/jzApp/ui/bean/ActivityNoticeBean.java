/*
 * Plain holder for an activity that can be clocked in to, filled through its setters. It is not
 * Serializable, unlike ActivityBean, so it cannot be passed as a Serializable extra. signIn and
 * status are primitives, so fields missing from the reply read false and 0.
 */
package com.garvilor.jzApp.ui.bean;

/**
 * An activity the volunteer can clock in to.
 */
public class ActivityNoticeBean {
    /**
     * Integer, so a reply without an id leaves null; unboxing it then throws.
     */
    private Integer id;
    private String activityName;
    private String introduction;
    private String contactPeopleName;
    private String contactPhone;
    private String place;
    private String startTime;
    private String endTime;
    /**
     * Primitive, so a missing value reads false, the same as not signed in.
     */
    private boolean signIn;
    /**
     * An int code whose values are not interpreted here; a missing value reads 0.
     */
    private int status;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getActivityName() { return activityName; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getContactPeopleName() { return contactPeopleName; }
    public void setContactPeopleName(String contactPeopleName) { this.contactPeopleName = contactPeopleName; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public boolean isSignIn() { return signIn; }
    public void setSignIn(boolean signIn) { this.signIn = signIn; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
