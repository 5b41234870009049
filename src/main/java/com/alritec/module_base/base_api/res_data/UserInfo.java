/*
 * Holds a user's profile: identity, avatar, nickname, gender, birthday, height, job with its code,
 * city, signature, photos and a voice clip. Every field has a getter, but only birthday has a
 * setter. Gender starts at -1, so a user whose gender was never stored reads as not chosen rather
 * than female.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class UserInfo {
    private String userId;
    private String avatar;
    private String nickname;
    /** 0 female, 1 male, -1 not chosen yet. */
    private int gender = -1;
    /** yyyy-MM-dd */
    private String birthday;
    private int height;
    private String job;
    private String jobCode;
    private String city;
    private String signature;
    private List<String> photoList;
    private String voiceUrl;
    /**
     * Stays 0 when no value is stored, as height does.
     */
    private int voiceSec;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Birthday is the only field that code can change through this class, and it is meant to hold
     * yyyy-MM-dd text.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public String getJob() {
        return job;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceSec() {
        return voiceSec;
    }
}
