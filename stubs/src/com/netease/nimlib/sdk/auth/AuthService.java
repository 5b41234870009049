/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk.auth;

public interface AuthService {

    /** Leaves the IM account. */
    void logout();
}
