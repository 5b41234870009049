package com.alritec.module_base.constants;

import com.alritec.module_network.config.ApiEnvironment;

/** Fixed addresses the app opens: head-frame files and the web pages the server hosts. */
public class EmojiResources {
    public static final String DRESS_URL_PREFIX = ApiEnvironment.BASE_URL + "files/dress/";
    public static final String RANK_URL = ApiEnvironment.BASE_URL + "h5/rank.html";
    public static final String ABOUT_URL = ApiEnvironment.BASE_URL + "h5/about.html";
    public static final String ABOUT_DETAIL_URL = ApiEnvironment.BASE_URL + "h5/about-detail.html";
}
