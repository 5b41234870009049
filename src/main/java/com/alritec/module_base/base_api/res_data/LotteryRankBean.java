package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;

/** A lottery's winners ranked for today and for yesterday. */
public class LotteryRankBean {
    private ArrayList<LotteryRankItemBean> todayNew;
    private ArrayList<LotteryRankItemBean> yesterdayNew;

    public ArrayList<LotteryRankItemBean> getTodayNew() {
        return todayNew;
    }

    public ArrayList<LotteryRankItemBean> getYesterdayNew() {
        return yesterdayNew;
    }
}
