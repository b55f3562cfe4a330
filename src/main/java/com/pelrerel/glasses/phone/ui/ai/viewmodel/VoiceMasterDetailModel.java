/*
 * Backs a voice-record detail screen by loading expert metadata, deleting a stored user message,
 * and streaming AI summaries and translations from the gpt-stream endpoint. Metadata goes through
 * the Retrofit service; the other three calls use the shared OkHttp client directly and read the
 * reply as newline-separated lines. Each operation reports through its own LiveData, which callers
 * get from the getters and observe. OkHttp callbacks run on background threads, so one-shot
 * results use postValue, while streamed chunks go through deliver so that no intermediate value is
 * dropped. Only summaries are serialised, by the isSummarizing flag that the summary callbacks
 * clear.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class VoiceMasterDetailModel extends ViewModel {
    private static final String TAG = VoiceMasterDetailModel.class.getSimpleName();


    /**
     * Claimed with getAndSet in requestSummary, so a call made while a summary stream is open is
     * dropped rather than queued.
     */
    private final AtomicBoolean isSummarizing = new AtomicBoolean(false);
    private final MutableLiveData<Expert> expertData = new MutableLiveData<>();
    /**
     * Receives the accumulated summary text with code 1 after each chunk, then a final value with
     * code 5, or null when the request fails at any stage.
     */
    private final MutableLiveData<BaseResponse<String>> summaryData = new MutableLiveData<>();
    /**
     * Receives the latest translated chunk with code 1, then a final value with code 5 whose data
     * is the last chunk (null if none arrived), or null on failure.
     */
    private final MutableLiveData<BaseResponse<String>> translateData = new MutableLiveData<>();

    /**
     * True only when the removal reply held a line containing success; false for a transport
     * failure, a non-2xx reply, an error line, a stream with neither marker, or a read exception.
     */
    private final MutableLiveData<Boolean> removeMessageData = new MutableLiveData();

    /**
     * Sends the expert id with the current user id as request parameters; a null or empty id
     * returns without posting, so observers receive nothing for that call.
     */
    public void fetchExpertMeta(String expertId) {
        if (TextUtils.isEmpty(expertId)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AcountManager.getInstance().getUserId());
        map.put("expert_id", expertId);
        RetrofitClient.getInstance().getService(Service.class)
                .getExpertsMeta(NetServiceConfiguration.getAiUrl("/ai/get-expert-meta"), map).enqueue(new retrofit2.Callback<Expert>() {
                    @Override
                    public void onResponse(retrofit2.Call<Expert> call, Response<Expert> res) {
                        // Retrofit gives a null body for non-2xx replies, so observers can receive
                        // null here as well as a parsed Expert.
                        expertData.postValue(res.body());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Expert> call, Throwable e) {
                        // A transport failure is reported as a fresh Expert carrying code 1001
                        // rather than as null, letting observers tell it apart from an empty
                        // reply.
                        Expert expert = new Expert();
                        expert.code = 1001;
                        expertData.postValue(expert);
                    }
                });
    }

    /**
     * Hands a copy of a streamed result to the main thread, every one in order: postValue keeps
     * only the last value posted before the main thread runs, and result changes after posting.
     */
    private static void deliver(MutableLiveData<BaseResponse<String>> data, BaseResponse<String> result) {
        BaseResponse<String> copy = new BaseResponse<>();
        copy.code = result.code;
        copy.data = result.data;
        MainHandler.get().post(() -> data.setValue(copy));
    }

    public MutableLiveData<Expert> getExpertData() {
        return expertData;
    }

    public MutableLiveData<BaseResponse<String>> getSummaryData() {
        return summaryData;
    }

    public MutableLiveData<BaseResponse<String>> getTranslateData() {
        return translateData;
    }

    public MutableLiveData<Boolean> getRemoveMessageData() {
        return removeMessageData;
    }


    /**
     * Posts the user id, the expert key and the timestamp of the message to delete as JSON, then
     * scans the streamed reply for a success or error marker and posts exactly one boolean.
     */
    public void removeUserMessage(long timeStamp) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", AcountManager.getInstance().getUserId());
            jsonObject.put("expert", "<voicemaster>");
            jsonObject.put("timestamp", timeStamp);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(NetServiceConfiguration.getAiUrl("/ai/remove-user-message"))
                .post(body)
                .build();
        RetrofitClient.getInstance().getmOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        NLog.d(TAG, " removeVoiceMasterMessage2 onFailure err:" + e);
                        removeMessageData.postValue(false);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                        boolean flag = false;
                        // Try-with-resources closes the body whichever way the loop ends; the
                        // second body() call below returns this same instance.
                        try (ResponseBody responseBody = response.body()) {
                            if (response.isSuccessful()) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream()));
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        NLog.d(TAG, " removeVoiceMasterMessage2 Received: " + line);
                                        if (TextUtils.isEmpty(line)) {
                                            continue;
                                        }
                                        // The success check runs before the error check, so a line
                                        // containing both words counts as success; a stream that
                                        // ends with neither leaves flag false.
                                        if (line.contains("success")) {
                                            flag = true;
                                            break;
                                        }
                                        if (line.contains("error")) {
                                            break;
                                        }
                                    }
                                } else {
                                    NLog.d(TAG, " removeVoiceMasterMessage2 body is null.");
                                }
                            }
                        } catch (Exception e) {
                            NLog.e(TAG, " removeVoiceMasterMessage2 onResponse err:" + e);
                        }

                        NLog.e(TAG, " removeVoiceMasterMessage2 onResponse res:" + flag);
                        removeMessageData.postValue(flag);
                    }
                });

    }

    /**
     * Nests the voice id, timestamp and target template under the <voicemaster> key, next to the
     * user id, the requesting expert and the prompt; returns null if any put throws.
     */
    private JSONObject buildSummaryParams(String voiceId, long timeStamp, String targetTemplate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", AcountManager.getInstance().getUserId());
            jsonObject.put("request_by_expert", "<voicemaster>");
            jsonObject.put("prompt", "<summarize>");

            JSONObject jo = new JSONObject();
            jo.put("voice_id", voiceId);
            jo.put("timestamp", timeStamp);
            jo.put("target_template", targetTemplate);
            jsonObject.put("<voicemaster>", jo);
            return jsonObject;
        } catch (Exception e) {
            NLog.e(TAG, " build json params err:" + e);
        }
        return null;
    }

    /**
     * Starts a streamed summary for one voice record; a repeat call while a summary is running
     * only logs and posts nothing.
     */
    public void requestSummary(String voiceId, long timeStamp, String targetTemplate) {
        if (isSummarizing.getAndSet(true)) {
            //当前正在进行任务
            NLog.d(TAG, " requestSummary is summarizing.");
            return;
        }

        JSONObject jsonObject = buildSummaryParams(voiceId, timeStamp, targetTemplate);
        // Parameters that could not be built reach observers as a null summary.
        if (jsonObject == null) {
            summaryData.postValue(null);
            return;
        }

        NLog.d(TAG, " requestSummary request params:" + jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(NetServiceConfiguration.getAiUrl("/ai/gpt-stream"))
                .post(body)
                .build();
        RetrofitClient.getInstance().getmOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        NLog.d(TAG, " requestSummary voiceId:" + voiceId + ",err: " + e);
                        isSummarizing.set(false);
                        summaryData.postValue(null);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                        // Cleared just before each final result is posted, so a new summary
                        // cannot start while this stream is still being consumed.
                        if (!response.isSuccessful()) {
                            NLog.w(TAG, " requestSummary response fail.");
                            response.close();
                            isSummarizing.set(false);
                            summaryData.postValue(null);
                            return;
                        }

                        ResponseBody body = response.body();
                        if (body == null) {
                            NLog.d(TAG, " requestSummary response body is null.");
                            isSummarizing.set(false);
                            summaryData.postValue(null);
                            return;
                        }

                        // Content chunks for this expert are appended in order: with chunks "Hel"
                        // then "lo", observers get "Hel" and then "Hello" with code 1, and at the
                        // end "Hello" again with code 5.
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream()));
                            String line;
                            StringBuilder builder = new StringBuilder();
                            BaseResponse<String> result = new BaseResponse<>();
                            while ((line = reader.readLine()) != null) {
                                NLog.d(TAG, " requestSummary onResponse Received: " + line);
                                if (TextUtils.isEmpty(line)) {
                                    continue;
                                }
                                // These marker checks look for the word anywhere in the raw line,
                                // before any JSON parsing is attempted.
                                if (line.contains("success")) {
                                    NLog.d(TAG, " requestSummary success.");
                                    break;
                                }

                                // The early return still runs the finally block, so the body is
                                // closed.
                                if (line.contains("failure")) {
                                    isSummarizing.set(false);
                                    summaryData.postValue(null);
                                    return;
                                }

                                // A non-empty line that is not valid JSON throws here; the catch
                                // then clears the flag and posts null.
                                JSONObject jo = new JSONObject(line);
                                // Lines that lack the expert field, or that name a different
                                // expert, are skipped without ending the stream.
                                if (!jo.has("expert") || !TextUtils.equals(jo.optString("expert"), "<voicemaster>")) {
                                    continue;
                                }
                                //时临返回的语句
                                if (jo.has("is_temporary_message") && jo.optBoolean("is_temporary_message")) {
                                    continue;
                                }

                                if (jo.has("content")) {
                                    builder.append(jo.optString("content"));
                                    result.code = 1;
                                    result.data = builder.toString();
                                    deliver(summaryData, result);
                                }
                            }
                            // Reached after a success line or at the end of the stream; data keeps
                            // the full accumulated text, or null if no content line arrived. The
                            // flag is cleared before delivery, so an observer can start the next
                            // summary when it sees code 5.
                            result.code = 5;
                            isSummarizing.set(false);
                            deliver(summaryData, result);
                        } catch (Exception e) {
                            NLog.e(TAG, " requestSummary err:" + e);
                            isSummarizing.set(false);
                            summaryData.postValue(null);
                        } finally {
                            // Closes the stream on every path inside the try, including the
                            // failure-line return and the exception path.
                            body.close();
                        }
                    }
                });
    }


    /**
     * Same shape as buildSummaryParams, but it sends the translate prompt and a target_language
     * field in place of target_template.
     */
    private JSONObject buildTranslateParams(String voiceId, long timeStamp, String targetLanguage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", AcountManager.getInstance().getUserId());
            jsonObject.put("request_by_expert", "<voicemaster>");
            jsonObject.put("prompt", "<translate>");

            JSONObject jo = new JSONObject();
            jo.put("voice_id", voiceId);
            jo.put("timestamp", timeStamp);
            jo.put("target_language", targetLanguage);
            jsonObject.put("<voicemaster>", jo);
            return jsonObject;
        } catch (Exception e) {
            NLog.e(TAG, " build json params err:" + e);
        }
        return null;
    }

    /**
     * Streams a translation from the same endpoint as requestSummary. It has no in-flight guard,
     * so overlapping calls all post to translateData.
     */
    public void requestTranslateContent(String voiceId, long timeStamp, String targetLanguage) {
        JSONObject jsonObject = buildTranslateParams(voiceId, timeStamp, targetLanguage);

        if (jsonObject == null) {
            translateData.postValue(null);
            return;
        }

        NLog.d(TAG, " requestTranslateContent request params:" + jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(NetServiceConfiguration.getAiUrl("/ai/gpt-stream"))
                .post(body)
                .build();
        RetrofitClient.getInstance().getmOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        NLog.d(TAG, " requestTranslateContent voiceId:" + voiceId + ",err: " + e);
                        translateData.postValue(null);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                        if (!response.isSuccessful()) {
                            NLog.w(TAG, " requestTranslateContent response fail.");
                            response.close();
                            translateData.postValue(null);
                            return;
                        }

                        ResponseBody body = response.body();
                        if (body == null) {
                            NLog.d(TAG, " requestTranslateContent response body is null.");
                            translateData.postValue(null);
                            return;
                        }

                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(body.byteStream()));
                            String line;
                            BaseResponse<String> result = new BaseResponse<>();
                            while ((line = reader.readLine()) != null) {
                                NLog.d(TAG, " requestTranslateContent onResponse Received: " + line);
                                if (TextUtils.isEmpty(line)) {
                                    continue;
                                }
                                if (line.contains("success")) {
                                    NLog.d(TAG, " requestTranslateContent success.");
                                    break;
                                }

                                if (line.contains("failure")) {
                                    translateData.postValue(null);
                                    return;
                                }

                                JSONObject jo = new JSONObject(line);
                                if (!jo.has("expert") || !TextUtils.equals(jo.optString("expert"), "<voicemaster>")) {
                                    continue;
                                }
                                //时临返回的语句
                                if (jo.has("is_temporary_message") && jo.optBoolean("is_temporary_message")) {
                                    continue;
                                }

                                // Each content line replaces data instead of appending: with
                                // chunks "A" then "B", observers get "A" and then "B" with code 1,
                                // and "B" again with code 5.
                                if (jo.has("content")) {
                                    result.data = jo.optString("content");
                                    result.code = 1;
                                    deliver(translateData, result);
                                }
                            }
                            result.code = 5;
                            deliver(translateData, result);
                        } catch (Exception e) {
                            NLog.e(TAG, " requestSummary err:" + e);
                            translateData.postValue(null);
                        } finally {
                            body.close();
                        }
                    }
                });
    }

}
