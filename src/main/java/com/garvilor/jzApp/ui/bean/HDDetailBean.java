/*
 * Holds the detail of one activity exactly as received, one field per key, with plain getters and
 * setters and no logic of its own. Because it implements Serializable, the whole object, including
 * the peoples list, can go through Java serialization in one piece.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a volunteer activity; latitude/longitude are decimal text, signInRange is in metres.
 */
public class HDDetailBean implements Serializable {
    /**
     * Boxed, so an absent id stays null rather than reading as 0.
     */
    private Integer id;
    private String activityName;
    private String startTime;
    private String endTime;
    private String place;
    /**
     * Null when the key is absent, so check before iterating. Serializing the bean also needs the
     * list object itself to be serializable, which ArrayList is.
     */
    private List<String> peoples;
    private String contactPeopleName;
    private String contactPhone;
    private String introduction;
    /**
     * Primitive, so a missing key leaves 0, which cannot be told apart from a real status of 0.
     */
    private int status;
    /**
     * Both coordinates must be parsed before use, for example with Double.parseDouble. That call
     * throws NumberFormatException on "" and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    /**
     * A missing key leaves 0.0.
     */
    private double signInRange;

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
    public List<String> getPeoples() { return peoples; }
    public void setPeoples(List<String> peoples) { this.peoples = peoples; }
    public String getContactPeopleName() { return contactPeopleName; }
    public void setContactPeopleName(String contactPeopleName) { this.contactPeopleName = contactPeopleName; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public double getSignInRange() { return signInRange; }
    public void setSignInRange(double signInRange) { this.signInRange = signInRange; }
}
