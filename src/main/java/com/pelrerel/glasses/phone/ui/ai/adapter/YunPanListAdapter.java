/*
 * Multi-item adapter over AiQuestionEntity that stores one View.OnClickListener, set through
 * setOnClickListener and held in a public field.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.view.View;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;

public class YunPanListAdapter extends BaseMultiItemAdapter <AiQuestionEntity>{
    public View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
