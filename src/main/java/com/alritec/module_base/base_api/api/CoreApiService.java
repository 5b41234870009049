/*
 * Retrofit calls for one lottery's flow: read the account, buy draw chances, draw, then read the
 * prize pool, the rank lists and the prize records. Each call takes a caller-built JSON body. Each
 * returns ApiResponse inside LiveData, so callers observe the result.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.GetLotteryAccountBean;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordAllBean;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_api.res_data.LotteryRankBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Lottery endpoints (ApiServiceProvider.getApiService()); the body's type names the lottery. */
public interface CoreApiService {

    @POST("lottery/account")
    LiveData<ApiResponse<GetLotteryAccountBean>> getLotteryAccount(@Body RequestBody data);

    /**
     * Answers the same bean type as getLotteryAccount, rather than a plain success flag.
     */
    @POST("lottery/buy")
    LiveData<ApiResponse<GetLotteryAccountBean>> buyLottery(@Body RequestBody data);

    /**
     * Answers a list with one entry per gift drawn, each with its count and coin value.
     */
    @POST("lottery/draw")
    LiveData<ApiResponse<List<LotteryDrawBean>>> drawLottery(@Body RequestBody data);

    /**
     * Lists the pool of the lottery named in the body, each gift with its coin value.
     */
    @POST("lottery/jet-pot")
    LiveData<ApiResponse<List<LotteryJetPotBean>>> getLotteryJetPot(@Body RequestBody data);

    /**
     * Today's and yesterday's rankings come back together in one reply.
     */
    @POST("lottery/rank")
    LiveData<ApiResponse<LotteryRankBean>> getLotteryRank(@Body RequestBody data);

    /**
     * Only the caller's own prizes; the rows carry no winner.
     */
    @POST("lottery/award-record")
    LiveData<ApiResponse<List<LotteryAwardRecordBean>>> getLotteryAwardRecord(@Body RequestBody data);

    /**
     * Prizes of every user. Each row names the winner, the lottery and the draw count.
     */
    @POST("lottery/award-record-all")
    LiveData<ApiResponse<List<LotteryAwardRecordAllBean>>> getLotteryAwardRecordAll(@Body RequestBody data);
}
