/*
 * Bottom sheet that lists Expert items. Tapping a row hands the item to callback and dismisses the
 * sheet. A second listener reads a position from the clicked view's tag and opens
 * SetExpertActivity for that item. The list can arrive before or after the view exists: setExperts
 * stores it and pushes it at once only when the sheet is visible, and onViewCreated submits
 * whatever was stored. With no callback set, row taps do nothing and the sheet stays open.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.ai.activity.SetExpertActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.ExpertDialogListAdapter;

import java.util.List;

public class ExpertSheetFrament extends BottomSheetDialogFragment {
    public ICommonCallback<Expert> callback;
    public ExpertDialogListAdapter adapter;
    public RecyclerView recyclerView;
    public List<Expert> expertList;

    public void setCallback(ICommonCallback<Expert> callback) {
        this.callback = callback;
    }

    /**
     * Example: called before the sheet is shown, the list is only stored and then submitted in
     * onViewCreated; called while the sheet is visible, it is submitted at once.
     */
    public void setExperts(List<Expert> data) {
        this.expertList = data;
        if(isVisible() && expertList != null && adapter != null) {
            adapter.submitList(expertList);
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expert_bottom_sheet_layout, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        adapter = new ExpertDialogListAdapter();
        recyclerView = view.findViewById(R.id.expert_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // dismiss sits inside the null check, so the sheet closes on a row tap only when a
                // callback is present.
                if (callback != null) {
                    // Reads the item through the fragment's adapter field, the same instance the
                    // listener was set on.
                    callback.callback(ExpertSheetFrament.this.adapter.getItem(position));
                    dismiss();
                }
            }
        });
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the adapter to tag the view with its Integer position; a missing tag
                // throws on unboxing, and a tag of another type throws ClassCastException.
                int position = (Integer) v.getTag();
                Intent intent = new Intent(getActivity(), SetExpertActivity.class);
                intent.putExtra("expert", adapter.getItem(position));
                startActivity(intent);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with a solid black one.
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.BLACK));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Covers lists stored by setExperts before the view existed, when it could not submit
        // them.
        if(expertList != null){
            adapter.submitList(expertList);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
