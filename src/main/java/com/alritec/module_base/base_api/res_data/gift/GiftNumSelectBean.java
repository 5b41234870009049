package com.alritec.module_base.base_api.res_data.gift;

/** A count the gift count picker offers ("1314", or "全部" on the package tab) and its words. */
public class GiftNumSelectBean {
    private String num;
    private String des;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
