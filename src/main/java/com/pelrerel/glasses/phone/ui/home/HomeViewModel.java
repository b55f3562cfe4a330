/*
 * Backs a home screen by holding LiveData that the UI observes for AI chat results, recordings,
 * user costs and session-refresh errors, and by sending protobuf status and connection requests to
 * the glasses over BLE. fetchExperts loads the expert list and then calls loadAiMessages. That
 * method hands the server's JSON to parseAiMessages, which rebuilds aiMessages and refreshes
 * lastMessage and secondLastMessage before a result code is posted. experts and expertIcons are
 * static, so all instances share them. onCleared saves experts and aiMessages for a logged-in user
 * and then nulls them, and restoreCachedData reads them back. Database and duration work runs on
 * PoolThreadExecutor, and its results reach observers through postValue.
 */
package com.pelrerel.glasses.phone.ui.home;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ble.BleManager;
import app.bus.EventBusClient;
import app.expert.ExpertIcons;
import app.language.VoiceMessageRequester;
import app.media.MediaRepository;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.ExpertParser;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.entity.RefreshToken;
import com.pelrerel.glasses.phone.entity.UserCosts;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.OtaUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends ViewModel {
    /**
     * Static, so a list assigned by one instance is seen by every HomeViewModel until onCleared
     * nulls it; findExpert, fetchExperts and onCleared all read it.
     */
    public static List<Expert> experts;
    public final MutableLiveData<String> textLiveData;
    /**
     * Carries only a status code: 1 after messages are parsed or restored, and 1001 after a
     * network, parse or expert-loading failure. Observers read the messages themselves from
     * aiMessages.
     */
    public final MutableLiveData<BaseResponse> aiMessageLiveData = new MutableLiveData<>();
    /**
     * Static map from expert_id to icon resource, so an expert keeps the same icon, even a random
     * one, across repeated fetchExperts calls in the process.
     */
    public static Map<String, Integer> expertIcons = new HashMap<>();
    public final MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<UserCosts>> costsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<RecordingEntity>> recordingsLiveData = new MutableLiveData<>();
    /**
     * Holds only assistant messages with non-empty content, in server order. parseAiMessages
     * replaces this list rather than appending to it.
     */
    public List<AiQuestionEntity> aiMessages;
    /**
     * Posted only when the refresh endpoint answers with a code other than 1, carrying that code
     * and message.
     */
    public MutableLiveData<BaseResponse> tokenResultLiveData = new MutableLiveData<>();
    /**
     * Receives every loadRecordings result, including an empty list and null after an error.
     */
    public final MutableLiveData<List<RecordingEntity>> mediaLiveData = new MutableLiveData<>();

    /**
     * Derived from aiMessages by updateLastMessages, and reset to null in onCleared.
     */
    public AiQuestionEntity lastMessage;
    public AiQuestionEntity secondLastMessage;

    /**
     * Requests up to count messages starting at start for the current user. parseAiMessages turns
     * the body into aiMessages, and completion is signalled only by a code on aiMessageLiveData.
     * fetchExperts calls this with 0 and 20.
     */
    public void loadAiMessages(int start, int count) {
        NLog.d("HomeViewModel","刷新消息:getAiMessage ");
        HashMap<String, Object> params = new HashMap<>();

        params.put("start", start);
        params.put("count", count);
        params.put("user_id", AcountManager.getInstance().getUserId());
        Call<String> call = RetrofitClient.getInstance().getService(Service.class).getAiListMessage(NetServiceConfiguration.getAiUrl("/ai/get-user-messages"), params);

        call.enqueue(new Callback<String>() {


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure posts 1001 and leaves aiMessages untouched.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                aiMessageLiveData.postValue(baseResponse);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any exception from parsing becomes 1001. parseAiMessages replaces aiMessages
                // before its loop, so a failure partway through leaves the new, partly filled list
                // in place.
                try {
                    BaseResponse baseResponse = new BaseResponse();
                    parseAiMessages(response.body());
                    baseResponse.code = 1;
                    aiMessageLiveData.postValue(baseResponse);
                } catch (Exception e) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 1001;
                    aiMessageLiveData.postValue(baseResponse);
                }
            }
        });

    }

    /**
     * Time of the last name match. Together with deviceFound it makes the callback ignore results
     * for 1000 ms after a connection attempt starts.
     */
    public long lastScanTime;
    /**
     * Once true, every later scan result is ignored; nothing in this class sets it back to false.
     */
    public boolean deviceFound;
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Both guards must pass: no device matched yet, and at least 1000 ms since
            // lastScanTime. lastScanTime starts at 0, so the first result always passes the time
            // check.
            if (!deviceFound && System.currentTimeMillis() - lastScanTime >= 1000) {
                boolean bleConnected = DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection();//是否已连接蓝牙
                // Skips matching while BLE is already connected, so a scan still running during a
                // live link does not start a second connection.
                if (!bleConnected) {
                    BluetoothDevice bluetoothDevice = result.getDevice();

                    if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                        // The match is an exact, case-sensitive comparison with the name saved in
                        // DeviceStatusManager, and it is the only criterion. If two devices share
                        // that name, the first result wins.
                        if (bluetoothDevice.getName().equals(DeviceStatusManager.getInstance().getDeviceStatus().getDeviceName())) {
                            NLog.d("HomeViewModel", "发现设备: " + bluetoothDevice.getName());
                            // The flags are set and the scan is stopped and its callback detached
                            // before connecting, so no further results drive another attempt.
                            lastScanTime = System.currentTimeMillis();
                            deviceFound = true;
                            BleManager.getInstance().stopScan();
                            BleManager.getInstance().setScanCallback(null);
                            BleManager.getInstance().connectDevice(bluetoothDevice);
                            return;
                        }
                    }


                }
            }
        }
    };

    /**
     * Returns the METADATA_KEY_DURATION value, which is in milliseconds. It returns 0 for an empty
     * path, an unreadable file or missing metadata, and never returns null. The finally block
     * releases the retriever whether or not reading failed.
     */
    public Long getAudioDuration(String localPath) {
        if (StringUtil.isEmpty(localPath)) {
            return 0L;
        }
        MediaMetadataRetriever mmr = null;
        String duration = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(localPath);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The parse sits outside the try, so a non-numeric value throws NumberFormatException to
        // the caller. Both recording loaders wrap this call in their own catch.
        if (!StringUtil.isEmpty(duration)) {
            return Long.parseLong(duration);
        } else {
            return 0L;
        }

    }

    /**
     * Reads back the experts and, only when that list is non-empty, the messages. With no cached
     * experts, aiMessages keeps whatever it already held. Code 1 is posted only when messages
     * exist, so the UI can show cached messages before any network reply.
     */
    public void restoreCachedData() {
        experts = AcountManager.getInstance().getExperts();
        if(experts!=null&&!experts.isEmpty())
        {
            aiMessages =AcountManager.getInstance().getAiMessages();
        }
        if(aiMessages!=null&&!aiMessages.isEmpty())
        {
            updateLastMessages();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.code = 1;
            aiMessageLiveData.postValue(baseResponse);
        }
    }
    /**
     * Reads the DURATION column, in milliseconds, through the content resolver. It has three
     * outcomes: the stored value when a row exists, -1 when the cursor is null or empty, and 0
     * when the query throws. The cursor is closed in finally on every path, including the early
     * return.
     */
    public long getVideoDuration(Context context, Uri videoUri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Video.Media.DURATION};
            cursor = context.getContentResolver().query(videoUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                return cursor.getLong(durationColumnIndex);
            }
            // no row available
            return -1;
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }



    /**
     * Runs queryDeviceStatus on a pool thread, so the BLE enqueueing, event post and update check
     * stay off the caller's thread.
     */
    public void requestDeviceState() {
        NLog.d("getDeviceState", "获取设备状态");
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                queryDeviceStatus();
            }
        });
    }

    /**
     * Static wrapper that applies an expert's language choice to the given instance. The
     * fetchExperts callback calls it with HomeViewModel.this.
     */
    public static void applyExpert(HomeViewModel viewModel, Expert expert) {
        viewModel.applyLanguageOption(expert);
    }

    /**
     * Enqueues, in this order, a battery request, a Wi-Fi state command, then file count, memory,
     * system version, glasses state, volume and app version requests. Replies arrive
     * asynchronously and are not handled here. It then posts true on the get_location event and
     * starts an update check.
     */
    public static void queryDeviceStatus() {
        QueryDeviceStatus.QueryDeviceStatusRequest request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.BATTERY).build();
        BleManager.getInstance().enqueueMessage(request);
        // Sent with a null first argument between the battery and file-count requests, so it takes
        // that place in the BLE queue.
        MessageUtils.sendWifiStateCommand(null, WifiScanResponseOuterClass.WifiStateCode.SELECTING);
        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.FILE_COUNT).build();
        BleManager.getInstance().enqueueMessage(request);
        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.MEMORY).build();
        BleManager.getInstance().enqueueMessage(request);
        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.SYSTEM_VERSION).build();
        BleManager.getInstance().enqueueMessage(request);


        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.GLASSES_STATE).build();
        BleManager.getInstance().enqueueMessage(request);


        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.GLASSES_VOLUME).build();
        BleManager.getInstance().enqueueMessage(request);

        request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.APP_VERSION).build();
        BleManager.getInstance().enqueueMessage(request);

        NLog.d("getLastLocation", "getLastLocation3");
        EventBusClient.getEvent("get_location").post(true);
        OtaUtils.checkUpdate();

    }

    /**
     * Linear search by expert_id. It returns null when the list is unset or no id matches; if ids
     * repeat, the first in list order wins.
     */
    public Expert findExpert(String expertId) {
        if (experts == null) return null;
        for (Expert expert : experts) {
            if (expert.expert_id.equals(expertId))
                return expert;
        }
        return null;
    }

    /**
     * Enqueues a single NETWORK_STATUS request. Unlike requestDeviceState, it runs on the caller's
     * thread.
     */
    public void queryNetworkStatus() {
        QueryDeviceStatus.QueryDeviceStatusRequest request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.NETWORK_STATUS).build();
        BleManager.getInstance().enqueueMessage(request);
    }

    /**
     * On a pool thread, loads the first page (offset 0, limit 8) of recordings with type codes 3,
     * 4 and 1. It fills in missing durations and posts the list to mediaLiveData.
     */
    public void loadRecordings() {

        NLog.d("getMediasAll=========1", "");

        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RecordingDao recordingDao = AppDatabase.getInstance(App.context).recordingDao();
                    List<Integer> type = new ArrayList<>();
                    type.add(3);
                    type.add(4);
                    type.add(1);
                    List<RecordingEntity> list = recordingDao.getRecordingsByTypesPaged(type, 8, 0);
                    if (list != null && !list.isEmpty()) {
                        for (RecordingEntity recordingEntity : list) {
                            // Only entries whose totalTime is 0 are measured. Type 4 is measured
                            // through the content resolver with imagePath parsed as a URI, and
                            // types 1 and 5 from the file at auduoPath. The new values are set on
                            // these in-memory objects only; nothing here writes them back to the
                            // database.
                            if (recordingEntity.type == 4 && recordingEntity.totalTime == 0) {
                                recordingEntity.totalTime = getVideoDuration(App.context, Uri.parse(recordingEntity.imagePath));
                            } else if ((recordingEntity.type == 1 || recordingEntity.type == 5) && recordingEntity.totalTime == 0) {
                                recordingEntity.totalTime = getAudioDuration(recordingEntity.auduoPath);
                            }
                        }
                    }
                    // Posts even a null or empty list, so observers must handle both.
                    mediaLiveData.postValue(list);
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                    // Any failure, including one from a duration lookup, makes observers receive
                    // null.
                    mediaLiveData.postValue(null);
                }
            }

        });
    }

    /**
     * Runs the same query as loadRecordings, then drops entries whose id matches any given
     * recording. It posts to recordingsLiveData only if something remains, so observers get no
     * update when nothing is found, everything is excluded, or an error is logged.
     */
    public void loadRecordingsExcluding(List<RecordingEntity> excludeRecordings) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RecordingDao recordingDao = AppDatabase.getInstance(App.context).recordingDao();
                    List<Integer> type = new ArrayList<>();
                    type.add(3);
                    type.add(4);
                    type.add(1);

                    List<RecordingEntity> list = recordingDao.getRecordingsByTypesPaged(type, 8, 0);
                    if (list != null && !list.isEmpty()) {
                        if (excludeRecordings != null) {
                            for (RecordingEntity excludeRecording : excludeRecordings) {
                                // Each exclusion removes every entry with the same id, so
                                // duplicates in either list do no harm. The work is at most
                                // exclusions times 8 comparisons.
                                list.removeIf(recording -> excludeRecording.id == recording.id);
                            }
                        }
                        for (RecordingEntity recordingEntity : list) {
                            if (recordingEntity.type == 4 && recordingEntity.totalTime == 0) {
                                recordingEntity.totalTime = getVideoDuration(App.context, Uri.parse(recordingEntity.imagePath));
                            } else if ((recordingEntity.type == 1 || recordingEntity.type == 5) && recordingEntity.totalTime == 0) {
                                recordingEntity.totalTime = getAudioDuration(recordingEntity.auduoPath);
                            }
                        }
                        // For example, 8 rows loaded and all 8 excluded leaves an empty list, and
                        // nothing is posted.
                        if(!list.isEmpty()) {
                            recordingsLiveData.postValue(list);
                        }
                    }
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }
            }
        });
    }

    /**
     * Fetches the user's budget figures. A transport failure posts 1001. Any response posts code
     * 1, even when the body cannot be parsed, in which case data stays unset; observers must check
     * data as well as the code.
     */
    public void loadUserCosts() {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        Call<String> call = RetrofitClient.getInstance().getService(Service.class).getUserCosts(NetServiceConfiguration.getAiUrl("/ai/get-user-costs"), params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NLog.d("getUserCosts", t.getMessage());
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1001;
                costsLiveData.postValue(baseResponse);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = 1;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    UserCosts userCosts = new UserCosts();
                    // getInt throws if a key is missing or is not numeric. The catch then leaves
                    // data unset, while code stays 1.
                    userCosts.grade = jsonObject.getInt("grade");
                    userCosts.remainingBudget = jsonObject.getInt("remaining_budget");
                    userCosts.dailyBudget = jsonObject.getInt("daily_budget");
                    baseResponse.data = userCosts;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                costsLiveData.postValue(baseResponse);
            }
        });
    }
    /**
     * Sets the voice requester's language to the expert's selected option. It returns with no
     * change when the options, the language item or its values list are null or empty. selected is
     * used directly as the index, so a value outside 0 to size-1 throws IndexOutOfBoundsException
     * to the caller.
     */
    public final void applyLanguageOption(Expert expert) {
        Expert.CustomOptions options = expert.customizable_options;
        if (options == null) {
            return;
        }
        Expert.OptionItem language = options.language;
        if (language == null) {
            return;
        }
        List<String> values = language.options;
        int index = language.selected;
        if (values == null || values.isEmpty()) return;
        String value = values.get(index);
        VoiceMessageRequester.getInstance().language = value;
    }

    public HomeViewModel() {
        textLiveData = new MutableLiveData<>();
        // Uses setValue rather than postValue; LiveData requires setValue to run on the main
        // thread.
        textLiveData.setValue("This is home fragment");


    }

    /**
     * Parses a JSON array of message objects into a new aiMessages list and then refreshes
     * lastMessage and secondLastMessage. Given
     * [{"role":"user"},{"role":"assistant","content":"hi"}], the first object is skipped at the
     * role check and the second is kept, leaving one entry.
     */
    public void parseAiMessages(String responseBody) throws JSONException {
        JSONArray messagesArray = new JSONArray(responseBody);
        aiMessages = new ArrayList<>();

        for (int i = 0; i < messagesArray.length(); i++) {
            JSONObject messageObj = messagesArray.getJSONObject(i);
            AiQuestionEntity message = new AiQuestionEntity();

            // 提取基础字段
            message.role = messageObj.optString("role");
            // User messages are skipped before any other field is read.
            if ("user".equals(message.role)) {
                continue;
            }
            message.timestamp = messageObj.optLong("timestamp", 0L);

            // 解析content字段
            if (messageObj.has("content")) {
                // content may be a plain string or an array of typed parts. Any other type leaves
                // content null, so the message is dropped at the final check.
                Object content = messageObj.get("content");

                if (content instanceof String) {
                    // 文本消息
                    message.content = (String) content;

                } else if (content instanceof JSONArray) {
                    // 多媒体消息
                    JSONArray contentArray = (JSONArray) content;
                    for (int j = 0; j < contentArray.length(); j++) {
                        JSONObject contentObj = contentArray.getJSONObject(j);
                        String type = contentObj.optString("type", "unknown");

                        // When there are several text parts, each one overwrites the previous, so
                        // only the last text part survives.
                        if ("text".equals(type)) {
                            message.content = contentObj.optString("text", "");

                        } else if ("image_url".equals(type)) {
                            JSONObject imageObj = contentObj.optJSONObject("image_url");
                            if (imageObj != null) {
                                // Several image parts are joined with ";" into imageUrl and into
                                // file_path in the same order, so the i-th URL pairs with the i-th
                                // path. Two parts with URLs a and b give "a;b". A missing url or
                                // oss_path adds an empty segment.
                                if (message.imageUrl == null) {
                                    message.imageUrl = imageObj.optString("url", "");
                                } else {
                                    message.imageUrl += ";" + imageObj.optString("url", "");
                                }

                                if (message.file_path == null) {
                                    message.file_path = imageObj.optString("oss_path", "");
                                } else {
                                    message.file_path += ";" + imageObj.optString("oss_path", "");
                                }


                            }
                        }
                    }
                }
            }
            // The voicemaster expert's content goes through StringUtil.replaceTimeSpace. This runs
            // after content is set, so it covers both the string and the array form.
            if (messageObj.has("expert")) {
                message.expert = messageObj.optString("expert");
                if ("<voicemaster>".equals(message.expert)) {
                    if (message.content != null) {
                        message.content = StringUtil.replaceTimeSpace(message.content);
                    }
                }
            }
            // 解析 voice_id
            if (messageObj.has("voice_id")) {
                message.voice_id = messageObj.optString("voice_id");
            }

            // 解析 voice_url
            if (messageObj.has("voice_url")) {
                message.voice_url = messageObj.optString("voice_url");
            }

            // 解析 location
            if (messageObj.has("location")) {
                message.location = messageObj.optString("location");

            }



            // Also drops any role other than assistant, including a missing role, which optString
            // reads as an empty string.
            if ("assistant".equals(message.role) && !StringUtil.isEmpty(message.content)) {
                aiMessages.add(message);
            }
        }
        // Runs even when no assistant message survives, which clears lastMessage and
        // secondLastMessage.
        updateLastMessages();

    }

    /**
     * Saves experts and messages only for a logged-in user, then clears them either way. experts
     * is static, so clearing it here also empties it for every other live instance.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        NLog.d("", "onDestroy2");
        if (AcountManager.getInstance().isLoggedIn()) {
            NLog.d("", "onDestroy3");
            if (experts != null) {
                AcountManager.getInstance().saveExperts(experts);
            }
            if (aiMessages != null) {
                AcountManager.getInstance().saveAiMessages(aiMessages);
            }
        }
        experts = null;
        aiMessages = null;
        lastMessage = null;
        secondLastMessage = null;
    }


    /**
     * With a non-empty cached list and force false, this skips the network and only reloads
     * messages. Otherwise it fetches the experts, assigns icons, applies the voicemaster language
     * and then loads messages. Messages are always loaded after the expert list is settled.
     */
    public void fetchExperts(boolean force) {
        // 如果已经加载过且不需要强制刷新，直接返回
        if (experts != null && experts.size() > 0 && !force) {
            loadAiMessages(0, 20);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AcountManager.getInstance().getUserId());
        Call<ResponseBody> call = RetrofitClient.getInstance().getService(Service.class).getMyExperts(NetServiceConfiguration.getAiUrl("/ai/list-experts"), params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request keeps the old list, so cached experts still let messages load.
                if (experts == null || experts.isEmpty()) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 1001;
                    aiMessageLiveData.postValue(baseResponse);
                } else {
                    loadAiMessages(0, 20);

                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // If reading the body throws, experts keeps its old value. A successful read
                // replaces it with whatever the parser returns. A null or empty result then posts
                // 1001 and does not load messages.
                if (response.body() != null) {
                    try {
                        experts = ExpertParser.parseExpertResponse(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (experts == null || experts.isEmpty()) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.code = 1001;
                    aiMessageLiveData.postValue(baseResponse);
                } else {
                    for (Expert expert : experts) {
                        // On the first sight of an id, the known icon is used, or a random one
                        // when iconForExpert returns -1. It is stored so later fetches reuse the
                        // same icon.
                        if (!expertIcons.containsKey(expert.expert_id)) {
                            int iconId = ExpertIcons.iconForExpert(expert.expert_id);
                            if (iconId == -1) iconId = ExpertIcons.randomIcon();
                            expert.expertIcon = iconId;
                            expertIcons.put(expert.expert_id, iconId);
                        } else {
                            expert.expertIcon = expertIcons.get(expert.expert_id);
                        }
                        // TextUtils.equals also handles a null id. Only the expert with exactly
                        // this id sets the voice language.
                        if (TextUtils.equals("<voicemaster>", expert.expert_id)) {
                            applyExpert(HomeViewModel.this, expert);
                        }
                    }
                    loadAiMessages(0, 20);

                }
            }
        });
    }

    /**
     * Does nothing when logged out. A body with code 1 stores the new token in the saved user, and
     * any other code is posted to tokenResultLiveData. A null body and transport failures are
     * ignored.
     */
    public void refreshSession() {
        if (AcountManager.getInstance().isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AcountManager.getInstance().getUser().sessionId);
            Call<RefreshToken> call = RetrofitClient.getInstance().getService(Service.class).refreshToken(params);
            // 异步执行
            call.enqueue(new Callback<RefreshToken>() {
                @Override
                public void onResponse(Call<RefreshToken> call, Response<RefreshToken> response) {
                    if (response.body() != null) {
                        if (response.body().code == 1) {
                            AcountManager.getInstance().getUser().sessionId = response.body().newToken;
                            AcountManager.getInstance().saveUser();
                        } else {
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.code = response.body().code;
                            baseResponse.message = response.body().message;
                            tokenResultLiveData.postValue(baseResponse);
                        }


                    }
                }

                @Override
                public void onFailure(Call<RefreshToken> call, Throwable t) {
                }
            });

        }
    }
    /**
     * Builds a REQUEST_CONNECTION command with the phone IP, fixed port 8080, device name and
     * connection type. Null or empty IP and name become "" because protobuf setters throw on null.
     * connectType must be a number defined in ConnectionType, since forNumber returns null for any
     * other number.
     */
    public void requestConnection(String phoneIp, String name, int connectType) {
        if (StringUtil.isEmpty(phoneIp)) {
            phoneIp = "";
        }
        if (StringUtil.isEmpty(name)) {
            name = "";
        }
        DeviceCommandOuterClass.DeviceCommand command = DeviceCommandOuterClass.DeviceCommand.newBuilder()
                .setCommandType(DeviceCommandOuterClass.CommandType.REQUEST_CONNECTION)
                .setConnectionRequest(
                        DeviceCommandOuterClass.ConnectionRequest.newBuilder()
                                .setConnectionType(DeviceCommandOuterClass.ConnectionType.forNumber(connectType))
                                .setIpAddress(phoneIp)
                                .setPort(8080)
                                .setDeviceName(name)
                                .build()
                )
                .build();
        // Only queued for BLE delivery; no reply is awaited here.
        BleManager.getInstance().enqueueMessage(command);
    }

    /**
     * Picks the last two entries by index. With size 3, lastMessage is index 2 and
     * secondLastMessage is index 1; with size 1, only lastMessage is set.
     */
    public void updateLastMessages() {
        if (aiMessages == null || aiMessages.isEmpty()) {
            lastMessage = null;
            secondLastMessage = null;
        } else if (aiMessages.size() > 1) {
            lastMessage = aiMessages.get(aiMessages.size() - 1);
            secondLastMessage = aiMessages.get(aiMessages.size() - 2);
        } else {
            lastMessage = aiMessages.get(aiMessages.size() - 1);
            secondLastMessage = null;
        }


    }

}
