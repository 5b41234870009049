package com.alritec.module_base.room;

/** Subtypes of the custom chat-room messages the app reacts to. */
public enum MsgSubType {
    /** A magic ball's switch progress moved (body: FullMfqBean). */
    FullMFQ(1);

    private final int value;

    MsgSubType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
