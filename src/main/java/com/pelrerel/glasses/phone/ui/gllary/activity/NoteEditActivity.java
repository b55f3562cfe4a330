/*
 * Edits the text of the note passed under "aiNoteEntity". The save action in the action bar copies
 * the editor text into the entity and posts it on "get_note_detail", so NoteDetailActivity updates
 * its title. It then queues a database update on PoolThreadExecutor and closes the screen without
 * waiting for that write.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.databinding.ActivityNoteEditBinding;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.NLog;

public class NoteEditActivity extends BaseActivity implements View.OnClickListener {

    public ActivityNoteEditBinding binding;
    public AINoteEntity noteEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoteEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEditor();
    }

    public void initEditor() {

        // The right-hand action text is wired to onClick, which does the save.
        setActionBarBack(R.string.edite_suji_text);
        setActionBarRightText(getString(R.string.save), this::onClick);
        try {
            noteEntity = (AINoteEntity)getIntent().getSerializableExtra("aiNoteEntity");
        } catch (Exception e) {
            NLog.e(NoteDetailActivity.class.getSimpleName(), e);
        }

        // Without a note, the screen is asked to finish. finish does not return, so the keyboard
        // and watcher setup below still run.
        if(noteEntity != null) {
            binding.editContent.setText(noteEntity.content);
            binding.editContent.requestFocus();
        }else {
            finish();
        }
        // 手动调出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, and the system may decline.
            imm.showSoftInput(binding.editContent, InputMethodManager.SHOW_IMPLICIT);
        }
        // 设置文本变化监听器
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // This relies on noteEntity being set. The detail page gets the same updated object on the
        // bus before the database write starts.
        noteEntity.content = binding.editContent.getText().toString();
        // 通知详情页更新笔记内容
        EventBusClient.getEvent("get_note_detail").post(noteEntity);

        // 在线程池中更新数据库
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 调用数据库操作方法
                AppDatabase.getInstance(NoteEditActivity.this.getApplicationContext()).AiNotEntityDao().update(noteEntity);
            }
        });
       // finish runs at once; the queued update still holds the entity and finishes on the pool
       // thread after the screen is gone.
       finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
