package com.garvilor.jzApp.utils;

import com.garvilor.jzApp.base.MyApplication;

public class UIUtils {

    public static int dip2Px(int dp) {
        return CommonUtils.px(MyApplication.getInstance(), dp);
    }

    public static void showToast(String msg) {
        XToastUtils.toast(msg);
    }
}
