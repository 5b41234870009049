package com.alritec.module_base.base_api.res_data;

/** A red packet sent in a room. */
public class RoomRedpacketBean {
    /** Announced to the whole server, not only this room. */
    private boolean notifyAll;
    /** When it can no longer be opened, epoch milliseconds. */
    private long expireTime;

    public boolean isNotifyAll() {
        return notifyAll;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
