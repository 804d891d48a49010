/*
 * One service type: a primitive id, which reads 0 when absent, and its name.
 */
package com.garvilor.jzApp.ui.bean;

public class ServiceTypeBean {
    private int id;
    private String serviceName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
}
