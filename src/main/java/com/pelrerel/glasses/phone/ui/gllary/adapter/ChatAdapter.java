/*
 * Keeps its own copy of the chat messages and picks one of two layouts per row from the message's
 * sender: the sender layout for ChatSender.Sender, the receiver layout for every other value.
 * Layout resource ids double as view types, so onCreateViewHolder can inflate the matching binding
 * directly. Receiver rows bind text, time, an image count and nine image slots loaded with Glide,
 * hiding the slots past the count.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ItemElfChatReceiverBinding;
import com.pelrerel.glasses.phone.databinding.ItemElfChatSenderBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import chat.ChatMessage;

/**
 * Chat rows: messages the user sent show their text and time; received ones also show up to nine
 * images and how many the message carries.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<ChatMessage> messages = new ArrayList<>();

    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Copies into the internal list, so later changes to the caller's list are not seen; the whole
     * list is redrawn.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Appends and announces only the new last position: with 4 messages already shown, the new one
     * is at position 4.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning layout ids keeps the view types distinct without separate constants.
        return messages.get(position).sender == ChatMessage.ChatSender.Sender
                ? R.layout.item_elf_chat_sender : R.layout.item_elf_chat_receiver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.item_elf_chat_sender) {
            return new SenderViewHolder(ItemElfChatSenderBinding.inflate(inflater, parent, false));
        }
        return new ReceiverViewHolder(ItemElfChatReceiverBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // createTime is taken as epoch milliseconds, as new Date(long) expects.
        String time = timeFormat.format(new Date(message.createTime));
        if (holder instanceof SenderViewHolder) {
            ItemElfChatSenderBinding binding = ((SenderViewHolder) holder).binding;
            binding.tvChatText.setText(message.text);
            binding.tvCreateTime.setText(time);
        } else {
            ItemElfChatReceiverBinding binding = ((ReceiverViewHolder) holder).binding;
            binding.tvChatText.setText(message.text);
            // A message with images only hides its empty text line.
            binding.tvChatText.setVisibility(message.text == null || message.text.isEmpty() ? View.GONE : View.VISIBLE);
            binding.tvCreateTime.setText(time);
            // A null images list counts as 0, which hides the count and every slot.
            int count = message.images == null ? 0 : message.images.size();
            binding.tvMediaCount.setText(String.valueOf(count));
            binding.tvMediaCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            ImageView[] slots = {binding.ivImg0, binding.ivImg1, binding.ivImg2, binding.ivImg3,
                    binding.ivImg4, binding.ivImg5, binding.ivImg6, binding.ivImg7, binding.ivImg8};
            for (int i = 0; i < slots.length; i++) {
                // Slots are reused across rows, so each unused one is hidden explicitly: 3 images
                // show slots 0-2 and hide 3-8. With more than nine images only nine show, while
                // the count shows the full number.
                if (i < count) {
                    slots[i].setVisibility(View.VISIBLE);
                    // Glide.with(view) ties the load to that view, and into() on a recycled slot
                    // replaces its earlier request.
                    Glide.with(slots[i]).load(message.images.get(i).url).into(slots[i]);
                } else {
                    slots[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class SenderViewHolder extends RecyclerView.ViewHolder {
        public final ItemElfChatSenderBinding binding;

        public SenderViewHolder(ItemElfChatSenderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public final ItemElfChatReceiverBinding binding;

        public ReceiverViewHolder(ItemElfChatReceiverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
