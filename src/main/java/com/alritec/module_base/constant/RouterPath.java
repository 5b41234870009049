/*
 * Each path begins with a slash, so RouteUtils.navigate uses it unchanged rather than putting it
 * under /app/.
 */
package com.alritec.module_base.constant;

/** Routes of screens that the host app provides. */
public class RouterPath {
    public static final String cashOutRecord = "/mine/cash_out_record";
    public static final String identification = "/mine/identification";
    public static final String pay = "/mine/pay";
    public static final String roomSetting = "/room/setting";
    public static final String userProfile = "/mine/user_info";
    public static final String userCard = "/room/user_card";
}
