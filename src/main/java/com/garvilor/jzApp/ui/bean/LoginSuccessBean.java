/*
 * Login reply holding BaseResult's shared fields plus the logged-in User.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class LoginSuccessBean extends BaseResult {
    private User user;

    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
}
