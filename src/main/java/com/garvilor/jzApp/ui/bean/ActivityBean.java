/*
 * Holds one recruitment activity as the backend sends it, and is Serializable so it can travel as
 * an Intent extra. Apart from the Integer id every field is a String, times and head counts
 * included, so callers format or parse them themselves. isSignUp and recruitStatus are flags held
 * as text, and nothing here gives their values a meaning.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

/**
 * A volunteer-recruitment activity (items of regist/page).
 */
public class ActivityBean implements Serializable {
    /**
     * Integer rather than int, so a reply without an id leaves null instead of 0.
     */
    private Integer id;
    private String activityName;
    /**
     * startTime and endTime are kept as text; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String place;
    /**
     * A head count held as text, so it must be parsed before any arithmetic.
     */
    private String recruitPeoples;
    private String contactPeopleName;
    private String contactPhone;
    private String introduction;
    /**
     * Read with getIsSignUp; being a String, it must be compared by value, not with ==.
     */
    private String isSignUp;
    private String recruitStatus;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getActivityName() { return activityName; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getRecruitPeoples() { return recruitPeoples; }
    public void setRecruitPeoples(String recruitPeoples) { this.recruitPeoples = recruitPeoples; }
    public String getContactPeopleName() { return contactPeopleName; }
    public void setContactPeopleName(String contactPeopleName) { this.contactPeopleName = contactPeopleName; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getIsSignUp() { return isSignUp; }
    public void setIsSignUp(String isSignUp) { this.isSignUp = isSignUp; }
    public String getRecruitStatus() { return recruitStatus; }
    public void setRecruitStatus(String recruitStatus) { this.recruitStatus = recruitStatus; }
}
