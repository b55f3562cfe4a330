/*
 * Android ViewModel that talks to the AI backend through Retrofit and hands every outcome to the
 * UI through LiveData instead of return values. Each public action reads the current user id from
 * AcountManager, enqueues an asynchronous call and turns the reply into a BaseResponse. Expert
 * lists, from both the user's list and the store, go to expertsLiveData, and register and remove
 * results go to resultLiveData. Message loading reads the stored latest replies from the
 * repository on a pool thread, merges the fetched replies into them with parseAiMessages, writes
 * the merged map back and posts it. Icons picked for experts are kept in the static
 * HomeViewModel.expertIcons map, so later loads reuse them.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.expert.ExpertIcons;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.ExpertParser;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AiQuestionRepository;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RegisterExpert;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ExpertViewModel
 * 专家系统核心ViewModel，集中管理专家列表、专家注册与移除、专家商店加载、AI消息拉取及本地持久化，统一对外暴露LiveData订阅入口
 */
public class ExpertViewModel extends ViewModel {
    /**
     * 通用操作结果LiveData，用于注册、删除等结果通知
     */
    public final MutableLiveData<BaseResponse> resultLiveData = new MutableLiveData<>();
    // 专家列表的LiveData
    public final MutableLiveData<BaseResponse<List<Expert>>> expertsLiveData = new MutableLiveData<>();
    /**
     * Declared as a raw MutableLiveData; nothing in this class posts to it.
     */
    public final MutableLiveData pendingLiveData = new MutableLiveData<>();
    // 按专家分组的最新 AI 回复的LiveData
    public final MutableLiveData<HashMap<String, AiQuestionEntity>> messagesLiveData = new MutableLiveData<>();
    /**
     * Local store of the latest AI reply per expert; loadAiMessages reads the full map from it and
     * writes the merged result back into it.
     */
    public final AiQuestionRepository aiQuestionRepository;

    /**
     * 初始化时装载本地数据库仓库
     */
    public ExpertViewModel() {
        // Built once per ViewModel with the application context, so it does not hold on to an
        // Activity.
        aiQuestionRepository = new AiQuestionRepository(App.context);
    }

    /**
     * 获取AI消息最新记录集合，按 expert 字段分组
     */
    public MutableLiveData<HashMap<String, AiQuestionEntity>> getMessagesLiveData() {
        return messagesLiveData;
    }

    /**
     * 专家列表结果，由 UI 侧订阅 LiveData 刷新界面
     */
    public MutableLiveData<BaseResponse<List<Expert>>> getExpertsLiveData() {
        return expertsLiveData;
    }

