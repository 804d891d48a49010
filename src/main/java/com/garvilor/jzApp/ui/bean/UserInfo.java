/*
 * Serializable holder for one user's profile, kept entirely as strings and read or written through
 * paired getters and setters that do no checking or conversion. The team and unit fields start as
 * empty strings, while every other field starts as null until its setter runs, so readers of those
 * fields must handle null.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String user_id;
    private String avatar;
    private String fullname;    //姓名
    private String mobile; //手机号
    private String alias ;  //昵称
    private String gender;  //性别
    private String directionps; //签名
    private String tel; //联系方式
    private String localized;   //所在地
    private String address; //地址
    private String villages;    //所在乡镇
    /**
     * Counts are kept as text, so callers must parse them before doing any arithmetic.
     */
    private String conversion;  //转化数
    private String bornself; //自产数
    private String group_id; //公社id
    /**
     * These five fields default to "" rather than null, so their getters return an empty string
     * for a freshly built object.
     */
    private String user_team = ""; //公社
    private String team_id = ""; //具体哪个公社
    private String specialityuser = ""; //本人专业
    private String dept_nam = "";   //单位
    private String dept_id = "";    //单位id
    /**
     * Point and honor have no initializer and stay null until set.
     */
    private String point;
    private String honor;



    /**
     * Setters store the given reference as is, so passing null is accepted and later read back as
     * null.
     */
    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHonor() {
        return honor;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDirectionps() {
        return directionps;
    }

    public void setDirectionps(String directionps) {
        this.directionps = directionps;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocalized() {
        return localized;
    }

    public void setLocalized(String localized) {
        this.localized = localized;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getBornself() {
        return bornself;
    }

    public void setBornself(String bornself) {
        this.bornself = bornself;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_team() {
        return user_team;
    }

    /**
     * Passing null here replaces the "" default, and getUser_team then returns null.
     */
    public void setUser_team(String user_team) {
        this.user_team = user_team;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getSpecialityuser() {
        return specialityuser;
    }

    public void setSpecialityuser(String specialityuser) {
        this.specialityuser = specialityuser;
    }

    public String getDept_nam() {
        return dept_nam;
    }

    public void setDept_nam(String dept_nam) {
        this.dept_nam = dept_nam;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }
}
