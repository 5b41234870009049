package com.alritec.module_base.base_api.res_data.gift;

import java.util.List;

/** The answer to a sent gift. */
public class SendGiftBean {
    /** The sender's coins after the send. */
    private long remainderCoin;
    /** How many gifts left the sender's stock, over all receivers. */
    private int count;
    /** What the opened chests gave (chest gifts only). */
    private List<BoxResult> boxOpenResult;

    public long getRemainderCoin() {
        return remainderCoin;
    }

    public int getCount() {
        return count;
    }

    public List<BoxResult> getBoxOpenResult() {
        return boxOpenResult;
    }

    /** One gift out of the opened chests, and how many of it. */
    public static class BoxResult {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
