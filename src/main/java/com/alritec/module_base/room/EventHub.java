package com.alritec.module_base.room;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/** A bus of named LiveData channels: with(key, type) gives the same channel for the same key. */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    /** A channel of events: an observer gets only the values set after it started observing. */
    private static class Channel<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            int start = version;
            super.observe(owner, value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
