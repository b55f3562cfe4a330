/*
 * Polls an AI message endpoint on a private HandlerThread for the current user's "<voicemaster>"
 * temporary messages, and publishes text, loading state and message timestamps through LiveData.
 * It runs in two modes driven by handler message codes: idle polling of the temporary-message
 * list, and, once a non-final message appears, streaming polls of that message's voice id every 5
 * s. handleMessage dispatches the codes, the request methods make blocking Retrofit calls on that
 * thread, and the handle methods parse the JSON array, keep the newest message and choose the next
 * poll. pauseRequest stops the cycle by clearing the queue and setting isPaused, and resumeRequest
 * restarts it.
 */
package app.language;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AiVoiceMessage;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VoiceMessageRequester {
    /**
     * Used both as the log tag and as the background thread's name.
     */
    public static final String TAG = "g";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile VoiceMessageRequester instance;

    /**
     * Message codes for the handler: 4 runs an idle poll of the temporary-message list, 5 runs a
     * streaming poll for one voice id.
     */
    private static final int MSG_REQUEST_TEMPORARY_MESSAGES = 4;
    private static final int MSG_REQUEST_VOICE_MESSAGES = 5;

    /**
     * Bound to the private HandlerThread's looper, so queued polls and their blocking network
     * calls run off the main thread.
     */
    public final Handler handler;

    /**
     * True while a non-final message is being followed by voice-id polls; decides which poll
     * resumeRequest restarts and which branch the handlers take at their end.
     */
    public volatile boolean isStreaming;
    /**
     * Set by quickRequest and cleared when a poll result returns to idle polling; while set,
     * further quickRequest calls return early and the idle delay is 5 s.
     */
    public volatile boolean isQuickRequest;
    /**
     * Checked at the start of both request methods, so a poll that still runs after pauseRequest
     * returns without scheduling another.
     */
    public volatile boolean isPaused;
    /**
     * Key looked up in each message's translations; "none" means the original content is shown.
     */
    public String language = "none";

    /**
     * Latest display text, after the translation choice and StringUtil.replaceTimeSpace.
     */
    public String currentText;

    /**
     * Consecutive failed voice polls; reset by any successful HTTP response and by the third
     * failure.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Id of the message being streamed, sent as temporary_message_id; an empty value makes
     * requestVoiceTemporaryMessage return without polling.
     */
    public String voiceId;
    /**
     * Last voice id whose timestamp was posted, so timestampLiveData fires once per new message
     * rather than on every poll.
     */
    public String lastVoiceId;
    /**
     * Updated with postValue, which may be called from the handler thread.
     */
    public final MutableLiveData<Long> timestampLiveData;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<String> textLiveData;


    public VoiceMessageRequester() {
        // The thread is started before its looper is read; getLooper returns null for a thread
        // that was never started.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // The constructor queues no message; polling begins when resumeRequest or quickRequest
        // posts one.
        this.handler = new Handler(handlerThread.getLooper(), this::handleMessage);

        textLiveData = new MutableLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        timestampLiveData = new MutableLiveData<>();
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well, which a plain Handler
     * leaves empty.
     */
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_TEMPORARY_MESSAGES:
                requestTemporaryMessages();
                break;
            case MSG_REQUEST_VOICE_MESSAGES:
                requestVoiceTemporaryMessage();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The second null check inside the lock stops two racing callers from each creating an
     * instance and its HandlerThread.
     */
    public static VoiceMessageRequester getInstance() {
        if (instance == null) {
            synchronized (VoiceMessageRequester.class) {
                if (instance == null) {
                    instance = new VoiceMessageRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Removes both queued poll kinds; a poll already running may still schedule another, which
     * then returns early on isPaused.
     */
    public void pauseRequest() {
        NLog.d(TAG, " pauseRequest.");
        isPaused = true;
        handler.removeMessages(MSG_REQUEST_TEMPORARY_MESSAGES);
        handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
    }


    /**
     * Restarts the poll for the current mode at once, replacing any pending message of that kind.
     */
    public void resumeRequest() {
        NLog.d(TAG, " resumeRequest.");
        isPaused = false;
        if (isStreaming) {
            if (handler.hasMessages(MSG_REQUEST_VOICE_MESSAGES)) {
                handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
            }
            handler.sendEmptyMessage(MSG_REQUEST_VOICE_MESSAGES);
        } else {
            if (handler.hasMessages(MSG_REQUEST_TEMPORARY_MESSAGES)) {
                handler.removeMessages(MSG_REQUEST_TEMPORARY_MESSAGES);
            }
            handler.sendEmptyMessage(MSG_REQUEST_TEMPORARY_MESSAGES);
        }
    }


    /**
     * Removing the pending message first makes a reschedule restart the delay instead of queueing
     * a second poll; the delay is 5 s while isQuickRequest is set, 10 s otherwise.
     */
    public final void scheduleTemporaryRequest() {
        if (handler.hasMessages(MSG_REQUEST_TEMPORARY_MESSAGES)) {
            handler.removeMessages(MSG_REQUEST_TEMPORARY_MESSAGES);
        }
        handler.sendEmptyMessageDelayed(MSG_REQUEST_TEMPORARY_MESSAGES, (isQuickRequest ? 5000L : 10000L));
    }

    /**
     * Same replace-then-post rule for streaming polls, with a fixed 5 s delay.
     */
    public final void scheduleVoiceRequest() {
        if (handler.hasMessages(MSG_REQUEST_VOICE_MESSAGES)) {
            handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
        }
        handler.sendEmptyMessageDelayed(MSG_REQUEST_VOICE_MESSAGES, 5000L);
    }


    public boolean isStreaming() {
        return isStreaming;
    }

    /**
     * Acts only in idle mode with no quick poll outstanding: it sets isQuickRequest and runs an
     * idle poll now instead of waiting out the delay.
     */
    public void quickRequest() {
        NLog.d(TAG, " quickRequestMessage.");
        if (!isStreaming) {
            if (isQuickRequest) return;
            isQuickRequest = true;
            if (handler.hasMessages(MSG_REQUEST_TEMPORARY_MESSAGES)) {
                handler.removeMessages(MSG_REQUEST_TEMPORARY_MESSAGES);
            }
            handler.sendEmptyMessage(MSG_REQUEST_TEMPORARY_MESSAGES);
        }
    }

    public LiveData<String> getTextLiveData() {
        return textLiveData;
    }

    public String getCurrentText() {
        return currentText;
    }


    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<Long> getTimestampLiveData() {
        return timestampLiveData;
    }

    /**
     * A non-2xx response or an IOException goes to handleEmptyResponse, which returns to idle
     * polling.
     */
    public final void requestTemporaryMessages() {
        if (isPaused) {
            NLog.d(TAG, " requestTemporaryMessages is paused.");
            return;
        }
        NLog.d(TAG, " requestTemporaryMessages.");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        params.put("expert", "<voicemaster>");

        Call<String> aiMessage;
        try {
            aiMessage = RetrofitClient.getInstance().getService(Service.class)
                    .getAiMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-temporary-messages"), params);
            Response<String> response = aiMessage.execute();
            if (response.isSuccessful()) {
                String body = response.body();

                NLog.d(TAG, " requestTemporaryMessages body:" + body);
                handleTemporaryMessages(body);
            } else {
                handleEmptyResponse();
            }
        } catch (IOException e) {
            NLog.e(TAG, " requestTemporaryMessages error: " + e.getMessage());
            handleEmptyResponse();
        }
    }

    /**
     * Clears isQuickRequest before scheduling, so the next idle poll uses the 10 s delay.
     */
    public final void handleEmptyResponse() {
        isStreaming = false;
        isQuickRequest = false;
        loadingLiveData.postValue(false);
        scheduleTemporaryRequest();
    }

    public final void handleTemporaryMessages(String body) {
        try {
            List<AiVoiceMessage> messages = parseMessages(body);
            // Only messages sharing the largest timestamp survive: timestamps 100, 250, 250 keep
            // the two entries at 250.
            final OptionalLong optionalMax = messages.stream()
                    .mapToLong(AiVoiceMessage::getTimestamp)
                    .max();

            List<AiVoiceMessage> finalMessages;

            if (optionalMax.isPresent()) {
                long maxTimestamp = optionalMax.getAsLong();
                NLog.d(TAG, " requestTemporaryMessages maxTimestamp:" + maxTimestamp);
                finalMessages = messages.stream()
                        .filter(message -> message.getTimestamp() == (maxTimestamp))
                        .collect(Collectors.toList());
            } else {
                finalMessages = new ArrayList<>();
            }

            if (finalMessages.isEmpty()) {
                NLog.d(TAG, " requestTemporaryMessages finalMessages is empty.");
                isStreaming = false;
                isQuickRequest = false;
                loadingLiveData.postValue(false);
                scheduleTemporaryRequest();
                return;
            }

            // Takes the last tied entry in response order, which is the third message in the
            // example above.
            AiVoiceMessage aiVoiceMessage = finalMessages
                    .stream()
                    .reduce((first, last) -> last)
                    .orElse(null);
            // Cannot be null here because finalMessages was checked non-empty above.
            String expert = aiVoiceMessage.expert;
            if (!TextUtils.isEmpty(expert) && TextUtils.equals("<voicemaster>", expert)) {
                String text = aiVoiceMessage.content;
                // Uses the translation for language when one exists, otherwise the original
                // content.
                if (!TextUtils.equals(language, "none")) {
                    String translation = aiVoiceMessage.translations.get(language);
                    if (aiVoiceMessage.translations != null && translation != null) {
                        text = translation;
                    }
                }
                currentText = StringUtil.replaceTimeSpace(text);
                voiceId = aiVoiceMessage.voiceId;
                NLog.d(TAG, " requestTemporaryMessages mCurrentVoiceId:" + voiceId);

                // Entering streaming mode posts loading and the first text, then runs the voice
                // poll immediately on this thread instead of waiting 5 s.
                if (!isStreaming && !aiVoiceMessage.isFinal) {
                    isStreaming = true;
                    isQuickRequest = false;
                    loadingLiveData.postValue(true);
                    textLiveData.postValue(currentText);
                    requestVoiceTemporaryMessage();
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged; the check below still schedules the next idle poll
            // when streaming did not start.
            NLog.e(TAG, e.getMessage());
        }

        // Keeps the idle loop going when streaming did not start, including for a final message,
        // another expert or a failed parse.
        if (!isStreaming) {
            isQuickRequest = false;
            scheduleTemporaryRequest();
        }
    }

    /**
     * An HTTP success resets retryCount even if the body later fails to parse; only non-2xx
     * responses and IOExceptions go through onRetryFailed.
     */
    public final void requestVoiceTemporaryMessage() {
        if (isPaused) {
            return;
        }
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }
        NLog.d(TAG, " requestVoiceTemporaryMessage voiceId:" + voiceId);
        Map<String, String> params = new HashMap<>();
        params.put("expert", "<voicemaster>");
        params.put("temporary_message_id", voiceId);
        params.put("user_id", AcountManager.getInstance().getUserId());

        Call<String> aiMessage;
        try {
            aiMessage = RetrofitClient.getInstance().getService(Service.class)
                    .getAiMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-temporary-messages"), params);
            Response<String> response = aiMessage.execute();
            if (response.isSuccessful()) {
                retryCount.set(0);
                String body = response.body();
                NLog.d(TAG, " requestVoiceTemporaryMessagem CurLang：" + language + "  body:" + body);
                handleVoiceTemporaryMessage(body);
            } else {
                onRetryFailed();
            }
        } catch (IOException e) {
            NLog.e(TAG, " requestVoiceTemporaryMessage error: " + e.getMessage());
            onRetryFailed();
        }
    }

    /**
     * No message ends streaming, a non-final message posts partial text and polls again in 5 s,
     * and a final message posts the last text and returns to idle polling.
     */
    public final void handleVoiceTemporaryMessage(String body) {
        try {
            List<AiVoiceMessage> tempVoiceMessages = parseMessages(body);

            final OptionalLong optionalMax = tempVoiceMessages.stream()
                    .mapToLong(AiVoiceMessage::getTimestamp)
                    .max();

            List<AiVoiceMessage> finalMessages;

            if (optionalMax.isPresent()) {
                long maxTimestamp = optionalMax.getAsLong();
                finalMessages = tempVoiceMessages.stream()
                        .filter(message -> message.getTimestamp() == (maxTimestamp))
                        .collect(Collectors.toList());
            } else {
                finalMessages = new ArrayList<>();
            }

            AiVoiceMessage message = finalMessages
                    .stream()
                    .reduce((first, last) -> last)
                    .orElse(null);

            // An empty list ends streaming and schedules an idle poll directly, skipping the
            // branch at the end.
            if (message == null) {
                NLog.d(TAG, " requestVoiceTemporaryMessage is stop.");
                isStreaming = false;
                isQuickRequest = false;
                handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
                loadingLiveData.postValue(false);
                scheduleTemporaryRequest();
                return;
            }

            if (!TextUtils.equals(lastVoiceId, message.voiceId)) {
                lastVoiceId = message.voiceId;
                timestampLiveData.postValue(message.timestamp);
            }

            String content;
            // Falls back to the original content when the translation is missing or empty, e.g.
            // language "en" with translations {"en": ""} shows content.
            if (TextUtils.isEmpty(language) || TextUtils.equals("none", language)) {
                content = message.content;
            } else {
                content = message.translations.get(language);
                if (TextUtils.isEmpty(content)) {
                    content = message.content;
                }
            }

            content = StringUtil.replaceTimeSpace(content);
            currentText = content;

            // A final message ends streaming; the branch at the end then schedules an idle poll.
            if (message.isFinal) {
                isStreaming = false;
                handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
                textLiveData.postValue(currentText);
                loadingLiveData.postValue(false);
            } else {
                textLiveData.postValue(content);
            }
        } catch (Exception e) {
            NLog.e(TAG, " getVoiceTemporaryMessage err:" + e.getMessage());
            isStreaming = false;
            handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
        }

        // Picks the next poll: another 5 s voice poll while streaming, otherwise an idle poll with
        // isQuickRequest cleared.
        if (isStreaming) {
            scheduleVoiceRequest();
        } else {
            isQuickRequest = false;
            handler.removeMessages(MSG_REQUEST_VOICE_MESSAGES);
            scheduleTemporaryRequest();
        }
    }

    public final void onRetryFailed() {
        int retryCounterValue = retryCount.incrementAndGet();
        // A successful poll resets the counter. The 1st and 2nd failures in a row retry the
        // voice poll in 5 s, and the 3rd returns to idle polling.
        if (retryCounterValue >= 3) {
            retryCount.set(0);
            isStreaming = false;
            isQuickRequest = false;
            loadingLiveData.postValue(false);
            scheduleTemporaryRequest();
        } else {
            scheduleVoiceRequest();
        }
    }

    /**
     * Missing string fields become empty strings, timestamp defaults to 0 and is_final to false; a
     * body that is not a JSON array, or a translations value that is not an object, throws
     * JSONException to the caller's catch.
     */
    public final List<AiVoiceMessage> parseMessages(String body) throws JSONException {
        JSONArray jsonArray = new JSONArray(body);
        List<AiVoiceMessage> messages = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject message = jsonArray.getJSONObject(i);
            AiVoiceMessage aiMessage = new AiVoiceMessage();
            aiMessage.role = (message.optString("role"));
            aiMessage.content = (message.optString("content"));
            aiMessage.voiceId = (message.optString("voice_id"));
            aiMessage.type = (message.optString("type"));
            aiMessage.timestamp = (message.optLong("timestamp", 0));
            aiMessage.expert = (message.optString("expert"));
            aiMessage.isFinal = (message.optBoolean("is_final"));
            aiMessage.location = (message.optString("location"));
            // Each translations entry is stored as language key to text, e.g. {"en": "hi"} maps
            // "en" to "hi".
            if (message.has("translations")) {
                JSONObject translationsObject = message.getJSONObject("translations");
                translationsObject.keys().forEachRemaining(key -> putTranslation(translationsObject, aiMessage, key));
            }
            messages.add(aiMessage);
        }
        return messages;
    }

    public static void putTranslation(JSONObject translationsObject, AiVoiceMessage aiMessage, String key) {
        // optString yields the text form of non-string values.
        String value = translationsObject.optString(key);
        aiMessage.translations.put(key, value);
    }


}
