/*
 * Application entry point: sets app-wide defaults and push at process start and answers login
 * questions. The static block gives every SmartRefreshLayout a classic header and footer before
 * any layout is built. onCreate records the singleton, starts JPush and starts the keep-alive
 * service. Login state lives only in SPutil: the user is read again on each call, and clearUser
 * removes the stored entry.
 */
package com.garvilor.jzApp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.service.GrayService;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.utils.SPutil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static final List<Activity> mActivities = new ArrayList<>();

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * Null until onCreate has run, so code that runs earlier in the process must not rely on it.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        // Keeps the process alive for push delivery.
        startService(new Intent(this, GrayService.class));
    }

    /**
     * The logged-in user saved by SPutil.save(User), or null when logged out.
     */
    public User getLoginUser() {
        return SPutil.getInstance().getUser();
    }

    public boolean isLogined() {
        // Each call reads the stored user again, so a clearUser makes this false at once.
        return getLoginUser() != null;
    }

    public void clearUser() {
        SPutil.getInstance().remove(Config.USER_INFO);
    }
}
