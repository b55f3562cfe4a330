/*
 * Shows a question-and-answer list with two row types registered through addItemType. Type 1 binds
 * user questions into AiQuestionUserItemBinding and type 2 binds AI answers into
 * AiQuestionAiItemBinding. The onItemViewType listener assigns each entity its type by role. User
 * rows show text and up to three image slots. Answer rows show a loading animation, Markdown text,
 * one image, and a reminder card built from controlData by TimeUtil. One click listener is
 * attached to every image during binding and tells the images apart by their tags.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.databinding.AiQuestionAiItemBinding;
import com.pelrerel.glasses.phone.databinding.AiQuestionUserItemBinding;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.ControlData;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import io.noties.markwon.Markwon;

import java.util.List;

import app.image.transform.CenterCropRoundedCorners;

public class AiListAdapter extends BaseMultiItemAdapter<AiQuestionEntity> {

    public Context context;

    /**
     * Copied onto image views at bind time, so a later change reaches only rows bound afterwards.
     */
    public View.OnClickListener clickListener;

    public AiListAdapter(Context context, List<AiQuestionEntity> list) {
        super(list);
        this.context = context;
        this.addItemType(1, new OnMultiItemAdapterListener<AiQuestionEntity, UserQuestionViewHolder>() {
            @NonNull
            @Override
            public UserQuestionViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                AiQuestionUserItemBinding binding = AiQuestionUserItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UserQuestionViewHolder(binding);
            }

            @Override
            public void onBind(@NonNull UserQuestionViewHolder holder, int position, @Nullable AiQuestionEntity item) {
                if (item == null) {
                    return;
                }
                // timestamp is in seconds; multiplying by 1000 gives the milliseconds the date
                // formatter takes.
                holder.binding.tvTime.setText(DateUtils.getInstance().getAiDate(item.timestamp * 1000L));
                if (TextUtils.isEmpty(item.content)) {
                    holder.binding.customTextViewMessage.setVisibility(View.GONE);
                } else {
                    holder.binding.customTextViewMessage.setVisibility(View.VISIBLE);
                    holder.binding.customTextViewMessage.setText(item.content);
                }

                // file_path wins over imageUrl when both are set, and a non-empty file_path also
                // switches loadImage to the cloud-drive request.
                if (TextUtils.isEmpty(item.imageUrl) && TextUtils.isEmpty(item.file_path)) {
                    holder.binding.lineImage.setVisibility(View.GONE);
                } else {
                    holder.binding.lineImage.setVisibility(View.VISIBLE);
                    String[] images = null;
                    if (TextUtils.isEmpty(item.file_path)) {
                        images = item.imageUrl.split(";");
                    } else {
                        images = item.file_path.split(";");
                    }

                    // All three slots are hidden first and then revealed one per entry, so a
                    // recycled holder keeps no stale slot. For example "a.jpg;b.jpg" reveals slots
                    // 1 and 2 only, and entries past the third are skipped.
                    holder.binding.ivImage1.setVisibility(View.GONE);
                    holder.binding.ivImage2.setVisibility(View.GONE);
                    holder.binding.ivImage3.setVisibility(View.GONE);
                    for (int x = 0; x < images.length; x++) {
                        if (x == 0) {
                            holder.binding.ivImage1.setVisibility(View.VISIBLE);
                            // iv_tag_key_1 holds the adapter position and iv_tag_key_2 the image
                            // index, which the click listener can read.
                            holder.binding.ivImage1.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                            holder.binding.ivImage1.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                            holder.binding.ivImage1.setOnClickListener(clickListener);

                            loadImage(images[x], DateUtils.formatToStr(item.timestamp * 1000L, "yyyyMMdd"), holder.binding.ivImage1, !TextUtils.isEmpty(item.file_path));

                        } else if (x == 1) {
                            holder.binding.ivImage2.setVisibility(View.VISIBLE);
                            holder.binding.ivImage2.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                            holder.binding.ivImage2.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                            holder.binding.ivImage2.setOnClickListener(clickListener);

                            loadImage(images[x], DateUtils.formatToStr(item.timestamp * 1000L, "yyyyMMdd"), holder.binding.ivImage2, !TextUtils.isEmpty(item.file_path));

                        } else if (x == 2) {
                            holder.binding.ivImage3.setVisibility(View.VISIBLE);
                            holder.binding.ivImage3.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                            holder.binding.ivImage3.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                            holder.binding.ivImage3.setOnClickListener(clickListener);

                            loadImage(images[x], DateUtils.formatToStr(item.timestamp * 1000L, "yyyyMMdd"), holder.binding.ivImage3, !TextUtils.isEmpty(item.file_path));

                        }
                    }
                }

            }
        });

        this.addItemType(2, new OnMultiItemAdapterListener<AiQuestionEntity, AiAnswerViewHolder>() {


            @NonNull
            @Override
            public AiAnswerViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                AiQuestionAiItemBinding binding = AiQuestionAiItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new AiAnswerViewHolder(binding);
            }

            @Override
            public void onBind(@NonNull AiAnswerViewHolder holder, int position, @Nullable AiQuestionEntity item) {
                // Status 4 plays the loading animation and hides the end marker and time. Any
                // other status stops the animation, hides the loading view and shows the formatted
                // time.
                if (item.status == 4) {
                    holder.binding.customTextViewLoading.setVisibility(View.VISIBLE);
                    holder.binding.customTextViewLoading.playAnimation();
                    holder.binding.tvEnd.setVisibility(View.GONE);
                    holder.binding.tvTime.setVisibility(View.GONE);
                } else {
                    // the end marker is shown only under the last finished answer
                    if (position == getItemCount() - 1 && item.status == 0) {
                        holder.binding.tvEnd.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.tvEnd.setVisibility(View.GONE);
                    }
                    holder.binding.customTextViewLoading.cancelAnimation();
                    holder.binding.customTextViewLoading.setVisibility(View.GONE);
                    holder.binding.tvTime.setVisibility(View.VISIBLE);
                    holder.binding.tvTime.setText(DateUtils.getInstance().getAiDate(item.timestamp * 1000L));
                }

                // Empty content hides the whole message box. Otherwise a new Markwon instance
                // renders the content as Markdown into the message view.
                if (StringUtil.isEmpty(item.content)) {
                    holder.binding.relativeLayoutMessageText.setVisibility(View.GONE);
                } else {
                    holder.binding.relativeLayoutMessageText.setVisibility(View.VISIBLE);
                    Markwon.builder(getContext()).build().setMarkdown(holder.binding.customTextViewMessage, item.content);
                }
                // The single answer image is tagged with a plain Integer position for the click
                // listener and drawn with 4 dp rounded corners.
                if (TextUtils.isEmpty(item.imageUrl)) {
                    holder.binding.ivImage.setVisibility(View.GONE);
                } else {
                    holder.binding.ivImage.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(item.imageUrl).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).into(holder.binding.ivImage);
                    holder.binding.ivImage.setTag(Integer.valueOf(position));
                    holder.binding.ivImage.setOnClickListener(clickListener);
                }
                // With controlData present, the reminder card and its lines appear only when
                // TimeUtil.getTime yields a time, and the period text comes from TimeUtil.getInfo.
                // Without controlData only the card itself is set to gone.
                ControlData controlData = item.controlData;
                if (controlData != null) {
                    String time = TimeUtil.getTime(controlData);
                    if (StringUtil.isEmpty(time)) {
                        holder.binding.cardTixin.setVisibility(View.GONE);
                        holder.binding.tvAlarmTime.setVisibility(View.GONE);
                        holder.binding.tvAlarmPeriod.setVisibility(View.GONE);
                    } else {
                        holder.binding.tvAlarmPeriod.setVisibility(View.VISIBLE);
                        holder.binding.cardTixin.setVisibility(View.VISIBLE);
                        holder.binding.tvAlarmTime.setVisibility(View.VISIBLE);
                        holder.binding.tvAlarmTime.setText(time);
                        holder.binding.tvAlarmPeriod.setText(TimeUtil.getInfo(item.controlData));
                    }
                } else {
                    holder.binding.cardTixin.setVisibility(View.GONE);
                }

            }
        });

        // Only role "user" maps to type 1; every other role, including null, maps to type 2, since
        // equals is called on the literal.
        this.onItemViewType(new OnItemViewTypeListener<AiQuestionEntity>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends AiQuestionEntity> list) {
                if ("user".equals(list.get(position).role)) {
                    return 1;
                }
                return 2;
            }
        });
    }

    /**
     * Cloud-drive entries become a thumbnail request carrying session, authorization,
     * resource-type, yyyyMMdd day and filename headers, and fall back to a flat #8E8E8E color on
     * error. Other paths load directly with 4 dp rounded corners and no error drawable.
     */
    public final void loadImage(String file_path, String time, ImageView imageView, boolean isShowYunpan) {
        NLog.d("loadImage", "url:" + file_path);
        if (isShowYunpan) {
            String name = StringUtil.getYunpanName(file_path);
            GlideUrl url = new GlideUrl(StringUtil.getImageDownUrl() + "&thumbnail=" + name, new LazyHeaders.Builder().addHeader("sessionId", AcountManager.getInstance().getUser().sessionId).addHeader("Authorization", AcountManager.getInstance().getAuthorization()).addHeader("resource-type", "images").addHeader("date-time", time).addHeader("filename", name).build());
            Glide.with(getContext()).load(url).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).error(new ColorDrawable(Color.parseColor("#8E8E8E"))).into(imageView);
        } else {
            Glide.with(getContext()).load(file_path).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).into(imageView);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the inflated answer-row binding so onBind reaches its views through generated fields.
     */
    public class AiAnswerViewHolder extends RecyclerView.ViewHolder {

        public AiQuestionAiItemBinding binding;

        public AiAnswerViewHolder(AiQuestionAiItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps the inflated question-row binding so onBind reaches its views through generated
     * fields.
     */
    public class UserQuestionViewHolder extends RecyclerView.ViewHolder {

        public AiQuestionUserItemBinding binding;

        public UserQuestionViewHolder(AiQuestionUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
