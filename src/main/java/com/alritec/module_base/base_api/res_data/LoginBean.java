/*
 * Carries the login response: token data, an IM password, the user profile, whether registration
 * is complete, and a list of default nicknames. The nested AccessTokenDataBean holds the access
 * token, its expiry and the refresh token. It can also be built straight from a JSON string
 * through objectFromData.
 */
package com.alritec.module_base.base_api.res_data;

import com.google.gson.Gson;

import java.util.List;

public class LoginBean {


    private List<String> defaultNicknameList;

    private AccessTokenDataBean accessTokenData;
    private String imPassword;
    private UserInfo profile;
    /**
     * Defaults to false when the key is absent, so a missing key reads the same as an incomplete
     * registration.
     */
    private boolean registerCompleted;

    public AccessTokenDataBean getAccessTokenData() {
        return accessTokenData;
    }

    public void setAccessTokenData(AccessTokenDataBean accessTokenData) {
        this.accessTokenData = accessTokenData;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public UserInfo getProfile() {
        return profile;
    }

    public void setProfile(UserInfo profile) {
        this.profile = profile;
    }

    public boolean isRegisterCompleted() {
        return registerCompleted;
    }

    public void setRegisterCompleted(boolean registerCompleted) {
        this.registerCompleted = registerCompleted;
    }

    /**
     * The getter widens the type to List<?>, so callers read elements as Object and must cast to
     * String.
     */
    public List<?> getDefaultNicknameList() {
        return defaultNicknameList;
    }

    public void setDefaultNicknameList(List<String> defaultNicknameList) {
        this.defaultNicknameList = defaultNicknameList;
    }

    public static class AccessTokenDataBean {

        private String accessToken;
        /**
         * Expiry is kept as the String received; nothing here parses or compares it.
         */
        private String expiresTime;
        private String refreshToken;

        /**
         * Builds a new Gson on each call. A null or empty string yields null, and malformed JSON
         * throws JsonSyntaxException.
         */
        public static AccessTokenDataBean objectFromData(String json) {

            return new Gson().fromJson(json, AccessTokenDataBean.class);
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getExpiresTime() {
            return expiresTime;
        }

        public void setExpiresTime(String expiresTime) {
            this.expiresTime = expiresTime;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }

}
