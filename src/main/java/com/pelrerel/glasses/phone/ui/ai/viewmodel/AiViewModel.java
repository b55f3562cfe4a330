/*
 * Backs the AI chat screen. It turns picked photos into base64 data URIs, builds a JSON chat
 * request, streams the reply over OkHttp and publishes each step through LiveData. sendMessage
 * first posts a loading placeholder that an Rx interval in subscriptions animates. The first
 * streamed chunk clears that subscription and replaces the placeholder with real content, and a
 * final code 0 response marks the end. activeCall and the photo map in AiNotUploadUtils are shared
 * across calls; cancelRequest nulls activeCall, and the stream loop and the failure callbacks use
 * this to tell a cancel from an error. History comes from one endpoint through loadMessages, which
 * merges it with a local list, and through loadHistory, which posts the parsed list as is.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.entity.AiMessage;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.SelectPhotoEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;
import com.pelrerel.glasses.phone.utils.ImageUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AiViewModel extends ViewModel {
    // 订阅管理
    public CompositeSubscription subscriptions = new CompositeSubscription();
    // LiveData用于发布消息
    public final MutableLiveData<BaseResponse<AiMessage>> messages = new MutableLiveData<>();
    /**
     * Result of loadMessages: code 1 with the merged list, where data can be null, or 1001 on
     * failure.
     */
    public final MutableLiveData<BaseResponse<List<AiQuestionEntity>>> mergedHistory = new MutableLiveData<>();
    /**
     * Result of loadHistory: code 1 with the parsed list, or 1001 when the request itself fails.
     */
    public final MutableLiveData<BaseResponse<List<AiQuestionEntity>>> history = new MutableLiveData<>();
    /**
     * Receives each SelectPhotoEntity after uploadPhotos has updated it in place; its
     * imageUploadCode is then 200, 203 or 204.
     */
    public final MutableLiveData<SelectPhotoEntity> photoUploadResult = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<String>> denounceResult = new MutableLiveData<>();

    public static final String TAG = "AiViewModel";
    /**
     * Code of the animated placeholder posted before any streamed content arrives.
     */
    private static final int CODE_AI_LOADING_PLAYER = 4;
    /**
     * Error code used by every failure response this class posts.
     */
    private static final int CODE_AI_CHAT_ERROR = 1001;

    /**
     * Volatile because it is set on the caller's thread but read and nulled on OkHttp callback
     * threads; null means no request is in flight or cancelRequest ran, and the stream loop treats
     * that as a stop signal.
     */
    public volatile Call activeCall; //当前活动的 Call 对象，用于取消请求

    /**
     * 读取图片并转为Base64
     */
    public void uploadPhotos(final List<SelectPhotoEntity> list) {
        // File reading and encoding run on the pool thread; results return through postValue, so
        // observers are called on the main thread.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < list.size(); i++) {
                    SelectPhotoEntity selectPhotoEntity = list.get(i);
                    // Entries already at 200 are skipped, so calling again with the same list only
                    // retries photos that failed or are new.
                    if (selectPhotoEntity.imageUploadCode == 200) {
                        continue;
                    }
                    NLog.d("uploadPhoto", "localMediaUri:" + selectPhotoEntity.localMediaUri);
                    if (selectPhotoEntity.fileType == null) {
                        // When the caller gave no MIME type, the ContentResolver is asked; a null
                        // answer leaves extName null, and the photo is rejected as 204 below.
                        selectPhotoEntity.fileType = App.context.getContentResolver().getType(selectPhotoEntity.localMediaUri);
                    }
                    // The name stem is the user id followed by the current milliseconds; the
                    // extension is appended only on success, so a PNG becomes the stem plus
                    // ".png".
                    String newFileName = AcountManager.getInstance().getUserId() + System.currentTimeMillis();
                    String extName = null;
                    if (selectPhotoEntity.fileType != null) {
                        // Any MIME type other than these three leaves extName null.
                        switch (selectPhotoEntity.fileType) {
                            case "image/jpeg":
                                extName = ".jpg";
                                break;
                            case "image/png":
                                extName = ".png";
                                break;
                            case "image/webp":
                                extName = ".webp";
                                break;
                        }
                    }
                    // Only JPEG, PNG and WebP are accepted. A rejected photo is reported and the
                    // loop goes on with the next one.
                    if (StringUtil.isEmpty(extName)) {
                        NLog.d("uploadPhoto", "图片上传失败,格式不正确");
                        selectPhotoEntity.imageUploadCode = 204;
                        photoUploadResult.postValue(selectPhotoEntity);
                        continue;
                    }
                    byte[] bytes = ImageUtils.readFileByBytes(selectPhotoEntity.localMediaUri, selectPhotoEntity.fileType);
                    // A null read is reported as code 203.
                    if (bytes == null) {
                        NLog.d("uploadPhoto", "图片上传失败,图片太长了");
                        selectPhotoEntity.imageUploadCode = 203;
                        photoUploadResult.postValue(selectPhotoEntity);
                        continue;
                    }
                    // Builds a data URI such as data:image/png;base64, followed by the encoded
                    // bytes; buildRequestBody later sends this string as the image url.
                    selectPhotoEntity.fileBase64 = "data:" + selectPhotoEntity.fileType + ";" +
                            "base64," + Base64.getEncoder().encodeToString(bytes);
                    // Code, name and data are set on the object the caller's list holds, and that
                    // same object is posted, so the list shows the result too.
                    selectPhotoEntity.imageUploadCode = 200;
                    selectPhotoEntity.fileName = newFileName + extName;
                    photoUploadResult.postValue(selectPhotoEntity);
                }
            }
        });
    }

    /**
     * 提交投诉
     */
    public void submitDenounce(int type, String sessionTime, String content,
                               String context, String agent, int status) {

        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("sessionTime", sessionTime);
        body.put("content", content);
        body.put("context", context);
        body.put("agent", agent);
        body.put("status", status);

        // Asynchronous Retrofit call; one of the two callbacks posts to denounceResult.
        RetrofitClient.getInstance()
                .getService(Service.class)
                .userAiDenounce(body)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<BaseResponse<String>> call, @NonNull Response<BaseResponse<String>> response) {
                        // Retrofit gives a null body for non-2xx replies, so observers can receive
                        // null here and must check for it.
                        denounceResult.postValue(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<BaseResponse<String>> call, @NonNull Throwable t) {
                        NLog.d("LogUtils", t.getMessage());
                        // A transport failure becomes a 1001 response with a fixed retry message.
                        BaseResponse<String> baseResponse = new BaseResponse<>();
                        baseResponse.code = CODE_AI_CHAT_ERROR;
                        baseResponse.message = "服务请求未响应，请稍后再试。";
                        denounceResult.postValue(baseResponse);
                    }
                });
    }

    /**
     * 构建请求体
     */
    public String buildRequestBody(Expert expert, ArrayList<SelectPhotoEntity> photoEntities,
                                   String text) {
        // Produces the JSON for the streaming endpoint: the user, source "phone", the time in
        // milliseconds as a string, an optional expert, the device location and a content array
        // with every photo first and the text last.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", AcountManager.getInstance().getUserId());
            jsonObject.put("source", "phone");
            jsonObject.put("date_time", String.valueOf(System.currentTimeMillis()));
            if (expert != null) {
                jsonObject.put("request_by_expert", expert.expert_id);
            }
            jsonObject.put("location", DeviceStatusManager.getInstance().getDeviceStatus().getLocation());
            jsonObject.put("latitude", DeviceStatusManager.getInstance().getDeviceStatus().getLatitude());
            jsonObject.put("longitude", DeviceStatusManager.getInstance().getDeviceStatus().getLongitude());
            JSONArray contentArray = new JSONArray();
            // A null or empty photo list leaves only the text item in content.
            if (photoEntities != null && !photoEntities.isEmpty()) {
                for (SelectPhotoEntity photoEntity : photoEntities) {
                    JSONObject photoObject = new JSONObject();
                    photoObject.put("type", "image_url");
                    photoObject.put("file_name", photoEntity.fileName);
                    JSONObject imageUrl = new JSONObject();
                    imageUrl.put("url", photoEntity.fileBase64);
                    photoObject.put("image_url", imageUrl);
                    contentArray.put(photoObject);
                    // Each sent photo is recorded by file name in the shared uploadPhotoMap, and a
                    // duplicate file name overwrites the earlier entry; sendMessage's callbacks
                    // clear this map on most end paths.
                    AiNotUploadUtils.getInstance().uploadPhotoMap.put(photoEntity.fileName, photoEntity.localMediaUri);
                }
            }
            JSONObject textObject = new JSONObject();
            textObject.put("type", "text");
            textObject.put("text", text);
            contentArray.put(textObject);
            jsonObject.put("content", contentArray);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked and propagates out of sendMessage before the
            // HTTP call is created.
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    /**
     * 取消当前请求
     */
    public void cancelRequest() {
        // The animation is stopped first. The call is cancelled and nulled only when one exists
        // and is not already cancelled, and the stream loop and onFailure check for that null.
        clearSubscriptions();
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    /**
     * Clears the composite rather than unsubscribing it, so it keeps accepting new subscriptions;
     * any exception is printed and swallowed.
     */
    public final void clearSubscriptions() {
        try {
            subscriptions.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the part of the second list that the first list does not yet hold, matching items by
     * content and timestamp. If either list is null or empty, the second list is returned
     * unchanged, and null is returned when both first items match.
     */
    public final List mergeHistory(List historyApi, List hisConversations) {
        List messages = null;
        if (historyApi != null && !historyApi.isEmpty() && hisConversations != null && !hisConversations.isEmpty()) {
            AiQuestionEntity aiHisFistMessage = (AiQuestionEntity) hisConversations.get(0);
            AiQuestionEntity aiApiFirstMessage = (AiQuestionEntity) historyApi.get(0);
            int index = -1;
            if (StringUtil.areStringsEqual(aiApiFirstMessage.content, aiHisFistMessage.content) && aiApiFirstMessage.timestamp == aiHisFistMessage.timestamp) {
                return null;
            } else {
                // Looks for the second list's first item in the first list; when nothing matches,
                // index ends at size - 1.
                for (int i = 0; i < historyApi.size(); i++) {
                    AiQuestionEntity aiApiMessage = (AiQuestionEntity) historyApi.get(i);
                    if (StringUtil.areStringsEqual(aiApiMessage.content, aiHisFistMessage.content) && aiApiMessage.timestamp == aiHisFistMessage.timestamp) {
                        index = i;
                        NLog.d(TAG, "找到第一条一样第数据:" + i + " i:" + index);
                        break;
                    }
                    // 未找到时停在最后一条
                    index = i;
                }

                // size - index is the number of items from the match to the end of the first list,
                // and that many leading items of the second list are skipped. Example: a first
                // list of 5 with the match at index 2 gives 3, so with a second list of 6, items 3
                // to 5 are kept. With no match, index 4 gives 1, so only the second list's first
                // item is skipped.
                int messagesStartIndex = historyApi.size() - index;
                // If the start lies past the end of the second list, messages stays null and null
                // is returned; a start equal to its size gives an empty list.
                if (messagesStartIndex <= hisConversations.size()) {
                    // subList is a view, so the removal below also removes that item from the list
                    // passed in as the second argument.
                    messages = hisConversations.subList(messagesStartIndex, hisConversations.size());
                    if (messages.size() > 0) {
                        AiQuestionEntity aiHisLastMessage = (AiQuestionEntity) messages.get(0);
                        AiQuestionEntity aiApiLastMessage = (AiQuestionEntity) historyApi.get(historyApi.size() - 1);
                        // Drops the first kept item when it equals the first list's last item, so
                        // a message present in both lists is not returned twice.
                        if (StringUtil.areStringsEqual(aiHisLastMessage.content, aiApiLastMessage.content) && aiHisLastMessage.timestamp == aiApiLastMessage.timestamp) {
                            messages.remove(0);
                        }
                    }
                }
                return messages;
            }
        } else {
            return hisConversations;
        }
    }

    /**
     * 发送消息并处理响应
     */
    public void sendMessage(String text, Expert expert, ArrayList<SelectPhotoEntity> photoEntities) {
        // Stops the animation of an earlier send; an earlier activeCall is not cancelled here but
        // is replaced below, and its callbacks then see that it is no longer the active call.
        clearSubscriptions();
        BaseResponse<AiMessage> baseResponse = new BaseResponse();
        baseResponse.isSuccess = true;
        // The placeholder is posted once right away with one dot; every tick then reuses the same
        // response and message objects.
        baseResponse.code = CODE_AI_LOADING_PLAYER;
        AiMessage aiLoadingMessage = new AiMessage();
        String loadingText = App.context.getString(R.string.ai_loading);
        aiLoadingMessage.content = loadingText + ".";
        baseResponse.data = aiLoadingMessage;
        messages.postValue(baseResponse);
        // Ticks every 500 ms on the io scheduler: tick 0 gives one dot, 1 two dots, 2 three dots
        // and 3 one dot again, until the first chunk, an error or a cancel clears subscriptions.
        Subscription subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        tick -> animateLoading(aiLoadingMessage, loadingText, baseResponse, tick),
                        Throwable::printStackTrace
                );
        subscriptions.add(subscription);
        String request = buildRequestBody(expert, photoEntities, text);
        NLog.d(TAG, "请求参数" + request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        Request httpRequest = new Request.Builder()
                .url(NetServiceConfiguration.getAiUrl("/ai/gpt-stream"))
                .post(requestBody)
                .addHeader("client_local_time", TimeUtil.getBackportTime())
                .build();
        Call call = RetrofitClient.getInstance().getmOkHttpClient().newCall(httpRequest);
        // Stored before enqueue so cancelRequest can reach it; the callbacks compare against it to
        // learn whether a newer send has replaced this call.
        activeCall = call;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs for both network errors and cancels. The map and the animation are cleared,
                // and an error posted, only when this call was not cancelled.
                if (!call.isCanceled()) {// 如果是因为取消而失败，不更新UI
                    AiNotUploadUtils.getInstance().uploadPhotoMap.clear();
                    clearSubscriptions();
                    NLog.e(TAG, e.getMessage());
                    BaseResponse<AiMessage> baseResponse = new BaseResponse();
                    baseResponse.code = CODE_AI_CHAT_ERROR;
                    baseResponse.message = "服务请求未响应，请稍后再试。";
                    messages.postValue(baseResponse);
                } else {
                    // After a cancel, the map is cleared only if no newer call has been set, so a
                    // send started right after the cancel keeps its photos.
                    if (AiViewModel.this.activeCall == null) {
                        AiNotUploadUtils.getInstance().uploadPhotoMap.clear();
                    }
                    NLog.d(TAG, "请求已取消");
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // A non-2xx reply goes to the else branch; a 2xx body is read line by line as a
                // stream.
                if (response.isSuccessful()) {
                    BufferedReader reader;
                    // try-with-resources closes the body on every path, including the break and
                    // exceptions.
                    try (ResponseBody responseBody = response.body()) {
                        if (responseBody != null) {
                            reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
                            String line;
                            // Holds the first non-null expert seen in the stream; each chunk
                            // response carries it as expertId.
                            String chatAgentId = null;
                            while ((line = reader.readLine()) != null) {
                                // 检查是否已取消
                                if (activeCall == null || activeCall.isCanceled()) {
                                    // Checked once per line, so a cancel takes effect before the
                                    // next line; after the break, the end marker below is still
                                    // posted.
                                    break;
                                }
                                // 分割一行中连续的多个JSON对象
                                String[] jsonObjects = line.split("(?<=\\})\\s*(?=\\{)");

                                // The split keeps the braces with each part: a line {"a":1}
                                // {"b":2} yields {"a":1} and {"b":2}, and each is parsed on its
                                // own.
                                for (String jsonStr : jsonObjects) {
                                    jsonStr = jsonStr.trim();
                                    if (!jsonStr.isEmpty()) {
                                        NLog.d(TAG, "接收聊天数据:" + jsonStr);
                                        // A string Gson cannot parse throws and ends the whole
                                        // stream in the catch below.
                                        AiMessage aiMessage = new Gson().fromJson(jsonStr, AiMessage.class);
                                        // Chunks whose control contains the flashstore tag hand
                                        // their control_data to AiNotUploadUtils along with the
                                        // current time.
                                        if (aiMessage.control != null && aiMessage.control.contains("<flashstore>")) {
                                            AiNotUploadUtils.getInstance().uploadCloudMedia(aiMessage.control_data, System.currentTimeMillis());
                                        }
                                        if (chatAgentId == null) {
                                            chatAgentId = aiMessage.expert;
                                        }
                                        // 更新UI
                                        clearSubscriptions();
                                        BaseResponse<AiMessage> baseResponse = new BaseResponse();
                                        baseResponse.isSuccess = true;
                                        // Code 2 marks a streamed chunk, and each chunk is posted
                                        // as its own response.
                                        baseResponse.code = 2;
                                        baseResponse.data = aiMessage;
                                        baseResponse.expertId = chatAgentId;
                                        messages.postValue(baseResponse);
                                    }
                                }

                                // Pauses 100 ms after each line; an interrupt ends up in the catch
                                // below.
                                Thread.sleep(100);
                            }
                            // Code 0 with no data marks the end of the stream; it is posted both
                            // when the body is fully read and when the loop broke on a cancel.
                            BaseResponse<AiMessage> baseResponse = new BaseResponse();
                            baseResponse.isSuccess = true;
                            baseResponse.code = 0;
                            messages.postValue(baseResponse);
                            reader.close();
                            AiNotUploadUtils.getInstance().uploadPhotoMap.clear();
                        }
                    } catch (Exception e) {
                        // Covers read, parse and sleep errors. The photo map is cleared unless a
                        // newer call holds it, and an error is posted only when this call was not
                        // cancelled.
                        NLog.d(TAG, "接收聊天数据失败：" + e);
                        // The map is cleared only when no call or this same call is active, so a
                        // newer send's photos stay registered.
                        if (AiViewModel.this.activeCall == null || AiViewModel.this.activeCall == call) {
                            AiNotUploadUtils.getInstance().uploadPhotoMap.clear();
                        }
                        // 如果是因为取消而失败，不更新UI
                        if (call.isCanceled()) {
                            NLog.e(TAG, "主动取消请求");
                        } else {
                            clearSubscriptions();
                            BaseResponse<AiMessage> baseResponse = new BaseResponse();
                            baseResponse.code = CODE_AI_CHAT_ERROR;
                            baseResponse.message = "服务请求未响应，请稍后再试。";
                            messages.postValue(baseResponse);
                        }
                    }

                } else {
                    // For a non-2xx reply the map is cleared, the response is closed and the
                    // server's status message is posted with code 1001.
                    AiNotUploadUtils.getInstance().uploadPhotoMap.clear();
                    NLog.d(TAG, "请求失败: " + response.message());
                    response.close();
                    clearSubscriptions();
                    BaseResponse<AiMessage> baseResponse = new BaseResponse();
                    baseResponse.isSuccess = false;
                    baseResponse.code = CODE_AI_CHAT_ERROR;
                    baseResponse.message = response.message();
                    messages.postValue(baseResponse);
                }
                // Every response path ends with activeCall set to null if it still holds this call.
                if (activeCall == call) {
                    activeCall = null;
                }
            }

        });
    }

    /**
     * 加载聊天记录
     */
    public void loadMessages(int start, int counts, List<AiQuestionEntity> hisConversations, String expertId) {
        // Builds the same query body as loadHistory; expert is left out when expertId equals
        // "<root>".
        Map<String, Object> body = new HashMap<>();
        body.put("start", start);
        body.put("count", counts);
        body.put("user_id", AcountManager.getInstance().getUserId());
        if (!"<root>".equals(expertId)) {
            body.put("expert", expertId);
        }
        RetrofitClient.getInstance()
                .getService(Service.class)
                .getAiListMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-messages"), body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                        try {

                            // parseMessages throws on a body that is not a JSON array, and the
                            // catch turns that into 1001.
                            List<AiQuestionEntity> messages = parseMessages(response.body());
                            if (messages == null || messages.isEmpty()) {
                                BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                                // An empty server result posts code 1 with null data, not an
                                // error.
                                baseResponse.code = 1;
                                mergedHistory.postValue(baseResponse);
                            } else {
                                // The local list goes first and the parsed server list second, so
                                // the result is the server messages not yet held locally; it can
                                // be null, and null is then posted as data.
                                List list = mergeHistory(hisConversations, messages);
                                BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                                baseResponse.code = 1;
                                baseResponse.data = list;
                                mergedHistory.postValue(baseResponse);
                            }
                        } catch (Exception e) {
                            NLog.e(TAG, e.getMessage());
                            BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                            baseResponse.code = CODE_AI_CHAT_ERROR;
                            mergedHistory.postValue(baseResponse);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                        baseResponse.code = CODE_AI_CHAT_ERROR;
                        mergedHistory.postValue(baseResponse);
                    }
                });
    }

    public MutableLiveData<BaseResponse<List<AiQuestionEntity>>> getHistory() {
        return history;
    }

    /**
     * 加载角色聊天数据
     */
    public void loadHistory(int start, int counts, String expertId) {
        Map<String, Object> body = new HashMap<>();
        body.put("start", start);
        body.put("count", counts);
        body.put("user_id", AcountManager.getInstance().getUserId());
        if (!"<root>".equals(expertId)) {
            body.put("expert", expertId);
        }
        RetrofitClient.getInstance()
                .getService(Service.class)
                .getAiListMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-messages"), body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
                        try {
                            // A parse error here is only logged, and nothing is posted to history
                            // in that case.
                            List<AiQuestionEntity> messages = parseMessages(response.body());
                            BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                            baseResponse.code = 1;
                            baseResponse.data = messages;
                            history.postValue(baseResponse);
                        } catch (Exception e) {
                            NLog.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
                        BaseResponse<List<AiQuestionEntity>> baseResponse = new BaseResponse<>();
                        baseResponse.code = CODE_AI_CHAT_ERROR;
                        history.postValue(baseResponse);
                    }
                });
    }


    /**
     * Only this getter narrows the type to read-only LiveData; the other getters return the
     * mutable objects.
     */
    public LiveData<BaseResponse<AiMessage>> getMessages() {
        return messages;
    }

    public MutableLiveData<BaseResponse<List<AiQuestionEntity>>> getMergedHistory() {
        return mergedHistory;
    }

    public MutableLiveData<SelectPhotoEntity> getPhotoUploadResult() {
        return photoUploadResult;
    }

    public MutableLiveData<BaseResponse<String>> getDenounceResult() {
        return denounceResult;
    }

    /**
     * 解析消息的辅助方法
     */
    public List parseMessages(String jsonString) throws JSONException {
        JSONArray messagesArray = new JSONArray(jsonString);
        List<AiQuestionEntity> parsedMessages = new ArrayList<>();
        for (int i = 0; i < messagesArray.length(); i++) {
            JSONObject aiMessage = messagesArray.getJSONObject(i);
            NLog.d(TAG, "aiMessage:" + aiMessage.toString());
            AiQuestionEntity messageInfo = new AiQuestionEntity();
            messageInfo.role = aiMessage.optString("role");
            messageInfo.timestamp = aiMessage.optLong("timestamp", 0);
            if (aiMessage.has("content")) {
                Object contentObj = aiMessage.get("content");
                if (contentObj instanceof String) {
                    // 如果 content 是字符串，直接赋值
                    messageInfo.content = (String) contentObj;
                } else if (contentObj instanceof JSONArray) {
                    // 如果 content 是 JSONArray，进一步解析
                    JSONArray contentArray = (JSONArray) contentObj;
                    for (int j = 0; j < contentArray.length(); j++) {
                        JSONObject contentItem = contentArray.getJSONObject(j);
                        String type = contentItem.optString("type", "unknown");
                        // When several text items exist, the last one wins.
                        if ("text".equals(type)) {
                            messageInfo.content = contentItem.optString("text", "");
                        } else if ("image_url".equals(type)) {
                            JSONObject imageUrlObj = contentItem.optJSONObject("image_url");
                            if (imageUrlObj != null) {
                                // Image urls and oss paths are joined with ';' in item order, so
                                // two images give "u1;u2" and "p1;p2"; a missing oss_path adds an
                                // empty part.
                                if (messageInfo.imageUrl == null) {
                                    messageInfo.imageUrl = imageUrlObj.optString("url", "");
                                } else {
                                    messageInfo.imageUrl = messageInfo.imageUrl + ";" + imageUrlObj.optString("url", "");
                                }
                                if (messageInfo.file_path == null) {
                                    messageInfo.file_path = imageUrlObj.optString("oss_path", "");
                                } else {
                                    messageInfo.file_path = messageInfo.file_path + ";" + imageUrlObj.optString("oss_path", "");
                                }
                            }
                        }
                    }
                }
            }
            if (aiMessage.has("expert")) {
                messageInfo.expert = aiMessage.optString("expert");
                // Only voicemaster content goes through StringUtil.replaceTimeSpace, and only when
                // some text was found.
                if ("<voicemaster>".equals(messageInfo.expert) && messageInfo.content != null) {
                    messageInfo.content = StringUtil.replaceTimeSpace(messageInfo.content);
                }
            }
            if (aiMessage.has("voice_id")) {
                messageInfo.voice_id = aiMessage.optString("voice_id");
            }
            if (aiMessage.has("voice_url")) {
                messageInfo.voice_url = aiMessage.optString("voice_url");
            }
            if (aiMessage.has("location")) {
                messageInfo.location = aiMessage.optString("location");
            }
            if (aiMessage.has("translations")) {
                // getJSONObject throws when translations is not an object, and that aborts the
                // whole parse.
                JSONObject translations = aiMessage.getJSONObject("translations");
                // Each key is copied with its value turned into a string by optString.
                translations.keys().forEachRemaining(key -> putTranslation(translations, messageInfo, key));
            }
            if (aiMessage.has("summaries")) {
                JSONObject summaries = aiMessage.getJSONObject("summaries");
                summaries.keys().forEachRemaining(key -> putSummary(summaries, messageInfo, key));
            }
            parsedMessages.add(messageInfo);
        }
        return parsedMessages;
    }

    /**
     * Writes into the entity's translations map, which must already exist on AiQuestionEntity.
     */
    public static void putTranslation(JSONObject translations, AiQuestionEntity messageInfo, String key) {
        // 处理每个键值对
        messageInfo.translations.put(key, translations.optString(key));
    }

    /**
     * Works like putTranslation but writes into summarizes, while the JSON key is summaries.
     */
    public static void putSummary(JSONObject summaries, AiQuestionEntity messageInfo, String key) {
        // 处理每个键值对
        messageInfo.summarizes.put(key, summaries.optString(key));
    }

    /**
     * Picks the dot count from tick modulo 3 and reposts the same response object; the cast comes
     * after the modulo, so large tick values still map to 0, 1 or 2.
     */
    public final void animateLoading(AiMessage loadingMessage, String loadingText, BaseResponse<AiMessage> response, Long tick) {
        switch ((int) (tick % 3)) {
            case 1:
                loadingMessage.content = loadingText + "..";
                break;
            case 2:
                loadingMessage.content = loadingText + "...";
                break;
            default:
                loadingMessage.content = loadingText + ".";
        }
        response.data = loadingMessage;
        messages.postValue(response);
    }
}
