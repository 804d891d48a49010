/*
 * Carries one report in both directions. It is parsed from replies and written back by fastjson as
 * a request body, so each field name is also a wire key. It nests its trail of
 * InstaShotOperationRecordBean steps and is itself nested in InstaShotWithdrawBean. The selected
 * flag is list state on the client and is kept out of the written JSON.
 */
package com.garvilor.jzApp.ui.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/**
 * A report (随手拍 or 监督举报). Also sent as the request body, so the field names are the server's.
 * material is a JSON array of media URLs as text.
 */
public class InstaShotBean implements Serializable {
    /**
     * Boxed ids stay null when absent, and fastjson by default leaves null fields out when
     * writing, so an unset id is simply omitted from the body.
     */
    private Integer id;
    private String title;
    private String content;
    private String address;
    private String deptName;
    private Integer deptId;
    private String type;
    private Integer typeId;
    /**
     * Holds the array as raw text, so reading the URLs takes a second parse, for example
     * JSON.parseArray(material, String.class).
     */
    private String material;
    private String createTime;
    private String createName;
    private String avatar;
    /**
     * Float and nullable, so amounts carry binary rounding (0.1f is stored as about 0.100000001).
     * Unboxing a null value throws NullPointerException.
     */
    private Float money;
    private String status;
    /**
     * Null when the reply has no trail, so check before looping.
     */
    private List<InstaShotOperationRecordBean> instaShotRecordList;
    private boolean selected;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public Integer getDeptId() { return deptId; }
    public void setDeptId(Integer deptId) { this.deptId = deptId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getTypeId() { return typeId; }
    public void setTypeId(Integer typeId) { this.typeId = typeId; }
    public String getMaterial() { return material; }
    public void setMaterial(String material) { this.material = material; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getCreateName() { return createName; }
    public void setCreateName(String createName) { this.createName = createName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Float getMoney() { return money; }
    public void setMoney(Float money) { this.money = money; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public List<InstaShotOperationRecordBean> getInstaShotRecordList() { return instaShotRecordList; }
    public void setInstaShotRecordList(List<InstaShotOperationRecordBean> instaShotRecordList) { this.instaShotRecordList = instaShotRecordList; }
    /**
     * The annotation sits on the getter only, so fastjson writes no "selected" key into request
     * JSON. The setter has no annotation, so code can still set the flag.
     */
    @JSONField(serialize = false)
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
