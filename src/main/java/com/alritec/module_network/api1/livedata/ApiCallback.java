package com.alritec.module_network.api1.livedata;

public abstract class ApiCallback<T> extends ResponseCallback<T> {
}
