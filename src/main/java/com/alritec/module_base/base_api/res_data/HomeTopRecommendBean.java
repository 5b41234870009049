package com.alritec.module_base.base_api.res_data;

import java.util.List;

/** The home feed's top rooms, in three lists, one per banner. */
public class HomeTopRecommendBean {
    private List<RoomItemInfo> firstList;
    private List<RoomItemInfo> secondList;
    private List<RoomItemInfo> thirdList;

    public List<RoomItemInfo> getFirstList() {
        return firstList;
    }

    public List<RoomItemInfo> getSecondList() {
        return secondList;
    }

    public List<RoomItemInfo> getThirdList() {
        return thirdList;
    }
}
