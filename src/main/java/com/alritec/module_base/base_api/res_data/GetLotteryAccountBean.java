/*
 * Holds a lottery account response parsed by Gson: remaining times and coin, a current and max
 * cost pair, a switch flag with its own current and max cost pair, and a history list. The
 * switch-related JSON keys are the same ones FullMfqBean uses, so those fields parse into either
 * class.
 */
package com.alritec.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLotteryAccountBean {

    private int times;
    private int coin;
    private int currentCost;
    private int maxCost;
    /**
     * No default list, so this is null when the JSON has no history key.
     */
    private List<History> history;

    /**
     * Same keyword mapping as FullMfqBean, but here the accessors are isSwitch and setSwitch
     * rather than isIsSwitch and setIsSwitch.
     */
    @SerializedName("switch")
    private boolean isSwitch;
    private int switchMaxCost;
    private int switchCurrentCost;


    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getSwitchMaxCost() {
        return switchMaxCost;
    }

    public void setSwitchMaxCost(int switchMaxCost) {
        this.switchMaxCost = switchMaxCost;
    }

    public int getSwitchCurrentCost() {
        return switchCurrentCost;
    }

    public void setSwitchCurrentCost(int switchCurrentCost) {
        this.switchCurrentCost = switchCurrentCost;
    }

    public int getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(int currentCost) {
        this.currentCost = currentCost;
    }

    public int getMaxCost() {
        return maxCost;
    }

    public void setMaxCost(int maxCost) {
        this.maxCost = maxCost;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * An inner class, not static, so creating one with new in code needs an enclosing
     * GetLotteryAccountBean. Each entry records a count, a gift name and a nickname.
     */
    public class History {

        private int count;
        private String giftName;
        private String nickname;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
