/*
 * Holds a user's profile, group, department, team and credit data as plain fields, each behind a
 * getter and setter that neither copies nor checks its value. It implements Serializable, so the
 * whole object can be written out and read back in one piece. No serialVersionUID is declared, so
 * the JVM derives one from the class shape. Adding, removing or retyping a field therefore changes
 * that id, and a copy written before the change no longer reads back.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

/**
 * The logged-in user, cached on the device. teamIds, teamNames and specialityuser are comma-separated.
 */
public class User implements Serializable {
    private String memberId;
    private String username;
    private String avatar;
    private String alias;
    private String fullName;
    /**
     * The numeric fields use Integer rather than int, so each one can be null when the source data
     * lacks it. Unboxing an unset value, for example passing getGender() into an int, throws
     * NullPointerException.
     */
    private Integer gender;
    private Integer groupId;
    private String groupName;
    private String phoneNumber;
    private Integer credit;
    private Integer deptId;
    private String deptName;
    /**
     * teamIds and teamNames are two separate strings, and nothing here keeps their comma-separated
     * parts in step. Splitting both on commas pairs an id with a name only if whoever set them
     * wrote the two lists in matching order and with equal counts.
     */
    private String teamIds;
    private String teamNames;
    private String specialityuser;

    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public Integer getGender() { return gender; }
    public void setGender(Integer gender) { this.gender = gender; }
    public Integer getGroupId() { return groupId; }
    public void setGroupId(Integer groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public Integer getCredit() { return credit; }
    public void setCredit(Integer credit) { this.credit = credit; }
    public Integer getDeptId() { return deptId; }
    public void setDeptId(Integer deptId) { this.deptId = deptId; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getTeamIds() { return teamIds; }
    public void setTeamIds(String teamIds) { this.teamIds = teamIds; }
    public String getTeamNames() { return teamNames; }
    public void setTeamNames(String teamNames) { this.teamNames = teamNames; }
    public String getSpecialityuser() { return specialityuser; }
    public void setSpecialityuser(String specialityuser) { this.specialityuser = specialityuser; }
}
