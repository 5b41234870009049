/*
 * Routes each value emitted by a LiveData API call to a ResponseCallback. Successful ApiResponse
 * values go to onSuccess; failed ones go to the error callbacks, an optional toast and, for one
 * error code, a logout event.
 */
package com.alritec.module_base.base_api.net;

import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_network.api1.livedata.BaseObserver;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.widget.popwindow.ToastPopHelper;

import org.greenrobot.eventbus.EventBus;

public class CommonBaseObserver<T> extends BaseObserver<T> {


    public CommonBaseObserver(ResponseCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onChanged(T data) {
        // Anything that is not an ApiResponse skips onErrorCode and gets a fixed busy message.
        // That includes null, because instanceof is false for null.
        if (data instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) data;
            if (response.isSuccess()) {
                callback.onSuccess(data);
            } else {
                // On failure the order is onErrorCode, then onFail with the same message, then the
                // toast if the callback opts in.
                callback.onErrorCode(response.getErrorCode(), response.getErrorMsg());
                callback.onFail(response.getErrorMsg());
                if (callback.showErrorMsg()) {
                    ToastPopHelper.showMessage(response.getErrorMsg());
                }
                // this error code makes the user log in again
                if (response.getErrorCode() == 1001001001) {
                    EventBus.getDefault().post(new LoginEvent(false));
                }
            }
        } else {
            callback.onFail("系统繁忙!");
        }
        // Runs for success, failure and non-ApiResponse values alike, so cleanup that must always
        // happen belongs in onFinish.
        callback.onFinish();
    }
}
