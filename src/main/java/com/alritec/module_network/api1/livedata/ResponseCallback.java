package com.alritec.module_network.api1.livedata;

/**
 * What an observer hands a response to. Only onSuccess must be written; the failure hooks do
 * nothing unless overridden, and showErrorMsg decides whether the error popup shows.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    public void onErrorCode(int code, String msg) {
    }

    public void onFail(String msg) {
    }

    public void onFinish() {
    }

    public boolean showErrorMsg() {
        return true;
    }
}
