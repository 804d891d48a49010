/*
 * Holds app-wide statics: intent extra keys such as INTENT_PARAM, which the push receiver uses to
 * pass an id, two login result codes, screen size fields and a live flag.
 */
package com.garvilor.jzApp.config;

public class Config {
    public static int APP_LIVE_FLAG = -1;
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH;
    public static final String INTENT_PARAM = "param0";
    public static final String INTENT_PARAM1 = "param1";
    public static final String INTENT_PARAM2 = "param2";
    public static final int LOGIN_OUT_CODE = 9999;
    public static final int LOGIN_SUCCESS_CODE = 10000;
    public static String USER_INFO = "user_info";

    public static String LOGIN_PHONE = "login_phone";
    public static String LOGIN_PWD = "login_pwd";
}
