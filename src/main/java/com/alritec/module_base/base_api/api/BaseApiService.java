/*
 * Declares the Retrofit endpoints for user profile, photos, block list, gift wall, account and
 * cash-out, teenager mode, prices, call checks, friends and family statistics. Every method POSTs
 * a prebuilt okhttp RequestBody to a path relative to the base URL the service is created with. It
 * gets back a LiveData that emits an ApiResponse wrapping the parsed payload. The LiveData return
 * type only works with a call adapter that produces LiveData, which is why ApiServiceProvider
 * creates this interface through LiveDataRetrofitManager. CommonBaseObserver is an observer that
 * takes such ApiResponse values and splits success from error codes.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_api.res_data.CallPayInfo;
import com.alritec.module_base.base_api.res_data.CashOutInfoBean;
import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.CheckCallPreBean;
import com.alritec.module_base.base_api.res_data.CpUserInfoBean;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_api.res_data.FriendUserBean;
import com.alritec.module_base.base_api.res_data.GiftHistroyBean;
import com.alritec.module_base.base_api.res_data.GiftWallDescBean;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_api.res_data.MobileInfoBean;
import com.alritec.module_base.base_api.res_data.PriceSettingBean;
import com.alritec.module_base.base_api.res_data.PwdInfoBean;
import com.alritec.module_base.base_api.res_data.SystemMsgBean;
import com.alritec.module_base.base_api.res_data.TeenAgerInfoBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.res_data.UserInfoExt;
import com.alritec.module_base.base_api.res_data.UserRealationBean;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_api.res_data.UserStatusInfoBean;
import com.alritec.module_base.base_api.res_data.UserSwitchSettingInfoBean;
import com.alritec.module_base.base_api.res_data.VisitorItemBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No request body is built here, so callers must serialize their parameters into the RequestBody
 * themselves. This holds even for the info getters that look parameterless, since every method
 * requires a body.
 */
public interface BaseApiService {

    @POST("user/upload-photo")
    LiveData<ApiResponse<Boolean>> uploadPhoto(@Body RequestBody data);

    @POST("user/set-photo")
    LiveData<ApiResponse<Boolean>> setPhoto(@Body RequestBody data);

    @POST("user/block-list")
    LiveData<ApiResponse<List<BlackListItemBean>>> getBlockList(@Body RequestBody data);

    @POST("user/op-block")
    LiveData<ApiResponse<Boolean>> operateBlock(@Body RequestBody data);

    /**
     * Same response type as getGiftWallV2, so switching between the two paths does not change how
     * the list is handled.
     */
    @POST("gift/wall-gift")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getGiftWall(@Body RequestBody data);

    @POST("gift/wall-gift/v2")
    LiveData<ApiResponse<List<GiftWallItemBean>>> getGiftWallV2(@Body RequestBody data);

    @POST("user/search")
    LiveData<ApiResponse<List<UserInfo>>> searchUsers(@Body RequestBody data);

    @POST("auth/bind-password")
    LiveData<ApiResponse<Boolean>> bindPassword(@Body RequestBody data);

    @POST("auth/password-info")
    LiveData<ApiResponse<PwdInfoBean>> getPasswordInfo(@Body RequestBody data);

    @POST("auth/mobile-info")
    LiveData<ApiResponse<MobileInfoBean>> getMobileInfo(@Body RequestBody data);

    @POST("auth/bind-mobile")
    LiveData<ApiResponse<Boolean>> bindMobile(@Body RequestBody data);

    @POST("auth/change-mobile-verify")
    LiveData<ApiResponse<Boolean>> verifyChangeMobile(@Body RequestBody data);

    @POST("user/cp")
    LiveData<ApiResponse<CpUserInfoBean>> getCpUserInfo(@Body RequestBody data);

    @POST("user/ext")
    LiveData<ApiResponse<UserInfoExt>> getUserInfoExt(@Body RequestBody data);

    @POST("user/visit-list")
    LiveData<ApiResponse<List<VisitorItemBean>>> getVisitorList(@Body RequestBody data);

    @POST("gift/wall-gift/desc")
    LiveData<ApiResponse<GiftWallDescBean>> getGiftWallDesc(@Body RequestBody data);

    @POST("im/system-notify-list")
    LiveData<ApiResponse<List<SystemMsgBean>>> getSystemNotifyList(@Body RequestBody data);

    @POST("user/update")
    LiveData<ApiResponse<Boolean>> updateUser(@Body RequestBody data);

    @POST("user/info")
    LiveData<ApiResponse<UserInfo>> getUserInfo(@Body RequestBody data);

