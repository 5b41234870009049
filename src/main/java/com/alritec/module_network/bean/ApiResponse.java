package com.alritec.module_network.bean;

/**
 * The server's answer: errorCode 0 is success, any other code carries errorMsg; data is the
 * payload.
 */
public class ApiResponse<T> {
    private int errorCode;
    private String errorMsg;
    private T data;

    public ApiResponse() {
    }

    public ApiResponse(int errorCode, String errorMsg, T data) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
