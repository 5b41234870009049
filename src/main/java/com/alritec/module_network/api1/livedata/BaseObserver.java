/*
 * Holds the ResponseCallback that a concrete LiveData observer passes each emitted value to.
 */
package com.alritec.module_network.api1.livedata;

import androidx.lifecycle.Observer;

public abstract class BaseObserver<T> implements Observer<T> {
    protected ResponseCallback<T> callback;

    public BaseObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }
}
