package com.alritec.module_base.base_api.res_data;

/** The cash-out accounts on file, which ways are allowed, and the way used last ("bank" or "alipay"). */
public class CashOutInfoBean {
    private boolean showBank;
    private boolean showAlipay;
    private PayAccount bankInfo;
    private PayAccount alipayInfo;
    private String lastWithdrawType;

    public boolean isShowBank() {
        return showBank;
    }

    public boolean isShowAlipay() {
        return showAlipay;
    }

    /** Null when no bank card is on file. */
    public PayAccount getBankInfo() {
        return bankInfo;
    }

    /** Null when no Alipay account is on file. */
    public PayAccount getAlipayInfo() {
        return alipayInfo;
    }

    public String getLastWithdrawType() {
        return lastWithdrawType;
    }

    /** An account number and the real name it is held in. */
    public static class PayAccount {
        private String realAccount;
        private String realName;

        public String getRealAccount() {
            return realAccount;
        }

        public String getRealName() {
            return realName;
        }
    }
}
