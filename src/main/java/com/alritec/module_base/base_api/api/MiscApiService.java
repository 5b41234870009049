/*
 * Retrofit calls for voice rooms, from entering and leaving to rooms for the home feed, room
 * games, the mic countdown, the user list, red packets and charm rankings. Every call takes a
 * caller-built JSON body. Many answer only a Boolean, and others answer room or list beans.
 */
package com.alritec.module_base.base_api.api;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.CharmValueBean;
import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Room endpoints (ApiServiceProvider.getRoomService()). */
public interface MiscApiService {

    /**
     * Answers RoomInfo, including the caller's role in the room.
     */
    @POST("room/enter")
    LiveData<ApiResponse<RoomInfo>> enterRoom(@Body RequestBody data);

    /**
     * Answers only a Boolean, with no room data.
     */
    @POST("room/leave")
    LiveData<ApiResponse<Boolean>> leaveRoom(@Body RequestBody data);

    /**
     * Three room lists, one per banner, come back in a single reply.
     */
    @POST("room/top-recommend")
    LiveData<ApiResponse<HomeTopRecommendBean>> getTopRecommend(@Body RequestBody data);

    /**
     * Answers the same RoomInfo type as enterRoom.
     */
    @POST("room/random")
    LiveData<ApiResponse<RoomInfo>> getRandomRoom(@Body RequestBody data);

    @POST("room/recommend")
    LiveData<ApiResponse<List<RoomItemInfo>>> getRecommendRooms(@Body RequestBody data);

    /**
     * operateGameSeat, selectGame, setMicCountDown and sendRedPacket each answer only a Boolean.
     */
    @POST("room/game-seat")
    LiveData<ApiResponse<Boolean>> operateGameSeat(@Body RequestBody data);

    @POST("room/game-select")
    LiveData<ApiResponse<Boolean>> selectGame(@Body RequestBody data);

    @POST("room/game-list")
    LiveData<ApiResponse<List<GameItemBean>>> getGameList(@Body RequestBody data);

    @POST("room/mic-countdown")
    LiveData<ApiResponse<Boolean>> setMicCountDown(@Body RequestBody data);

    /**
     * One list of users per call; any paging fields go in the body.
     */
    @POST("room/users")
    LiveData<ApiResponse<List<RoomUserListBean>>> getRoomUserList(@Body RequestBody data);

    @POST("room/red-packet")
    LiveData<ApiResponse<Boolean>> sendRedPacket(@Body RequestBody data);

    /** Who gave the user (userId) charm in the room (roomId), largest first. */
    @POST("room/charm-list")
    LiveData<ApiResponse<List<CharmValueBean>>> getCharmList(@Body RequestBody data);
}
