package com.alritec.module_base.base_api.res_data;

/** Posted on EventBus when the sign-in state changes; false means the user must sign in again. */
public class LoginEvent {
    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
