/*
 * Mutable record of one news-style item, each field stored and returned unchanged by its getter
 * and setter with no checks or defaults, so every field starts as null. Fields come in three
 * kinds: Integer for id, channel, status, isValied, userId and departmentId; String for text,
 * times and id lists; and Object for fields whose type is not fixed here. A reader of an Object
 * field must test its runtime type before casting it.
 */
package com.garvilor.jzApp.ui.bean;

public class CommonNewBean {
    private Integer id;
    private String title;
    /**
     * Typed as Object, so it holds whatever value the setter is given; casting it to a specific
     * type throws ClassCastException when the stored value is of another type.
     */
    private Object openState;
    private Integer channel;
    private String creator;
    private Integer status;
    /**
     * Times are kept as plain strings with no parsing, so sorting or date arithmetic on them needs
     * conversion by the caller.
     */
    private String createTime;
    private String updateTime;
    /**
     * content is Object while title and covers are String, so code that shows the body must handle
     * whatever type was stored, or null.
     */
    private Object content;
    private String covers;
    private Object atlas;
    private Object videoAddress;
    private Object summary;
    private Object keyword;
    private String reviewUserId;
    /**
     * Boxed Integer: comparing with == against another Integer compares references outside the
     * small cached range, so use equals or unbox after a null check.
     */
    private Integer isValied;
    private Object topicId;
    /**
     * attrIds and programaIds are single strings; nothing here splits them into separate ids.
     */
    private String attrIds;
    private String programaIds;
    private String source;
    private String linkerapp;
    private Object civilizationId;
    private Object uuid;
    private String passAudit;
    private Object articleId;
    private String planType;
    private Integer userId;
    private Object gradeScore;
    /**
     * Null until setDepartmentId is called, like the other Integer fields, so it needs a null
     * check before unboxing.
     */
    private Integer departmentId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getOpenState() {
        return openState;
    }

    public void setOpenState(Object openState) {
        this.openState = openState;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public Object getAtlas() {
        return atlas;
    }

    public void setAtlas(Object atlas) {
        this.atlas = atlas;
    }

    public Object getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(Object videoAddress) {
        this.videoAddress = videoAddress;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public Object getKeyword() {
        return keyword;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(String reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public Integer getIsValied() {
        return isValied;
    }

    public void setIsValied(Integer isValied) {
        this.isValied = isValied;
    }

    public Object getTopicId() {
        return topicId;
    }

    public void setTopicId(Object topicId) {
        this.topicId = topicId;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public String getProgramaIds() {
        return programaIds;
    }

    public void setProgramaIds(String programaIds) {
        this.programaIds = programaIds;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkerapp() {
        return linkerapp;
    }

    public void setLinkerapp(String linkerapp) {
        this.linkerapp = linkerapp;
    }

    public Object getCivilizationId() {
        return civilizationId;
    }

    public void setCivilizationId(Object civilizationId) {
        this.civilizationId = civilizationId;
    }

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
        this.uuid = uuid;
    }

    public String getPassAudit() {
        return passAudit;
    }

    public void setPassAudit(String passAudit) {
        this.passAudit = passAudit;
    }

    public Object getArticleId() {
        return articleId;
    }

    public void setArticleId(Object articleId) {
        this.articleId = articleId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Object getGradeScore() {
        return gradeScore;
    }

    public void setGradeScore(Object gradeScore) {
        this.gradeScore = gradeScore;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }
}
