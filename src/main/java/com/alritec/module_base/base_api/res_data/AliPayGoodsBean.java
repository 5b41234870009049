/*
 * Holds a goods response: an int wechatType, a coin count and a list of AliPayItemBean entries. It
 * has getters and setters only, no logic and no defaults, so the list stays null until set.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class AliPayGoodsBean {
    private int wechatType;

    private int coin;

    private List<AliPayItemBean> list;


    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }


    public List<AliPayItemBean> getList() {
        return list;
    }

    public void setList(List<AliPayItemBean> list) {
        this.list = list;
    }
}
