/*
 * Chat screen: the text field sends trimmed messages through a ContentElfViewModel scoped to the
 * activity, and replies are appended to the list and scrolled into view. Each updatedAtEvent
 * reloads the whole message list from the view model and toggles the empty placeholder. The view
 * model is released when the view is destroyed.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.databinding.FragmentCloudElfBinding;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.gllary.adapter.ChatAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentElfViewModel;

import chat.ChatMessage;

public class ContentElfFragment extends BaseFragment {
    public FragmentCloudElfBinding binding;
    public ContentElfViewModel viewModel;
    public ChatAdapter chatAdapter;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCloudElfBinding.inflate(inflater, container, false);

            FragmentActivity activity = getActivity();
            if(activity!=null){
                viewModel = new ViewModelProvider(activity).get(ContentElfViewModel.class);
            }


        initView();
        observeData();
        return binding.getRoot();
    }

    private void initView() {
        // The send action set here is the one onEditorAction checks, and the single-line text
        // class makes the keyboard show that action.
        binding.etChat.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.etChat.setRawInputType(InputType.TYPE_CLASS_TEXT);
        chatAdapter = new ChatAdapter();
        binding.rvChat.setAdapter(chatAdapter);
        binding.etChat.setOnEditorActionListener(this::onEditorAction);
    }

    private void observeData() {
        viewModel.updatedAtEvent.observe(getViewLifecycleOwner(),this::onStatusChanged);
        viewModel.replyEvent.observe(getViewLifecycleOwner(), this::onMessageReceived);
    }

    // View Actions
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String msg = binding.etChat.getText().toString().trim();
            if (!msg.isEmpty()) {
                viewModel.sendMessage(msg);
                binding.etChat.setText("");
                return true;
            }
        }
        return false;
    }



    // ViewModel Events
    public final void onStatusChanged(Long updatedAt) {
        chatAdapter.setMessages(viewModel.messages);
        if(updatedAt==null){
            binding.lineAllEmpty.setVisibility(View.VISIBLE);
        }else{
            binding.lineAllEmpty.setVisibility(View.GONE);
        }
    }
    public final void onMessageReceived(ChatMessage msg) {
        chatAdapter.addMessage(msg);
        // Scrolls to the last index, e.g. position 4 when there are 5 messages.
        if(chatAdapter.getItemCount()>0){
            binding.rvChat.smoothScrollToPosition(chatAdapter.getItemCount()-1);
        }
    }


    @Override
    public void onDestroyView() {
        // Released before the reference is dropped; the null check covers an activity that was
        // missing when the view was created.
        if(viewModel!=null){
            viewModel.release();
        }
        binding = null;
        viewModel = null;
        super.onDestroyView();
    }
}
