package com.alritec.module_base.room;

import com.alritec.module_network.codec.Logger;

import java.util.Map;

/** Reports a user event with its parameters; there is no analytics service, so it is logged. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event, Map<String, String> params) {
        Logger.log("event", event + " " + params);
    }
}
