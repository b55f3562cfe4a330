package com.pelrerel.glasses.phone.network;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.UserEntity;

/**
 * Every server address the app uses, built from one setting: the string resource server_url
 * shipped with the app. Tests and the start command set serverUrl to the server stand-in before
 * the first request (RetrofitClient reads getBaseUrl() once).
 */
public class NetServiceConfiguration {

    /**
     * When set, used in place of the server_url resource.
     */
    public static String serverUrl;

    /**
     * "scheme://host[:port]" without a trailing slash; callers append paths that start with "/".
     */
    public static String getBaseUrl() {
        String url = serverUrl != null ? serverUrl : App.context.getString(R.string.server_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getCloudUrl() {
        return getBaseUrl();
    }

    public static String getAiUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * The speech to text web socket; the caller appends the query.
     */
    public static String getAsrUrl() {
        return getBaseUrl().replaceFirst("^http", "ws") + "/ai/asr";
    }

    /**
     * Object storage root; the caller appends userId + "/audios/...".
     */
    public static String getOssUrl() {
        return getBaseUrl() + "/oss/";
    }

    public static String getShopUrl() {
        return getBaseUrl() + "/h5/shop.html";
    }

    /**
     * The check-in page, for the signed-in user.
     */
    public static String getClockInUrl() {
        UserEntity user = AcountManager.getInstance().getUser();
        return getBaseUrl() + "/h5/cardRecord.html?userId=" + user.userId + "&mobile=" + user.mobile + "&sessionId=" + user.sessionId;
    }

    public static String getXieyieUrl() {
        return getBaseUrl() + "/h5/agreement.html";
    }

    public static String getYinsiUrl() {
        return getBaseUrl() + "/h5/privacy.html";
    }

    public static String getH5Command() {
        return getBaseUrl() + "/h5/command.html";
    }
}
