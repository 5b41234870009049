package com.alritec.module_base.base_api.res_data;

/** One family room's figures for the asked period: its takings from gifts (roomCharmValue). */
public class FamilyDataStatisticsBean {
    private String roomId;
    private String title;
    private String cover;
    private long roomCharmValue;

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getRoomCharmValue() {
        return roomCharmValue;
    }
}
