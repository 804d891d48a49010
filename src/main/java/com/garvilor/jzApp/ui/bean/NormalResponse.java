package com.garvilor.jzApp.ui.bean;

/**
 * Reply of the old CMS: content is the message to show, avgtotal the new average score.
 */
public class NormalResponse {
    private String content;
    private String avgtotal;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAvgtotal() { return avgtotal; }
    public void setAvgtotal(String avgtotal) { this.avgtotal = avgtotal; }
}
