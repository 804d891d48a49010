package com.garvilor.jzApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.ui.bean.User;

public class SPutil {
    private static final SPutil INSTANCE = new SPutil();

    public static SPutil getInstance() {
        return INSTANCE;
    }

    // Looked up on each call, so it always belongs to the current Application.
    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("jzApp", Context.MODE_PRIVATE);
    }

    public void save(User user) {
        setStringValue(Config.USER_INFO, JSON.toJSONString(user));
    }

    public User getUser() {
        String json = getStringValue(Config.USER_INFO);
        return StringUtils.isEmpty(json) ? null : JSON.parseObject(json, User.class);
    }

    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
