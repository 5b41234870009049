/*
 * Holds app configuration values that can be passed between Android components as a Parcelable.
 * Fields start with built-in defaults, so an instance made with the no-arg constructor is usable
 * without other data. writeToParcel and the Parcel constructor write and read the same fields in
 * the same order. CREATOR is how the framework rebuilds an instance.
 */
package com.alritec.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alritec.module_base.constants.EmojiResources;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean implements Parcelable {

    private String notifyChannel = "3994175315";//播报
    private String welcomeMsg = "官方倡导绿色互动，请勿发布违法、低俗、暴力、广告等内容，禁止违规交易，违规者将被封禁账号。";
    private String dressUrlPrefix = EmojiResources.DRESS_URL_PREFIX;
    private String serviceQq = "";
    private String roomNoticeMsg = "";
    private String serviceUserId = "";
    private int isGrey = 0;
    /**
     * Initialized non-null because the Parcel constructor reads into this existing list instead of
     * creating one. Field initializers run before the constructor body, so the list is ready
     * there.
     */
    private List<String> greetWordList = new ArrayList<>();

    private boolean canSendRedPackage;

    public List<String> getGreetWordList() {
        return greetWordList;
    }

    public void setGreetWordList(List<String> greetWordList) {
        this.greetWordList = greetWordList;
    }

    public boolean isCanSendRedPackage() {
        return canSendRedPackage;
    }

    public void setCanSendRedPackage(boolean canSendRedPackage) {
        this.canSendRedPackage = canSendRedPackage;
    }

    public int getIsGrey() {
        return isGrey;
    }

    public void setIsGrey(int isGrey) {
        this.isGrey = isGrey;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public String getRoomNoticeMsg() {
        return roomNoticeMsg;
    }

    public void setRoomNoticeMsg(String roomNoticeMsg) {
        this.roomNoticeMsg = roomNoticeMsg;
    }

    public String getDressUrlPrefix() {
        return dressUrlPrefix;
    }

    public void setDressUrlPrefix(String dressUrlPrefix) {
        this.dressUrlPrefix = dressUrlPrefix;
    }

    public String getNotifyChannel() {
        return notifyChannel;
    }

    public void setNotifyChannel(String notifyChannel) {
        this.notifyChannel = notifyChannel;
    }

    public String getWelcomeMSg() {
        return welcomeMsg;
    }

    public void setWelcomeMSg(String welcomeMSg) {
        this.welcomeMsg = welcomeMSg;
    }

    public String getServiceQQ() {
        return serviceQq;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQq = serviceQQ;
    }


    public ConfigBean() {
    }

    /**
     * Sets only five fields; roomNoticeMsg, isGrey, greetWordList and canSendRedPackage keep their
     * field defaults.
     */
    public ConfigBean(String notifyChannel, String welcomeMsg, String dressUrlPrefix, String serviceQq,String serviceUserId) {
        this.notifyChannel = notifyChannel;
        this.welcomeMsg = welcomeMsg;
        this.dressUrlPrefix = dressUrlPrefix;
        this.serviceQq = serviceQq;
        this.serviceUserId = serviceUserId;
    }

    /**
     * Must read in exactly the order writeToParcel writes: six strings, then isGrey, then the
     * greeting list, then the boolean as an int. Reordering either side shifts every later value
     * and misreads types.
     */
    protected ConfigBean(Parcel in) {
        notifyChannel = in.readString();
        welcomeMsg = in.readString();
        dressUrlPrefix = in.readString();
        serviceQq = in.readString();
        roomNoticeMsg = in.readString();
        serviceUserId = in.readString();
        isGrey = in.readInt();
        in.readStringList(greetWordList);
        // Any int other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        canSendRedPackage = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notifyChannel);
        dest.writeString(welcomeMsg);
        dest.writeString(dressUrlPrefix);
        dest.writeString(serviceQq);
        dest.writeString(roomNoticeMsg);
        dest.writeString(serviceUserId);
        dest.writeInt(isGrey);
        dest.writeStringList(greetWordList);
        // Encoded as 1 for true and 0 for false so the int read in the Parcel constructor can
        // rebuild the boolean.
        if (canSendRedPackage) {
            dest.writeInt(1);
        }else{
            dest.writeInt(0);
        }
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates typed arrays.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel in) {
            return new ConfigBean(in);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };
}
