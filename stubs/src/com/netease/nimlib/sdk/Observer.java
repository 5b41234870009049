/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk;

/** Told of each event of the kind it was registered for. */
public interface Observer<T> {

    void onEvent(T event);
}
