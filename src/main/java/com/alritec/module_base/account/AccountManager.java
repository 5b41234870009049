package com.alritec.module_base.account;

import com.alritec.module_base.base_api.res_data.ConfigBean;
import com.alritec.module_base.base_api.res_data.UserInfo;

/** The signed-in user: token, profile and the app config. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private String token = "";
    private UserInfo userInfo;
    private ConfigBean config = new ConfigBean();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The user's IM account, which is the user id; empty when not signed in. */
    public String getAccount() {
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void clear() {
        token = "";
        userInfo = null;
        config = new ConfigBean();
    }
}
