/*
 * Two callbacks RecScrollListener fires once per switch between shown and hidden.
 */
package com.garvilor.jzApp.ui.listener;

/**
 * 滑动监听接口
 */
public interface FABStateListener {
    void onFABShow();
    void onFABHide();
}
