/*
 * Declares the app's HTTP endpoints for Retrofit, covering phone and email accounts, device
 * binding, synced settings, notices, update checks and cloud storage. Fixed paths start with a
 * slash, so Retrofit resolves them against the host of the base URL and drops any path the base
 * URL has. Methods marked @Url instead take a caller-supplied address, and a full URL there
 * replaces the base URL entirely. Most return a Call for the caller to execute or enqueue; one
 * cloud download returns an RxJava Observable.
 */
package com.pelrerel.glasses.phone.network.http;

import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.entity.CloudMediaInfoEntity;
import com.pelrerel.glasses.phone.entity.CloudMediaListEntity;
import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;
import com.pelrerel.glasses.phone.entity.CloudQuickNoteListEntity;
import com.pelrerel.glasses.phone.entity.CloudUserSpaceEntity;
import com.pelrerel.glasses.phone.entity.ConfigInfoEntity;
import com.pelrerel.glasses.phone.entity.ConfigItem;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RefreshToken;
import com.pelrerel.glasses.phone.entity.RegisterExpert;
import com.pelrerel.glasses.phone.entity.SmsCodeEntity;
import com.pelrerel.glasses.phone.entity.SysNotifycation;
import com.pelrerel.glasses.phone.entity.UpdateEntity;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.entity.VoiceToTex;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface Service {

    /**
     * Gson turns Map bodies into a JSON object, so each caller chooses the field names the server
     * expects; nothing here declares them. Replies are parsed into BaseResponse with the user as
     * payload.
     */
    @POST("/api/api/auth/login")
    Call<BaseResponse<UserEntity>> login(@Body Map<String, String> map);

    @POST("/api/api/auth/loginByCode")
    Call<BaseResponse<UserEntity>> loginByCode(@Body Map<String, String> map);
    @POST("/api/api/auth/register")
    Call<BaseResponse<UserEntity>> register(@Body Map<String, String> map);

    @POST("/api/api/auth/resetPassword")
    Call<BaseResponse<UserEntity>> forgotPassword(@Body Map<String, String> map);

    @POST("/api/api/common/msg")
    Call<BaseResponse<SmsCodeEntity>> getsmsCode(@Body Map<String, String> map);

    /**
     * When the account manager reports a login, HeaderInterceptor sets its own sessionId header
     * after Retrofit builds the request, which replaces the value passed here.
     */
    @POST("/api/api/user/updateAccount")
    Call<BaseResponse<UserEntity>> updateAccount(@Header("sessionId")String sessionId,
                                                 @Body Map<String, String> map);

    @POST("/api/api/user/exitUser")
    Call<BaseResponse<String>> exitUser(@Header("sessionId")String sessionId,
                                        @Body Map<String, String> map);

    @POST("/api/api/user/logout")
    Call<BaseResponse<String>> logout(@Header("sessionId") String sessionId);

    /**
     * The device calls take no sessionId parameter and depend on the headers HeaderInterceptor
     * adds while logged in.
     */
    @POST("/api/api/device/bind")
    Call<BaseResponse<String>> bindDevice(@Body Map<String, String> map);
    @POST("/api/api/device/unBind")
    Call<BaseResponse<String>> unBindDevice(@Body Map<String, String> map);

    @POST("/api/api/device/bindList")
    Call<BaseResponse<List<BindDeviceInfo>>> bindDeviceList();

    /**
     * String[] is not a scalar type, so the Scalars converter passes it on to Gson, which writes a
     * JSON array of the given strings.
     */
    @POST("/api/api/config/getList")
    Call<BaseResponse<List<ConfigItem>>> getConfig(@Body String [] configs);

    @POST("/api/api/config/saveList")
    Call<BaseResponse> saveConfig(@Body List<ConfigItem> config);

    @POST("/api/api/appNotice/list")
    Call<BaseResponse<List<SysNotifycation>>> getSysNotifycation(@Body Map<String, String> map);

    /**
     * The reply is parsed directly into Expert, without the BaseResponse wrapper used by the
     * fixed-path calls.
     */
    @POST
    Call<Expert> getExpertsMeta(@Url String url, @Body Map<String, String> map);

    /**
     * Call<Void> discards the response body; the caller sees only the status and headers.
     */
    @POST
    Call<Void> registerExperts(@Url String url, @Body RegisterExpert experts);

    @POST
    Call<Void> removeExperts(@Url String url, @Body Map<String, String> map);

    @POST
    Call<ResponseBody> getMyExperts(@Url String url, @Body Map<String, String> map);

    @POST
    Call<BaseResponse> updateExpertsOption(@Url String url, @Body Map<String, String> map);

    @POST("/api/api/common/email")
    Call<BaseResponse<SmsCodeEntity>> getEmailCode(@Body Map<String, String> map);

    @POST("/api/api/email/register")
    Call<BaseResponse<UserEntity>> emailRegister(@Body Map<String, String> map);

    @POST("/api/api/email/login")
    Call<BaseResponse<UserEntity>> emailLogin(@Body Map<String, String> map);

    @POST("/api/api/email/resetPassword")
    Call<BaseResponse<UserEntity>> forgotEmailPassword(@Body Map<String, String> map);

    @POST("/api/api/email/changeEmail")
    Call<BaseResponse<String>> updateEmailAccount(@Body Map<String, String> map);

    /**
     * String replies go through the Scalars converter, so the caller gets the raw text and parses
     * it itself.
     */
    @POST
    Call<String> getAiMessage(@Url String url, @Body Map<String, String> map);
    @POST
    Call<String> getAiListMessage(@Url String url, @Body Map<String, Object> map);

    @POST
    Call<String> removeUserMessage(@Url String url, @Body Map<String, Object> map);

    /**
     * The raw Map allows mixed value types; Gson writes each value by its runtime type.
     */
    @POST
    Call<ResponseBody> recordActivity(@Url String url, @Body Map map);

    @POST
    Call<String> getUserCosts(@Url String url, @Body Map<String, String> map);

    /**
     * The user_id query parameter is appended to the caller's URL, and the note is sent as a
     * multipart form.
     */
    @POST
    Call<ResponseBody> saveQuickNote(@Url String url,
                                     @Query("user_id") String user_id,
                                     @Body MultipartBody multipartBody);

    @POST
    Call<ResponseBody> delQuickNote(@Url String url,
                                     @Query("user_id") String user_id,
                                     @Body MultipartBody multipartBody);

    @POST
    Call<VoiceToTex> voiceToText(@Url String url, @Body Map<String, String> map);

    /**
     * Object values let non-string fields such as numbers keep their JSON type.
     */
    @POST("/api/api/common/check")
    Call<BaseResponse<UpdateEntity>> checkUpdate(@Body Map<String, Object> map);
    @POST("/api/api/auth/refreshToken")
    Call<RefreshToken> refreshToken(@Body Map<String, String> map);

    @POST("/api/api/userAiDenounce")
    Call<BaseResponse<String>> userAiDenounce(@Body Map<String, Object> map);

    /**
     * Cloud storage paths have no /api prefix. The date-time, resource-type and filename headers,
     * plus a user_id query, select the object. The Observable is cold: no request is sent until
     * something subscribes to it.
     */
    @GET("/wangpan/get_object")
    Observable<ResponseBody> downloadCloudMedia(@Header("date-time") String dateTime,
                                                @Header("resource-type") String resourceType,
                                                @Header("filename") String filename,
                                                @Query("user_id") String query);

    /**
     * Sends the same request as downloadCloudMedia, but returns a Call for direct execution.
     */
    @GET("/wangpan/get_object")
    Call<ResponseBody> downloadAllCloudMedia(@Header("date-time") String dateTime,
                                             @Header("resource-type") String resourceType,
                                             @Header("filename") String filename,
                                             @Query("user_id") String query);

    /**
     * Sends a GET to any caller-supplied URL; the caller must read and close the raw ResponseBody.
     */
    @GET
    Call<ResponseBody> downXhsImagesToAlbum(@Url String url);

    /**
     * Shares its path with uploadMedia below; this one parses the JSON reply into
     * CloudMediaUploadEntity, while uploadMedia leaves the body raw.
     */
    @POST("/wangpan/put_object")
    Call<CloudMediaUploadEntity> uploadCloudMedia(@Query("user_id") String query,
                                                  @Body MultipartBody requestBody);

    @POST("/wangpan/put_object")
    Call<ResponseBody> uploadMedia(@Query("user_id") String query, @Body MultipartBody requestBody);

    /**
     * Uses the same path as saveConfig, but the prebuilt RequestBody is sent unconverted. When the
     * user is logged in, HeaderInterceptor replaces the explicit sessionId header.
     */
    @POST("/api/api/config/saveList")
    Call<BaseResponse<String>> configSave(@Header("sessionId") String user_id, @Body RequestBody requestBody);

    /**
     * Counterpart of getConfig on the same path; it takes a caller-built body and types the items
     * as ConfigInfoEntity.
     */
    @POST("/api/api/config/getList")
    Call<BaseResponse<List<ConfigInfoEntity>>> configGet(@Header("sessionId") String user_id, @Body RequestBody requestBody);

    //根据文件名称查询云空间媒体详细
    @GET
    Call<CloudMediaInfoEntity> getCloudMediaInfo(@Url String baseUrl, @Header("date-time") String date,
                                                 @Header("resource-type") String type, @Header("filename") String fileName,
                                                 @Query("user_id") String user_id);
    // 获取所有媒体资源列表
    @GET
    Call<CloudMediaListEntity> getCloudMediaList(@Url String baseUrl, @Header("resource-type") String type,
                                                 @Header("filters") String filters,
                                                 @Query("user_id") String user_id);
    //通过时间戳获取媒体列表
    @GET
    Call<CloudMediaListEntity> getMoreCloudMediaList(@Url String baseUrl, @Header("resource-type") String type,
                                                     @Header("filters") String filters,
                                                     @Header("date-time") String timestamp,
                                                     @Header("max-objects") int maxObjects,
                                                     @Query("user_id") String user_id);
    // 获取用户存储空间使用情况
    @GET
    Call<CloudUserSpaceEntity> getUserSpace(@Url String baseUrl, @Header("date-time") String date,
                                            @Query("user_id") String user_id);

    //删除指定媒体资源
    @HTTP(method = "DELETE", hasBody = true)
    Call<CloudMediaUploadEntity> deleteCloudMedia(@Url String baseUrl, @Query("user_id") String user_id, @Body MultipartBody requestBody);

    // 获取所有快记列表
    @GET
    Call<CloudQuickNoteListEntity> getQuickNoteList(@Url String baseUrl, @Header("start") int start,
                                                    @Header("max-count") int maxCount,
                                                    @Query("user_id") String user_id);
}
