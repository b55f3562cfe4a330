/*
 * Loads the voice-master message history for the current user from the AI service, keeps a
 * deduplicated, newest-first copy in voiceMessages, and adds duration and name to its entries from
 * the local recording database. fetchVoiceMessages parses and filters each page, merges it with
 * earlier pages and publishes the whole list through messagesLiveData. queryLocalInfoAsync and
 * queryLocalInfoByIdAsync run the database lookups on a pool thread. The bulk path patches list
 * entries on the main thread and posts each one through updatedMessageLiveData, while the single
 * lookup posts a partial message with its list index through recordingMessageLiveData. Both
 * lookups match against voiceMessages, which stays empty until a fetch has succeeded.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.entity.AiVoiceMessage;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceMasterViewModel extends ViewModel {
    public static final String logTag = VoiceMasterViewModel.class.getSimpleName();
    /**
     * Number of assistant messages received since the last fetch from start 0, counted before
     * duplicates are merged, so it can exceed voiceMessages.size(); a first page of 10 and a
     * second page of 5 give 15 even if two of them share a voice id.
     */
    public int totalCount;
    /**
     * Each successful fetch replaces this list rather than clearing it, so a list already posted
     * to observers is not restructured by a later page; it is read from both pool threads and the
     * main thread.
     */
    public CopyOnWriteArrayList<AiVoiceMessage> voiceMessages = new CopyOnWriteArrayList<>();
    /**
     * Raw LiveData holders; the typed getters below expose them with the element type each one is
     * posted with.
     */
    public final MutableLiveData messagesLiveData = new MutableLiveData();
    public final MutableLiveData recordingMessageLiveData = new MutableLiveData();
    public final MutableLiveData updatedMessageLiveData = new MutableLiveData();

    public final RecordingRepository recordingRepository;

    /**
     * The default ViewModel factory cannot build this class because the constructor takes a
     * Context, so a factory that passes one in is needed.
     */
    public VoiceMasterViewModel(Context context) {
        this.recordingRepository = new RecordingRepository(context);
    }

    /**
     * Turns a JSON array string into messages and keeps only entries whose reply flag ends up
     * false; a missing key yields an empty string or 0 from the opt getters, and a translations or
     * summaries value that is not an object throws JSONException to the caller.
     */
    private List parseVoiceMessages(String data) throws JSONException {
        JSONArray msgsArray = new JSONArray(data);
        List messages = new ArrayList();
        for (int i = 0; i < msgsArray.length(); i++) {
            JSONObject itemObject = msgsArray.getJSONObject(i);
            NLog.d(logTag, " getVoiceMasterMessage item:" + itemObject.toString());

            AiVoiceMessage item = new AiVoiceMessage();
            item.setRole(itemObject.optString("role"));
            String content = itemObject.optString("content");
            if (!TextUtils.isEmpty(content)) {
                content = StringUtil.replaceTimeSpace(content);
            }
            item.setContent(content);
            item.setType(itemObject.optString("type"));
            item.setTimestamp(itemObject.optLong("timestamp", 0));

            item.setExpert(itemObject.optString("expert"));
            item.setLocation(itemObject.optString("location"));
            item.setVoiceId(itemObject.optString("voice_id"));

            if (itemObject.has("voice_url")) {
                item.setVoiceUrl(itemObject.optString("voice_url"));
            }
            // An explicit is_reply value wins; when voice_url is present but is_reply is not, the
            // flag keeps the AiVoiceMessage default.
            if (itemObject.has("is_reply")) {
                item.setReply(itemObject.optBoolean("is_reply"));
            } else {
                // Without an explicit flag, an entry that has no voice url counts as a reply
                if (!itemObject.has("voice_url")) {
                    item.setReply(true);
                }
            }
            // Only non-reply entries get language fields and maps, and only they are returned;
            // replies are dropped here.
            if (!item.isReply()) {
                if (itemObject.has("source_language")) {
                    item.setSourceLanguage(itemObject.optString("source_language"));
                }
                if (itemObject.has("target_language")) {
                    item.setTargetLanguage(itemObject.optString("target_language"));
                }

                if (itemObject.has("translations")) {
                    JSONObject translations = itemObject.getJSONObject("translations");
                    // Each key of the object becomes an entry in the message's translation map,
                    // with its value read as a string.
                    translations.keys().forEachRemaining(key -> putTranslation(translations, item, key));
                }

                if (itemObject.has("summaries")) {
                    JSONObject summaries = itemObject.getJSONObject("summaries");
                    summaries.keys().forEachRemaining(key -> putSummary(summaries, item, key));
                }


                messages.add(item);
            }
        }
        return messages;
    }

    /**
     * Copies one key into the message's translation map; optString stores the string form of a
     * non-string JSON value.
     */
    public static void putTranslation(JSONObject translations, AiVoiceMessage item, String key) {
        String value = translations.optString(key);
        item.getTranslations().put(key, value);
    }

    public static void putSummary(JSONObject summaries, AiVoiceMessage item, String key) {
        String value = summaries.optString(key);
        item.getSummarizes().put(key, value);
    }

    /**
     * Runs queryLocalInfo on the shared pool so the database reads stay off the caller's thread.
     */
    public void queryLocalInfoAsync(List messages) {
        PoolThreadExecutor.getInstance().execute(() -> {
            queryLocalInfo(messages);
        });
    }

    /**
     * Requests expert metadata for the current user; a successful body is only logged, and neither
     * callback updates any LiveData.
     */
    public void fetchExpertMeta(String expertId) {
        NLog.d(logTag, " getExpertMeta expert:" + expertId);

        Map<String, String> data = new HashMap<>();
        data.put("user_id", AcountManager.getInstance().getUserId());
        data.put("expert_id", expertId);
        Call<Expert> metaCall = RetrofitClient.getInstance()
                .getService(Service.class)
                .getExpertsMeta(NetServiceConfiguration.getAiUrl("/ai/get-expert-meta"),
                        data);
        metaCall.enqueue(new Callback<Expert>() {
            @Override
            public void onResponse(Call<Expert> call, Response<Expert> response) {
                if (response.isSuccessful()) {
                    Expert expert = response.body();
                    NLog.d(logTag, " getExpertMeta expert:" + expert);
                }
            }

            @Override
            public void onFailure(Call<Expert> call, Throwable t) {
                Expert error = new Expert();
                error.code = 1001;
            }
        });
    }

    /**
     * Fetches one page from offset start: start 0 restarts the list and any other value appends to
     * it. Only a successful response whose body parses posts code 1 with the full merged list; a
     * transport failure posts code 1001 with no data, and an HTTP error status or a parse error
     * posts nothing.
     */
    public void fetchVoiceMessages(int start, int count) {

        Map<String, Object> data = new HashMap<>();
        data.put("start", start);
        data.put("count", count);
        data.put("expert", "<voicemaster>");
        data.put("user_id", AcountManager.getInstance().getUserId());
        NLog.d(logTag, " getVoiceMasterListMessage user_id:" + AcountManager.getInstance().getUserId());
        Call<String> rsp = RetrofitClient.getInstance().getService(Service.class).getAiListMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-messages"),
                data);
        rsp.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String rspData = response.body();
                    try {
                        List<AiVoiceMessage> messages = parseVoiceMessages(rspData);
                        // Keeps only assistant entries, and totalCount below counts these before
                        // deduplication.
                        messages = messages.stream()
                                .filter(item -> TextUtils.equals(item.getRole(), "assistant"))
                                .collect(Collectors.toList());
                        if (start == 0) {
                            voiceMessages = new CopyOnWriteArrayList<>();
                            totalCount = messages.size();
                        } else {
                            // Appends onto a fresh copy so the list that was already posted keeps
                            // its contents.
                            voiceMessages = new CopyOnWriteArrayList<>(voiceMessages);
                            totalCount += messages.size();
                        }
                        voiceMessages.addAll(messages);
                        // One entry per voice id, keeping the newest, then newest first
                        Map<String, AiVoiceMessage> messageMap = voiceMessages.stream()
                                .collect(Collectors.toMap(
                                        AiVoiceMessage::getVoiceId,
                                        Function.identity(),
                                        (first, second) -> first.getTimestamp() < second.getTimestamp() ? second : first
                                ));
                        // For example, entries for voice id a at 100 and 200 plus one for b at 150
                        // become [a@200, b@150]; when timestamps are equal, the entry met first is
                        // kept.
                        voiceMessages = messageMap.values().stream()
                                .sorted(Comparator.comparingLong(AiVoiceMessage::getTimestamp).reversed())
                                .collect(Collectors.toCollection(CopyOnWriteArrayList::new));

                        BaseResponse<List<AiVoiceMessage>> finalResult = new BaseResponse<>();
                        // Observers tell this success result (code 1) apart from the onFailure
                        // result (code 1001).
                        finalResult.code = 1;
                        finalResult.data = voiceMessages;

                        messagesLiveData.postValue(finalResult);
                    } catch (Exception e) {
                        // A parse or merge error is only logged, and the previous LiveData value
                        // stays as it was.
                        NLog.e(logTag, " getVoiceMasterMessage err:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NLog.d(logTag, "getVoiceMasterMessage onFailure err:" + t);
                BaseResponse<List<AiVoiceMessage>> finalResult = new BaseResponse<>();
                finalResult.code = 1001;
                messagesLiveData.postValue(finalResult);
            }
        });
    }

    public LiveData<BaseResponse<List<AiVoiceMessage>>> getMessages() {
        return messagesLiveData;
    }

    public LiveData<AiVoiceMessage> getUpdatedMessages() {
        return updatedMessageLiveData;
    }

    public LiveData<AiVoiceMessage> getRecordingMessage() {
        return recordingMessageLiveData;
    }

    /**
     * Matches by voice id; the entry at i must have a non-null voice id, or this throws.
     */
    public boolean isSameVoice(AiVoiceMessage item, int i) {
        return voiceMessages.get(i).getVoiceId().equals(item.getVoiceId());
    }

    /**
     * Looks up one recording with db type 1. If the recording has a positive length or a name,
     * posts a message that carries only those fields plus its position in voiceMessages, or -1
     * when no entry matches. It runs on a pool thread, which is why it uses postValue.
     */
    public void loadRecordingInfo(String voiceId) {
        int dbType = 1;
        RecordingEntity entity = recordingRepository.getRecordingByUUId(dbType, voiceId);
        if (null == entity) {
            return;
        }
        boolean changed = false;

        AiVoiceMessage aiVoiceMessage = new AiVoiceMessage();
        aiVoiceMessage.setVoiceId(voiceId);
        if (entity.totalTime > 0) {
            // Divides by 1000 and truncates, so 65432 becomes 65.
            int duration = (int) (entity.totalTime / 1000);
            aiVoiceMessage.setDuration(duration);
            changed = true;
        }

        if (!TextUtils.isEmpty(entity.str5)) {
            aiVoiceMessage.setName(entity.str5);
            changed = true;
        }

        if (changed) {

            // Finds only the first matching position; if a voice id appears twice, later positions
            // are not reported.
            OptionalInt found = IntStream.range(0, voiceMessages.size()).filter((i) -> isSameVoice(aiVoiceMessage, i)).findFirst();
            if (found.isPresent()) {
                aiVoiceMessage.setIndex(found.getAsInt());
            } else {
                aiVoiceMessage.setIndex(-1);

            }
            recordingMessageLiveData.postValue(aiVoiceMessage);
        }
    }

    /**
     * Copies the name and duration from the looked-up entry onto the list item in place, and only
     * when they are non-empty or positive, so a blank lookup never wipes stored values. It then
     * records the item's position and posts it; queryLocalInfo calls it on the main thread.
     */
    public void applyLocalInfo(Map<String, AiVoiceMessage> voiceMessagesMap, int index) {
        AiVoiceMessage msg = voiceMessages.get(index);
        AiVoiceMessage newMsg = voiceMessagesMap.get(msg.getVoiceId());
        if (null != newMsg) {
            if (!TextUtils.isEmpty(newMsg.getName())) {
                msg.setName(newMsg.getName());
            }
            if (newMsg.getDuration() > 0) {
                msg.setDuration(newMsg.getDuration());
            }
            msg.setIndex(index);
            updatedMessageLiveData.postValue(msg);
        }
    }

    /**
     * Runs on a worker thread and builds a partial message for each voice id whose recording has a
     * duration or a name, then hands the result to the main thread as a map.
     */
    public void queryLocalInfo(List messages) {
        List<AiVoiceMessage> newMessages = new ArrayList<>();
        for (AiVoiceMessage item : (List<AiVoiceMessage>) messages) {

            String voiceId = item.getVoiceId();
            int dbType = 1;
            RecordingEntity entity = recordingRepository.getRecordingByUUId(dbType, voiceId);
            if (null == entity) {
                continue;
            }
            boolean changed = false;

            AiVoiceMessage newItem = new AiVoiceMessage();
            newItem.setVoiceId(voiceId);
            if (entity.totalTime > 0) {
                int duration = (int) (entity.totalTime / 1000);
                newItem.setDuration(duration);
                changed = true;
            }

            if (!TextUtils.isEmpty(entity.str5)) {
                newItem.setName(entity.str5);
                changed = true;
            }

            if (changed) {
                newMessages.add(newItem);
                NLog.d(logTag, " queryVoiceLocalInfo entity:" + entity);

            }
        }
        // If two input messages share a voice id, the later one wins in the map.
        Map<String, AiVoiceMessage> newMessagesMap = newMessages.stream()
                .collect(Collectors.toMap(
                        AiVoiceMessage::getVoiceId,
                        message -> message,
                        (first, second) -> second
                ));

        // Iterates voiceMessages as it stands when the main thread runs this, which may be a newer
        // list than the messages argument; only entries whose voice id is in the map get posted.
        new Handler(Looper.getMainLooper()).post(() -> IntStream.range(0, voiceMessages.size())
                .forEach(i -> applyLocalInfo(newMessagesMap, i)));
    }

    /**
     * Single-id counterpart of queryLocalInfoAsync, whose result arrives through
     * getRecordingMessage.
     */
    public void queryLocalInfoByIdAsync(String voiceId) {
        PoolThreadExecutor.getInstance().execute(() -> loadRecordingInfo(voiceId));
    }
}