    /**
     * 注册、删除等写操作的结果通知
     */
    public LiveData<BaseResponse> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * 从 AI 服务拉取用户消息，结合本地记录判定新消息后写入数据库并推送给 UI
     */
    public void loadAiMessages(int start, int count) {
        // Paging window and user id are sent together; start and count go to the server as given,
        // with no range check here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("count", count);
        params.put("user_id", AcountManager.getInstance().getUserId());
        // The callback is raw-typed, so the body arrives as Object and is cast to String below.
        RetrofitClient.getInstance().getService(Service.class).getAiListMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-messages"), params).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Parsing and database access are moved to the pool thread; that is also why the
                // result is published with postValue rather than setValue.
                PoolThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String result = (String) response.body();
                            // The stored map is passed in and changed in place, so the map that
                            // comes back holds every stored expert plus any newer replies. For
                            // example, stored {A@100} merged with a fetched reply B@50 gives
                            // {A@100, B@50}.
                            HashMap<String, AiQuestionEntity> messages = parseAiMessages(result, aiQuestionRepository.getAllAiQuestionMap());
                            // 更新数据库的消息
                            aiQuestionRepository.insertAllRecordings(messages);
                            // The whole merged map is posted, not just the changed entries;
                            // unchanged entries keep whatever isNewMessage value they had in
                            // storage.
                            messagesLiveData.postValue(messages);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Merges a JSON array of messages into the given map, which is keyed by expert, and keeps for
     * each expert only the newest assistant reply that has text. Empty input returns the map
     * unchanged.
     */
    public HashMap<String, AiQuestionEntity> parseAiMessages(String jsonData, HashMap<String, AiQuestionEntity> hashMap) throws JSONException {
        if (StringUtil.isEmpty(jsonData)) {
            return hashMap;
        }
        JSONArray aiMessageArray = new JSONArray(jsonData);
        // Messages are visited in array order. An entry is replaced only by a strictly newer
        // timestamp, so when timestamps are equal the first one seen is kept.
        for (int i = 0; i < aiMessageArray.length(); i++) {
            JSONObject messageObj = aiMessageArray.getJSONObject(i);
            AiQuestionEntity message = new AiQuestionEntity();
            message.role = messageObj.optString("role");
            message.expert = messageObj.optString("expert");
            // A missing timestamp becomes 0, so such a reply can only fill an empty slot and never
            // replaces an existing entry.
            message.timestamp = messageObj.optLong("timestamp", 0);
            if (messageObj.has("content")) {
                // content may be a plain string or an array of typed parts; any other type leaves
                // content null, and the message is then skipped by the emptiness check.
                Object contentObj = messageObj.get("content");
                if (contentObj instanceof String) {
                    // content 为字符串类型
                    message.content = (String) contentObj;
                } else if (contentObj instanceof JSONArray) {
                    // content 为数组类型
                    JSONArray contentArray = (JSONArray) contentObj;
                    // When there are several text parts, each one overwrites the last, so the
                    // final text part wins. Example: parts [text "a", image_url, text "b"] give
                    // content "b" plus the image url.
                    for (int j = 0; j < contentArray.length(); j++) {
                        JSONObject contentItem = contentArray.getJSONObject(j);
                        String type = contentItem.optString("type", "unknown");
                        if ("text".equals(type)) {
                            String innerText = contentItem.optString("text", "");
                            message.content = innerText;
                        } else if ("image_url".equals(type)) {
                            JSONObject imageUrlObj = contentItem.optJSONObject("image_url");
                            String url = "";
                            // imageUrl is set only when the image_url object is present, so a part
                            // without it leaves imageUrl untouched.
                            if (imageUrlObj != null) {
                                url = imageUrlObj.optString("url", "");
                                message.imageUrl = url;
                            }
                        }
                    }
                }
            }
            // Messages with no text are dropped, even if they carried an image.
            if (!TextUtils.isEmpty(message.content)) {
                // Only this exact expert key gets the time-spacing rewrite, and it happens before
                // storing, so the stored and posted text already holds the rewritten form.
                if ("<voicemaster>".equals(message.expert)) {
                    String content = message.content;
                    if (content != null) {
                        //时间空格替换
                        message.content = StringUtil.replaceTimeSpace(content);
                    }
                }
                // Only assistant messages are kept; user or other roles never enter the map.
                if ("assistant".equals(message.role)) {
                    if (hashMap.containsKey(message.expert)) {
                        // Example: stored A@100, fetched A@150, so the fetched one replaces it and
                        // is flagged new. A fetched A@100 or A@90 leaves the stored entry as it
                        // is.
                        if (hashMap.get(message.expert).timestamp < message.timestamp) {
                            message.isNewMessage = true;
                            hashMap.put(message.expert, message);
                        }
                    } else {
                        // An expert with no stored entry always takes the reply and marks it new.
                        message.isNewMessage = true;
                        hashMap.put(message.expert, message);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * 拉取远程存储的专家列表，并根据专家标识补齐头像资源成功后通过 LiveData 通知界面
     */
    public void loadMyExperts() {
        // Only the user id is sent; the server decides which experts belong to this user.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        RetrofitClient.getInstance().getService(Service.class).getMyExperts(NetServiceConfiguration.getAiUrl("/ai/list-experts"), params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                List<Expert> experts = null;
                try {
                    // A null body, or a read error that is caught just below, leaves experts null,
                    // which is then reported like an empty list.
                    experts = response.body() == null ? null : ExpertParser.parseExpertResponse(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null != experts && !experts.isEmpty()) {
                    for (Expert e : experts) {
                        // Reads the first name, so every parsed expert needs at least one entry in
                        // names.
                        NLog.d("listExperts", "expertId:" + e.expert_id + " expertName:" + e.names.get(0));
                        // The static cache comes first, so an expert that already got an icon
                        // keeps it across loads and ViewModel instances.
                        if (HomeViewModel.expertIcons.containsKey(e.expert_id)) {
                            e.expertIcon = HomeViewModel.expertIcons.get(e.expert_id);
                        } else {
                            int iconId = ExpertIcons.iconForExpert(e.expert_id);
                            // -1 means no fixed icon is mapped for this id; a random one is picked
                            // and then cached on the next line, so it does not change on the next
                            // load.
                            if (iconId == -1) {
                                iconId = ExpertIcons.randomIcon();
                            }
                            e.expertIcon = iconId;
                            HomeViewModel.expertIcons.put(e.expert_id, iconId);
                        }
                    }
                    // Code 0 with the experts filled in is the only success shape that observers
                    // of expertsLiveData receive.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 0;
                    baseResponse.experts = experts;
                    expertsLiveData.postValue(baseResponse);
                } else {
                    BaseResponse baseResponse = new BaseResponse();
                    // An empty list, a parse or read problem, and a transport failure all post the
                    // same code 1001 with no message, so observers cannot tell them apart.
                    baseResponse.code = 1001;
                    expertsLiveData.postValue(baseResponse);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                expertsLiveData.postValue(baseResponse);
            }
        });
    }

    /**
     * 基于已有专家对象生成注册请求（仅透传基础字段）并调用注册接口
     */
    public void registerExpertFromExpert(Expert expert) {
        // Copies only the listed fields from the expert, with user_id taken from the current
        // account.
        RegisterExpert ex = new RegisterExpert();
        ex.expert_id = expert.expert_id;
        ex.user_id = AcountManager.getInstance().getUserId();
        ex.expert_source = expert.source;
        ex.samples = expert.samples;
        ex.capability = expert.capability;
        // The first name becomes expert_name, so names must not be empty here.
        ex.expert_name = expert.names.get(0);
        ex.url = expert.url;
        ex.api_key = expert.api_key;
        ex.bot_id = expert.bot_id;
        // 调用注册接口
        RetrofitClient.getInstance().getService(Service.class).registerExperts(NetServiceConfiguration.getAiUrl("/ai/register-expert"), ex).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                BaseResponse baseResponse = new BaseResponse();
                // A 2xx reply gives code 0 and the localized add-success text.
                if (response.isSuccessful()) {
                    baseResponse.code = 0;
                    baseResponse.message = App.context.getString(R.string.add_success);
                } else {
                    try {
                        // A non-2xx reply gives code 1002, and the raw server error body becomes
                        // the message shown to observers.
                        String errorBody = response.errorBody().string();
                        baseResponse.code = 1002;
                        baseResponse.message = errorBody;
                    } catch (IOException e) {
                        baseResponse.code = 1002;
                        baseResponse.message = "Error parsing error response: " + e.getMessage();
                    }
                }
                resultLiveData.postValue(baseResponse);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport errors use code 1001 with the throwable's message, unlike server-side
                // errors, which use 1002.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                baseResponse.message = t.getMessage();
                // Register and remove post to the same resultLiveData, so an observer can match a
                // result to a request only by the order of calls.
                resultLiveData.postValue(baseResponse);
            }
        });
    }

    /**
     * 直接注册外部已构造好的专家请求对象
     */
    public void registerExpert(RegisterExpert ex) {
        // 调用注册接口
        RetrofitClient.getInstance().getService(Service.class).registerExperts(NetServiceConfiguration.getAiUrl("/ai/register-expert"), ex).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                BaseResponse baseResponse = new BaseResponse();
                if (response.isSuccessful()) {
                    baseResponse.code = 0;
                    baseResponse.message = App.context.getString(R.string.add_success);
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        baseResponse.code = 1002;
                        baseResponse.message = errorBody;
                    } catch (IOException e) {
                        baseResponse.code = 1002;
                        baseResponse.message = "Error parsing error response: " + e.getMessage();
                    }
                }
                resultLiveData.postValue(baseResponse);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                baseResponse.message = t.getMessage();
                resultLiveData.postValue(baseResponse);
            }
        });
    }

    /**
     * 根据用户 ID 与专家 ID 删除指定专家，结果通过 LiveData 通知
     */
    public void removeExpert(String expertId) {
        // The user id and the expert id together pick the entry on the server side.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        params.put("expert_id", expertId);
        RetrofitClient.getInstance().getService(Service.class).removeExperts(NetServiceConfiguration.getAiUrl("/ai/remove-expert"), params).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The generic type here has no effect; the result goes to resultLiveData like the
                // other write operations.
                BaseResponse<List<Expert>> baseResponse = new BaseResponse();
                if (response.isSuccessful()) {
                    baseResponse.code = 0;
                    // Success text differs from registration (delete_success), while the codes 0,
                    // 1002 and 1001 follow the same scheme.
                    baseResponse.message = App.context.getString(R.string.delete_success);
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        baseResponse.code = 1002;
                        baseResponse.message = errorBody;
                    } catch (IOException e) {
                        baseResponse.code = 1002;
                        baseResponse.message = "Error parsing error response: " + e.getMessage();
                    }
                }
                resultLiveData.postValue(baseResponse);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                baseResponse.message = t.getMessage();
                // The local list is not refreshed here; observers have to call loadMyExperts again
                // to see the removal.
                resultLiveData.postValue(baseResponse);
            }
        });
    }

    /**
     * 拉取专家商店提供的专家列表并复用统一解析逻辑，处理成功后回传 LiveData
     */
    public void loadStoreExperts() {
        // Reuses the getMyExperts service method with the store path, so both lists are parsed by
        // ExpertParser.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        RetrofitClient.getInstance().getService(Service.class).getMyExperts(NetServiceConfiguration.getAiUrl("/ai/list-store-experts"), params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                List<Expert> experts = null;
                try {
                    experts = response.body() == null ? null : ExpertParser.parseExpertResponse(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // No icons are assigned to store experts, so expertIcon stays whatever the parser
                // set.
                if (null != experts && !experts.isEmpty()) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 0;
                    baseResponse.experts = experts;
                    // Posts to the same expertsLiveData as loadMyExperts, so when both are in
                    // flight, whichever reply is processed last overrides the other.
                    expertsLiveData.postValue(baseResponse);
                } else {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 1001;
                    expertsLiveData.postValue(baseResponse);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                // A network failure posts code 1001 with no message, the same as an empty store.
                expertsLiveData.postValue(baseResponse);
            }
        });
    }
}