    /**
     * GiftHistroyBean is used as the element type here; the list may be empty, and callers should
     * handle that.
     */
    @POST("gift/records")
    LiveData<ApiResponse<List<GiftHistroyBean>>> getGiftRecords(@Body RequestBody data);

    @POST("account/info")
    LiveData<ApiResponse<AccountInfoBean>> getAccountInfo(@Body RequestBody data);

    @POST("account/cash-out-info")
    LiveData<ApiResponse<CashOutInfoBean>> cashOutInfo(@Body RequestBody data);

    /**
     * Only a Boolean comes back, so any changed balance has to be read again through
     * getAccountInfo or cashOutInfo.
     */
    @POST("account/cash-out")
    LiveData<ApiResponse<Boolean>> cashOut(@Body RequestBody data);

    @POST("teenager/info")
    LiveData<ApiResponse<TeenAgerInfoBean>> getTeenagerInfo(@Body RequestBody data);

    @POST("teenager/operate")
    LiveData<ApiResponse<Boolean>> operateTeenager(@Body RequestBody data);

    /**
     * Parsed into the full UserInfo type, as getUserInfo is, and getRandomAvatar below does the
     * same. Gson fills only the keys the server sends, and the rest keep Java defaults.
     */
    @POST("user/random-nickname")
    LiveData<ApiResponse<UserInfo>> getRandomNickname(@Body RequestBody data);

    @POST("user/random-avatar")
    LiveData<ApiResponse<UserInfo>> getRandomAvatar(@Body RequestBody data);

    @POST("user/relation")
    LiveData<ApiResponse<UserRealationBean>> getUserRelation(@Body RequestBody data);

    @POST("auth/idcard")
    LiveData<ApiResponse<Boolean>> verifyIdCard(@Body RequestBody data);

    /**
     * The parameter is named map but, like every other method here, takes a RequestBody.
     */
    @POST("user/destroy")
    LiveData<ApiResponse<Boolean>> destroyUser(@Body RequestBody map);

    @POST("user/like")
    LiveData<ApiResponse<Boolean>> likeUser(@Body RequestBody map);

    @POST("user/chat-match")
    LiveData<ApiResponse<UserInfo>> getChatMatchUser(@Body RequestBody map);

    /**
     * Shares PriceSettingBean with getCallPriceInfo on the im path, so one bean parses both
     * responses.
     */
    @POST("user/price-info")
    LiveData<ApiResponse<PriceSettingBean>> getPriceInfo(@Body RequestBody map);

    @POST("im/call-price-info")
    LiveData<ApiResponse<PriceSettingBean>> getCallPriceInfo(@Body RequestBody map);

    @POST("im/call-pre-check")
    LiveData<ApiResponse<CheckCallPreBean>> checkCallPre(@Body RequestBody map);

    @POST("user/price-setting")
    LiveData<ApiResponse<Boolean>> setPriceSetting(@Body RequestBody map);

    @POST("im/chat-up")
    LiveData<ApiResponse<ChatUpBean>> getChatUp(@Body RequestBody map);

    @POST("award/receive")
    LiveData<ApiResponse<Boolean>> receiveAward(@Body RequestBody map);

    @POST("user/friend-list")
    LiveData<ApiResponse<List<FriendUserBean>>> getFriendList(@Body RequestBody map);

    @POST("im/call-pay-info")
    LiveData<ApiResponse<CallPayInfo>> getCallPayInfo(@Body RequestBody map);

    @POST("user/status")
    LiveData<ApiResponse<UserStatus>> getUserStatus(@Body RequestBody map);

    /**
     * Returns the same UserStatusInfoBean type as getIntimateRelation, even though the paths
     * differ.
     */
    @POST("auth/idcard-info")
    LiveData<ApiResponse<UserStatusInfoBean>> getIdCardInfo(@Body RequestBody map);

    @POST("user/relation/intimate")
    LiveData<ApiResponse<UserStatusInfoBean>> getIntimateRelation(@Body RequestBody map);

    @POST("user/switch-setting-info")
    LiveData<ApiResponse<UserSwitchSettingInfoBean>> getSwitchSettingInfo(@Body RequestBody map);

    /**
     * Pairs with getSwitchSettingInfo, which reads the settings; this write only reports success
     * as a Boolean.
     */
    @POST("user/switch-setting")
    LiveData<ApiResponse<Boolean>> setSwitchSetting(@Body RequestBody map);

    @POST("family/data-statistics")
    LiveData<ApiResponse<List<FamilyDataStatisticsBean>>> getFamilyDataStatistics(@Body RequestBody data);
}
