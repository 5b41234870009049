package com.alritec.module_base.constants;

import com.alritec.module_base.R;
import com.alritec.module_network.config.ApiEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed addresses the app opens (head-frame files and the web pages the server hosts), and the
 * result faces of the two dice emoji (ids 1 and 2), indexed by result.
 */
public class EmojiResources {
    public static final String DRESS_URL_PREFIX = ApiEnvironment.BASE_URL + "files/dress/";
    public static final String RANK_URL = ApiEnvironment.BASE_URL + "h5/rank.html";
    public static final String ABOUT_URL = ApiEnvironment.BASE_URL + "h5/about.html";
    public static final String ABOUT_DETAIL_URL = ApiEnvironment.BASE_URL + "h5/about-detail.html";

    public static final List<Integer> EMOJI_ONE_RESULT_IMAGES = Arrays.asList(R.drawable.room_emoji_one_result_0,
            R.drawable.room_emoji_one_result_1, R.drawable.room_emoji_one_result_2, R.drawable.room_emoji_one_result_3,
            R.drawable.room_emoji_one_result_4, R.drawable.room_emoji_one_result_5);
    public static final List<Integer> EMOJI_TWO_RESULT_IMAGES = Arrays.asList(R.drawable.room_emoji_two_result_0,
            R.drawable.room_emoji_two_result_1, R.drawable.room_emoji_two_result_2, R.drawable.room_emoji_two_result_3,
            R.drawable.room_emoji_two_result_4, R.drawable.room_emoji_two_result_5, R.drawable.room_emoji_two_result_6,
            R.drawable.room_emoji_two_result_7, R.drawable.room_emoji_two_result_8);
}
