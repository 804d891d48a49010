/*
 * One step in a report's audit trail: when it happened, the audit opinion and the resulting
 * status, all kept as text. Lists of it sit inside InstaShotBean.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

public class InstaShotOperationRecordBean implements Serializable {
    private String createTime;
    private String auditOpinion;
    private String status;

    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getAuditOpinion() { return auditOpinion; }
    public void setAuditOpinion(String auditOpinion) { this.auditOpinion = auditOpinion; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
