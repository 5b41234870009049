package com.alritec.module_base.base_util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Below ten thousand as it is, else in units of 万 with one decimal: 12345 → 1.2万. */
    public static String formatNumber(long value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        return new BigDecimal(value).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    public static String getGenderText(int gender) {
        return gender == 0 ? "女" : gender == 1 ? "男" : "未设置";
    }

    /** The number shown for a user: the user id. */
    public static String toUserNumber(Object userId) {
        return asString(userId);
    }
}
