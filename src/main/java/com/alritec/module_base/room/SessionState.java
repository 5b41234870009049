package com.alritec.module_base.room;

/** What this session has seen that is not kept across launches. */
public class SessionState {
    private static final SessionState INSTANCE = new SessionState();

    public static SessionState getInstance() {
        return INSTANCE;
    }

    /** Forgets the session: the current room. */
    public void reset() {
        RoomManager.getInstance().clear();
    }
}
