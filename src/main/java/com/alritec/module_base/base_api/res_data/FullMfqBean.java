/*
 * Holds a lottery switch state filled by Gson from JSON: lotteryType, the switch flag, and its
 * current and max cost.
 */
package com.alritec.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class FullMfqBean {

    /**
     * Starts as an empty string so it stays non-null when the key is missing, since Gson runs
     * field initializers through the implicit no-arg constructor.
     */
    private String lotteryType = "";
    private int switchMaxCost;
    private int switchCurrentCost;
    /**
     * switch is a Java keyword, so the JSON key is mapped onto isSwitch; renaming the Java field
     * leaves the mapping intact.
     */
    @SerializedName("switch")
    private boolean isSwitch;

    public boolean isIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getSwitchCurrentCost() {
        return switchCurrentCost;
    }

    public void setSwitchCurrentCost(int switchCurrentCost) {
        this.switchCurrentCost = switchCurrentCost;
    }

    public int getSwitchMaxCost() {
        return switchMaxCost;
    }

    public void setSwitchMaxCost(int switchMaxCost) {
        this.switchMaxCost = switchMaxCost;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }
}
