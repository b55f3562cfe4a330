/*
 * Backs an expert settings screen by fetching expert metadata, saving one customizable option to
 * the server, and sending a voice-duration setting to the connected device. The two server calls
 * enqueue Retrofit requests and report through expertData and updateResultData. The duration goes
 * out through MessageUtils, and the stored device status is updated only when that send reports
 * success.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceMasterExpertViewModel extends ViewModel {
    private static final String TAG = VoiceMasterExpertViewModel.class.getSimpleName();
    private final MutableLiveData<Expert> expertData = new MutableLiveData<>();

    /**
     * Holds the code the server returns for an option update, or 1001 when the request fails, the
     * reply is non-2xx, or the reply has no body.
     */
    private final MutableLiveData<Integer> updateResultData = new MutableLiveData<>();

    /**
     * A null or empty id returns without posting; a transport failure posts an Expert with code
     * 1001, and a non-2xx reply can post null because Retrofit leaves the body empty.
     */
    public void fetchExpertMeta(String expertId) {
        if (TextUtils.isEmpty(expertId)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AcountManager.getInstance().getUserId());
        map.put("expert_id", expertId);
        RetrofitClient.getInstance().getService(Service.class)
                .getExpertsMeta(NetServiceConfiguration.getAiUrl("/ai/get-expert-meta"), map).enqueue(new Callback<Expert>() {
                    @Override
                    public void onResponse(Call<Expert> call, Response<Expert> res) {
                        expertData.postValue(res.body());
                    }

                    @Override
                    public void onFailure(Call<Expert> call, Throwable e) {
                        Expert expert = new Expert();
                        expert.code = 1001;
                        expertData.postValue(expert);
                    }
                });
    }

    public MutableLiveData<Expert> getExpertData() {
        return expertData;
    }

    public MutableLiveData<Integer> getUpdateResultData() {
        return updateResultData;
    }

    /**
     * A null or empty expert id or option name returns without any request or post. selectId is
     * sent as its decimal string, so 3 becomes "3".
     */
    public void updateExpertOption(String expertId, String optionName, int selectId) {
        if (TextUtils.isEmpty(expertId)) {
            return;
        }

        if (TextUtils.isEmpty(optionName)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AcountManager.getInstance().getUserId());
        map.put("expert_id", expertId);
        map.put("name", optionName);
        map.put("selected", String.valueOf(selectId));
        RetrofitClient.getInstance().getService(Service.class)
                .updateExpertsOption(NetServiceConfiguration.getAiUrl("/ai/update-expert-customizable-option"), map).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        NLog.d(TAG, " updateExpertOption onFailure err:" + t);
                        updateResultData.postValue(1001);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Logged before the success check; because Retrofit leaves body() null for
                        // non-2xx replies, this log appears only when a body was parsed.
                        BaseResponse br = response.body();
                        if (br != null) {
                            NLog.d(TAG, " updateExpertOption onResponse code:" + br.code + ",reason:");
                        }
                        if (!response.isSuccessful()) {
                            updateResultData.postValue(1001);
                            return;
                        }
                        BaseResponse body = response.body();
                        if (body == null) {
                            updateResultData.postValue(1001);
                            return;
                        }
                        NLog.d(TAG, " updateExpertOption onResponse code:" + body.code + ",reason:" + body.reason);
                        updateResultData.postValue(body.code);
                    }
                });
    }

    /**
     * A non-numeric durationStr such as "abc" makes parseInt throw into the catch, so nothing is
     * sent or stored. The duration is written to the device status and saved only when
     * sendAiVoiceDurationCommand returns true, so a failed send leaves the stored value unchanged.
     */
    public void updateVoiceDuration(String durationStr) {
        try {
            int duration = Integer.parseInt(durationStr);
            NLog.d(TAG, " updateVoiceDuration duration:" + duration);
            boolean flag = MessageUtils.sendAiVoiceDurationCommand(duration);
            NLog.d(TAG, " updateVoiceDuration sendAiVoiceDurationCommand res:" + flag);
            if (flag) {
                DeviceStatusManager.getInstance().getDeviceStatus().setAiVoiceDuration(duration);
                DeviceStatusManager.getInstance().saveDeviceStatus(true, false);
            }
        } catch (Exception e) {
            NLog.e(TAG, " updateVoiceDuration err:" + e);
        }
    }
}
