/*
 * Mutable record of one order row holding ids with their matching names, counts, feedback state
 * and timestamps, each stored and returned unchanged by a getter and setter. No field has a
 * default, so every value is null until set, and nothing keeps an id in step with its name.
 */
package com.garvilor.jzApp.ui.bean;

public class OrderCommentListBean {
    private Integer orderId;
    /**
     * peopleId is a Long while the other ids are Integer, so calling equals between it and an
     * Integer returns false even when both hold the same number.
     */
    private Long peopleId;
    /**
     * The field and its accessors use the spelling propleName; renaming the getter or setter
     * changes the bean property name.
     */
    private String propleName;
    private String peoplePhone;
    private Integer siteId;
    private String siteName;
    private String officeName;
    private Integer serviceTypeId;
    private String serviceTypeName;
    private String activeNeed;
    /**
     * Boxed Integer, so unboxing it into an int before it is set throws NullPointerException.
     */
    private Integer orderCount;
    /**
     * isFeedBack is a String, not a Boolean, so tests on it compare text; feedBack holds the text
     * itself and may be null whatever isFeedBack says.
     */
    private String isFeedBack;
    private String feedBack;
    /**
     * handleDept and handleDeptName are set separately, so one can change without the other.
     */
    private Integer handleDept;
    private String handleDeptName;
    private Integer activeId;
    /**
     * createTime and updateTime are plain strings; nothing here parses or orders them.
     */
    private String createTime;
    private String updateTime;
    /**
     * valiad is a boxed Integer; unboxing it when unset throws NullPointerException.
     */
    private Integer valiad;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Long peopleId) {
        this.peopleId = peopleId;
    }

    public String getPropleName() {
        return propleName;
    }

    public void setPropleName(String propleName) {
        this.propleName = propleName;
    }

    public String getPeoplePhone() {
        return peoplePhone;
    }

    public void setPeoplePhone(String peoplePhone) {
        this.peoplePhone = peoplePhone;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(Integer serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getActiveNeed() {
        return activeNeed;
    }

    public void setActiveNeed(String activeNeed) {
        this.activeNeed = activeNeed;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public String getIsFeedBack() {
        return isFeedBack;
    }

    public void setIsFeedBack(String isFeedBack) {
        this.isFeedBack = isFeedBack;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public Integer getHandleDept() {
        return handleDept;
    }

    public void setHandleDept(Integer handleDept) {
        this.handleDept = handleDept;
    }

    public String getHandleDeptName() {
        return handleDeptName;
    }

    public void setHandleDeptName(String handleDeptName) {
        this.handleDeptName = handleDeptName;
    }

    public Integer getActiveId() {
        return activeId;
    }

    public void setActiveId(Integer activeId) {
        this.activeId = activeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getValiad() {
        return valiad;
    }

    public void setValiad(Integer valiad) {
        this.valiad = valiad;
    }
}
