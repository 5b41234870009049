package com.alritec.module_base.room;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/** A bus of named LiveData channels: with(key, type) gives the same channel for the same key. */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }
}
