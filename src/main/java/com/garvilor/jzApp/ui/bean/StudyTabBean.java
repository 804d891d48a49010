/*
 * Holds the list of category tabs, each with a selection flag kept on the client.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

/**
 * Category tabs {content:[{identifier, title}]}; VSTableBean is the same bean under its own name.
 */
public class StudyTabBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }
    public void setContent(List<ContentBean> content) { this.content = content; }

    public static class ContentBean {
        private String identifier;
        private String title;
        /**
         * Absent from the reply, so it is false after parsing until code sets it. Nothing excludes
         * it from serialization.
         */
        private boolean selected;

        public String getIdentifier() { return identifier; }
        public void setIdentifier(String identifier) { this.identifier = identifier; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
