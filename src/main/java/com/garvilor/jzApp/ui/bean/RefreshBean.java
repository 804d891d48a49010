package com.garvilor.jzApp.ui.bean;

/**
 * EventBus event asking the activity news list to reload.
 */
public class RefreshBean {
    private final boolean refresh;

    public RefreshBean(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() { return refresh; }
}
