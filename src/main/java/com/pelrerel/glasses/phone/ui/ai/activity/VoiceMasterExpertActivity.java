/*
 * Shows one expert's details, its adjustable options and an add or delete button. The expert and
 * the add flag come from intent extras, and initViews fills in the static fields. fetchExpertMeta
 * then loads metadata, which arrives through getExpertData and rebuilds the option rows in
 * initCustomViews. Each option change is sent with updateExpertOption. onConfigResult applies the
 * chosen language only on success; on failure it reloads the metadata. Back, the close icon and a
 * successful add or delete all finish with RESULT_OK.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterExpertBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.VoiceMasterExpertViewModel;
import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringResFormatUtil;

import app.bus.EventBusClient;
import app.ui.builder.ViewBuilderFactory;
import app.ui.builder.ExpertSetting;
import app.language.VoiceMessageRequester;
import app.ui.builder.BuiltView;

import java.util.ArrayList;
import java.util.List;

public class VoiceMasterExpertActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = VoiceMasterExpertActivity.class.getSimpleName();

    public ActivityVoiceMasterExpertBinding binding;

    /**
     * Read from isAdd; for experts that are not default it picks whether Add or Delete is shown.
     */
    public boolean adding;
    /**
     * Null when the extra is missing; initViews then stops after wiring close and back, and no
     * metadata is fetched.
     */
    public Expert expert;
    public VoiceMasterExpertViewModel viewModel;
    /**
     * Handles add and delete, while viewModel handles metadata and option updates.
     */
    public ExpertViewModel expertViewModel;
    public String selectedLanguage; // null while the expert has no language option

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceMasterExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarColor(R.color.color_1B1B1B)
                .init();

        viewModel = new ViewModelProvider(this).get(VoiceMasterExpertViewModel.class);
        expertViewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        // Must run before initViews, which reads expert and adding.
        readIntentExtras();

        initViews();

        observeViewModel();

        // The option rows are built later, when this fetch delivers to onExpertChanged.
        if(null != expert) {
            viewModel.fetchExpertMeta(expert.expert_id);
        }
    }

    public static void finishFromCallback(VoiceMasterExpertActivity activity) {
        activity.finishWithResult();
    }

    private void finishWithResult()
    {
        // The result is RESULT_OK on every path that reaches here, back press included.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.expert = (Expert) intent.getSerializableExtra("expert");
        this.adding = intent.getBooleanExtra("isAdd", false);
    }

    private void observeViewModel() {
        viewModel.getExpertData().observe(this,this::onExpertChanged);
        viewModel.getUpdateResultData().observe(this,this::onConfigResult);
        expertViewModel.getResultLiveData().observe(this,this::onAddOrDeleteResult);
    }

    private void initViews() {
        // Replaces the default back behaviour so back also returns RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishFromCallback(VoiceMasterExpertActivity.this);
            }
        });

        binding.ivClose.setOnClickListener(this);

        if(null == expert) {
            return;
        }

        binding.ivExpertIcon.setImageResource(expert.expertIcon);
        binding.tvExpertImage.setText(expert.expertIconName);

        // Default experts cannot be added or removed: both buttons are hidden and get no click
        // listeners.
        if("default".equals(expert.source)) {
            binding.tvDelete.setVisibility(View.GONE);
            binding.tvAdd.setVisibility(View.GONE);
        } else {
            if(adding) {
                binding.tvDelete.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.VISIBLE);
            } else {
                binding.tvDelete.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.GONE);
            }

            binding.tvDelete.setOnClickListener(this);
            binding.tvAdd.setOnClickListener(this);
        }

        // Uses the first entry of names, so the list needs at least one element.
        binding.tvExpertName.setText(expert.names.get(0));
        binding.tvExpertInfo.setText(expert.capability);

        // Appends each sample followed by a newline onto any text the view already holds.
        for(String cmd : expert.samples) {
            binding.tvExpertShortcut.append(cmd);
            binding.tvExpertShortcut.append("\n");
        }

    }

    /**
     * Runs on every metadata delivery. With no expert or no options the whole settings card is
     * hidden; otherwise the old rows are removed first.
     */
    public final void initCustomViews(Expert expert)
    {
        if (null == expert || null == expert.customizable_options) {
            NLog.d(TAG, " initCustomView meta customizable_options is null.");
            this.binding.ctvExpertSet.setVisibility(View.GONE);
            return;
        }

        this.binding.llExpertSet.removeAllViews();

        List<ExpertSetting> dataList = new ArrayList<>();

        // Language is added before duration, so the rows appear in that order.
        Expert.OptionItem op = expert.customizable_options.language;
        if(null != op) {
            ExpertSetting data = new ExpertSetting();
            data.clazz = op.clazz;
            data.name = op.name;
            data.desc = getString(R.string.lang_desc);
            data.selected = op.selected;
            data.options = op.options;
            data.labels = new ArrayList<>();
            // The labels run parallel to options, so index i in labels describes options[i] and
            // the selected index points into both.
            for(String code : data.options) {
                data.labels.add(StringResFormatUtil.parseLang(this, code));
            }
            dataList.add(data);
        }

        op = expert.customizable_options.duration;
        if(null != op) {
            ExpertSetting data = new ExpertSetting();
            data.clazz = op.clazz;
            data.name = op.name;
            data.desc = getString(R.string.voice_master_record_duration);
            data.selected = op.selected;
            data.options = op.options;
            data.labels = new ArrayList<>();
            // A non-integer option is labelled with its code, so labels stay in line with options.
            for(String code : data.options) {
                try {
                    data.labels.add(DateUtils.formatDuration(this, Integer.parseInt(code)));
                } catch (Exception e) {
                    data.labels.add(code);
                }
            }
            dataList.add(data);
        }

        // Only the language and duration rows get their saved selection restored here.
        for (ExpertSetting data : dataList) {
            // Each callback captures its own row's data, so onCustomOptionChanged gets the
            // matching option list; val is the picked position.
            BuiltView view = ViewBuilderFactory.createView(this, data,
                    (IDataCallback<Integer>) (name, val) -> this.onCustomOptionChanged(data, name, val));
            String name = data.getName();
            if("language".equals(name)) {
                // With options [a, b] and selected 1, selectedLanguage becomes b.
                this.selectedLanguage = data.options.get(data.selected);
                view.setSelectedPosition(data.selected);
            } else if("duration".equals(name)) {
                view.setSelectedPosition(data.selected);
            }
            NLog.d(TAG, " initCustomView view:"+view);
            this.binding.llExpertSet.addView(view.getView());
        }

        // The card is shown only when at least one of language or duration is present.
        this.binding.ctvExpertSet.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void onConfigResult(Integer res) {
        NLog.d(TAG, " initObServer getExpertOptionResLiveData isConfig:" + res);
        // Code 0 is success, and only then is the chosen language pushed to VoiceMessageRequester.
        if (res == 0) {
            if (selectedLanguage != null) {
                VoiceMessageRequester.getInstance().language = selectedLanguage;
            }
            showShortToast(getString(R.string.config_success));
        } else if (res == 423) {
            showShortToast(getString(R.string.config_fail_info));
            viewModel.fetchExpertMeta(expert.expert_id);
        } else {
            showShortToast(getString(R.string.config_fail));
            viewModel.fetchExpertMeta(expert.expert_id);
        }
    }

    public final void onCustomOptionChanged(ExpertSetting config, String name, Integer val) {
        NLog.d(TAG, "onCallback name:" + name + ",setting:" + config);
        NLog.d(TAG, "onCallback position:" + val + ",code:" + config.options.get(val));

        // The language code is only held locally until onConfigResult confirms it, while a
        // duration code is passed to updateVoiceDuration at once.
        if("language".equals(name)) {
            this.selectedLanguage = config.options.get(val);
        } else if("duration".equals(name)) {
            viewModel.updateVoiceDuration(config.options.get(val));
        }

        // Sends the picked position, not the option code, under the option's name.
        viewModel.updateExpertOption(expert.expert_id,config.name,val);
    }

    public final void onExpertChanged(Expert expert) {
        NLog.d(TAG, " initObServer onChanged Expert meta data:" + expert);
        initCustomViews(expert);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.ivClose) {
            finishWithResult();
        } else if(v == binding.tvAdd) {
            // Results for both add and remove come back through onAddOrDeleteResult.
            expertViewModel.registerExpertFromExpert(expert);
        } else if(v == binding.tvDelete) {
            expertViewModel.removeExpert(expert.expert_id);
        }
    }

    /**
     * As in SetExpertActivity: a success flags the expert, posts "delete_add_expert" so the expert
     * lists reload, and closes the screen.
     */
    public final void onAddOrDeleteResult(BaseResponse response) {
        if(response.code == 0) {
            // Set after both a successful add and a successful delete.
            expert.isDelete = true;
            EventBusClient.getEvent("delete_add_expert").post(expert);
            showShortToast(response.message);
            finishWithResult();
        } else {
            // Any nonzero code is passed to BaseActivity's handleResultCode with the server
            // message.
            handleResultCode(response.code, response.message);
        }
    }
}
