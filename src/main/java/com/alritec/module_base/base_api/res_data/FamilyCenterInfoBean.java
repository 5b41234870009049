/*
 * Data holder for a family center view, with no logic beyond getters and setters. It holds the
 * owner's name and id, an announcement, a cover, a heat value, member and room counts, monthly and
 * overall rank, and a title.
 */
package com.alritec.module_base.base_api.res_data;

public class FamilyCenterInfoBean {
    private String ownerNickname;

    private String ownerUserId;

    private String announcement;
    /**
     * 公会头像
     */
    private String cover;
    /**
     * 本月热度
     */
    private String hotValue;

    /**
     * Unset int fields here, including ranks and counts, read as 0, which cannot be told apart
     * from a real zero value.
     */
    private int id;
    /**
     * 成员数量
     */
    private int memberCnt;
    /**
     * 月榜排名
     */
    private int monthRank;
    /**
     * 房间数量
     */
    private int roomCnt;
    /**
     * 公会名字
     */
    private String title;

    /**
     * 公会总排行
     */
    private int totalRank;


    public String getOwnerNickname() {
        return ownerNickname;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public int getRoomCnt() {
        return roomCnt;
    }

    public void setRoomCnt(int roomCnt) {
        this.roomCnt = roomCnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }
}
