/*
 * Turns a chat transcript of AiQuestionEntity items into four row layouts: user messages, AI
 * answers, voicemaster answers, and one trailing end row that getItemCount adds after the last
 * entity. getItemViewType picks a layout code for each position and onCreateViewHolder inflates
 * it. onBindViewHolder then fills the row, looking up the answering expert in the list passed to
 * setExpertList. All interactive views share the three listeners stored in the fields. Each view
 * also carries a position tag, plus a slot index on user images, so one listener can tell which
 * row and image was used.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.expert.ExpertIcons;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import io.noties.markwon.Markwon;

import java.util.List;

import app.image.transform.CenterCropRoundedCorners;

public class AiDialogueAdapter extends BaseQuickAdapter<AiQuestionEntity, QuickViewHolder> {

    /**
     * Shared by every row and copied onto views only during binding, so a new listener reaches a
     * view only after its row is rebound.
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public View.OnTouchListener touchListener;

    /**
     * Raw-typed list that findExpert casts element by element to Expert, so it must hold only
     * Expert objects; it stays null until setExpertList receives a non-empty list.
     */
    public List dataList;


    /**
     * Linear search that returns the first Expert whose expert_id equals the argument, or null
     * when no list is set or nothing matches; equals is called on each element's expert_id, so
     * that field must be non-null.
     */
    public Expert findExpert(String expertId) {
        if (dataList == null) {
            return null;
        }
        for (Expert expert : (List<Expert>)dataList) {
            if (expert.expert_id.equals(expertId)) {
                return expert;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AiQuestionEntity data) {
        // Null data returns at once and leaves the recycled holder showing whatever it had before.
        if (data == null) {
            return;
        }
        // User rows: timestamp is in seconds, and multiplying by 1000 gives the milliseconds the
        // date formatter takes.
        if ("user".equals(data.role)) {
            holder.setText(R.id.tv_time, DateUtils.getInstance().getAiDate(data.timestamp * 1000L));
            CustomTextView tvContent = holder.getView(R.id.customTextViewMessage);
            tvContent.setTag(Integer.valueOf(position));
            // Empty content marks a pending message: the text is hidden, the dots image is shown,
            // and long-press and touch are removed so the placeholder reacts to neither.
            if (TextUtils.isEmpty(data.content)) {
                holder.setGone(R.id.customTextViewMessage, true);
                ImageView view = holder.getView(R.id.iv_diandian);
                view.setVisibility(View.VISIBLE);
                // cycle the waiting dots image on every rebind
                if (view.getTag() == null) {
                    view.setTag(Integer.valueOf(2));
                    view.setImageResource(R.drawable.icon_dian2);
                } else {
                    // The view tag holds the current frame. A fresh view starts at 2, and later
                    // rebinds go 2 → 3 → 1 → 2, so the dots advance one frame each time this row
                    // is rebound.
                    int frame = ((Integer) view.getTag()).intValue();
                    if (frame == 1) {
                        view.setTag(Integer.valueOf(2));
                        view.setImageResource(R.drawable.icon_dian2);
                    } else if (frame == 2) {
                        view.setTag(Integer.valueOf(3));
                        view.setImageResource(R.drawable.icon_dian3);
                    } else if (frame == 3) {
                        view.setTag(Integer.valueOf(1));
                        view.setImageResource(R.drawable.icon_dian1);
                    }
                }
                tvContent.setOnLongClickListener(null);

                tvContent.setOnTouchListener(null);

            } else {
                // With content present, the dots are hidden, the text is shown and the shared
                // long-press and touch listeners are attached.
                holder.setGone(R.id.iv_diandian, true);
                holder.setGone(R.id.customTextViewMessage, false);
                tvContent.setText(data.content);
                tvContent.setOnLongClickListener(longClickListener);

                tvContent.setOnTouchListener(touchListener);

            }

            // file_path takes precedence over imageUrl; both hold ';'-separated entries, and a
            // non-empty file_path also makes loadImage fetch each entry through the cloud-drive
            // request.
            if (TextUtils.isEmpty(data.imageUrl) && TextUtils.isEmpty(data.file_path)) {
                holder.setGone(R.id.line_image, true);
            } else {
                holder.setGone(R.id.line_image, false);
                String[] images = null;
                if (TextUtils.isEmpty(data.file_path)) {
                    images = data.imageUrl.split(";");
                } else {
                    images = data.file_path.split(";");
                }
                // A string of only separators, such as ";", splits to zero entries because
                // String.split drops trailing empty strings, so all three slots are hidden.
                if (images.length == 0) {
                    holder.setGone(R.id.iv_image1, true);
                    holder.setGone(R.id.iv_image2, true);
                    holder.setGone(R.id.iv_image3, true);
                }

                // Only three image slots exist. With three or more entries all three slots are
                // shown, and the loop below fills only the first three slots.
                if (images.length == 1) {
                    holder.setGone(R.id.iv_image1, false);
                    holder.setGone(R.id.iv_image2, true);
                    holder.setGone(R.id.iv_image3, true);
                }

                // For example "a.jpg;b.jpg" gives two entries, showing slots 1 and 2 and hiding
                // slot 3.
                if (images.length == 2) {
                    holder.setGone(R.id.iv_image1, false);
                    holder.setGone(R.id.iv_image2, false);
                    holder.setGone(R.id.iv_image3, true);
                }

                if (images.length >= 3) {
                    holder.setGone(R.id.iv_image1, false);
                    holder.setGone(R.id.iv_image2, false);
                    holder.setGone(R.id.iv_image3, false);
                }



                // Each filled slot gets iv_tag_key_1 = adapter position and iv_tag_key_2 = image
                // index for the shared click listener. The message day, formatted yyyyMMdd, goes
                // to loadImage for its request header.
                for (int x = 0; x < images.length; x++) {
                    if (x == 0) {

                        ImageView ivImage1 = holder.getView(R.id.iv_image1);
                        ivImage1.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                        ivImage1.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                        ivImage1.setOnClickListener(clickListener);

                        loadImage(images[x], DateUtils.formatToStr(data.timestamp * 1000L, "yyyyMMdd"), ivImage1, !TextUtils.isEmpty(data.file_path));

                    } else if (x == 1) {
                        ImageView ivImage2 = holder.getView(R.id.iv_image2);
                        ivImage2.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                        ivImage2.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                        ivImage2.setOnClickListener(clickListener);

                        loadImage(images[x], DateUtils.formatToStr(data.timestamp * 1000L, "yyyyMMdd"), ivImage2, !TextUtils.isEmpty(data.file_path));

                    } else if (x == 2) {
                        ImageView ivImage3 = holder.getView(R.id.iv_image3);
                        ivImage3.setTag(R.id.iv_tag_key_1, Integer.valueOf(position));
                        ivImage3.setTag(R.id.iv_tag_key_2, Integer.valueOf(x));
                        ivImage3.setOnClickListener(clickListener);

                        loadImage(images[x], DateUtils.formatToStr(data.timestamp * 1000L, "yyyyMMdd"), ivImage3, !TextUtils.isEmpty(data.file_path));

                    }
                }
            }
        } else {
            // AI and voicemaster rows share this branch. While status is 4 the loading view shows
            // loadingText and the time line stays hidden.
            CustomTextView tvDiandian = holder.getView(R.id.customTextViewLoading);
            CustomTextView tvContent = holder.getView(R.id.customTextViewMessage);
            tvContent.setTag(Integer.valueOf(position));
            if (data.status == 4) {
                tvDiandian.setVisibility(View.VISIBLE);
                tvDiandian.setText(data.loadingText);
                holder.setGone(R.id.tv_time, true);
                tvContent.setOnLongClickListener(null);

                tvContent.setOnTouchListener(null);
            } else {
                tvDiandian.setVisibility(View.GONE);
                holder.setGone(R.id.tv_time, false);
                holder.setText(R.id.tv_time, DateUtils.getInstance().getAiDate(data.timestamp * 1000L));
                // Status 0 or 3 hides the progress bar and enables long-press and touch; any other
                // status except 4 shows the bar and removes both listeners.
                if (data.status == 0 || data.status == 3) {
                    holder.setGone(R.id.progressBar, true);
                    tvContent.setOnLongClickListener(longClickListener);

                    tvContent.setOnTouchListener(touchListener);

                } else {
                    holder.setGone(R.id.progressBar, false);
                    tvContent.setOnLongClickListener(null);

                    tvContent.setOnTouchListener(null);

                }
            }

            // The expert line carries the Expert as its tag and shows the first entry of names.
            // When ExpertIcons returns -1 for this id, the first character of that name (e.g.
            // "Chef" → "C") is written into expertIconName on the shared Expert object and shown
            // as a text icon.
            Expert expert = findExpert(data.expert);
            int iconType = ExpertIcons.iconForExpert(data.expert);
            View line = holder.getView(R.id.line_expert);
            if (expert != null) {
                line.setTag(expert);
                line.setOnClickListener(clickListener);
                line.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_expert_name, expert.names.get(0));
                if (iconType == -1 && !StringUtil.isEmpty(expert.names.get(0))) {
                    expert.expertIconName = expert.names.get(0).substring(0, 1);
                }
                holder.setText(R.id.tv_expert_image, expert.expertIconName);
                ImageView ivAvatar = holder.getViewOrNull(R.id.iv_avatar);
                ivAvatar.setImageResource(expert.expertIcon);
            } else {
                line.setVisibility(View.GONE);
                holder.setText(R.id.tv_expert_name, "");
                holder.setText(R.id.tv_expert_image, "");
            }
            // temporaryMessage is a collapsible block: the arrow carries the position tag for the
            // click listener, and isOpen chooses between showing the text with icon_arrow_top and
            // hiding it with icon_arrow_button.
            if (TextUtils.isEmpty(data.temporaryMessage)) {
                holder.setGone(R.id.line_sikao, true);
                holder.setGone(R.id.tv_sikao_info, true);
            } else {
                holder.setGone(R.id.line_sikao, false);
                ImageView ivArrow = holder.getViewOrNull(R.id.iv_arrow);
                ivArrow.setTag(Integer.valueOf(position));
                ivArrow.setOnClickListener(clickListener);
                if (data.isOpen) {
                    holder.setGone(R.id.tv_sikao_info, false);
                    holder.setText(R.id.tv_sikao_info, data.temporaryMessage);
                    ivArrow.setImageResource(R.drawable.icon_arrow_top);
                } else {
                    ivArrow.setImageResource(R.drawable.icon_arrow_button);
                    holder.setGone(R.id.tv_sikao_info, true);
                }
            }
            // A voicemaster answer with a voice_id shows the clickable, position-tagged voice row
            // and plain text. Without a voice_id the row is hidden and the content is rendered as
            // Markdown.
            if ("<voicemaster>".equals(data.expert)) {
                if (TextUtils.isEmpty(data.content)) {
                    holder.setText(R.id.customTextViewMessage, "");
                    holder.setGone(R.id.customTextViewMessage, true);
                } else {
                    View lineVoice = holder.getView(R.id.lineVoiceAll);
                    holder.setGone(R.id.customTextViewMessage, false);
                    if (StringUtil.isEmpty(data.voice_id)) {
                        lineVoice.setVisibility(View.GONE);

                        Markwon.builder(getContext()).build().setMarkdown(tvContent, data.content);
                    } else {
                        lineVoice.setVisibility(View.VISIBLE);
                        lineVoice.setTag(Integer.valueOf(position));
                        lineVoice.setOnClickListener(clickListener);
                        tvContent.setText(data.content);
                    }
                }
            } else {
                if (TextUtils.isEmpty(data.content)) {
                    // Text is cleared as well as hidden, so a recycled holder shows no earlier
                    // answer.
                    holder.setText(R.id.customTextViewMessage, "");
                    holder.setGone(R.id.customTextViewMessage, true);
                } else {
                    holder.setGone(R.id.customTextViewMessage, false);
                    Markwon.builder(getContext()).build().setMarkdown(tvContent, data.content);
                }
            }

            // The single answer image loads straight from imageUrl with 4 dp rounded corners. Its
            // tag is a plain Integer position, not the keyed tags used on user image slots.
            if (TextUtils.isEmpty(data.imageUrl)) {
                holder.setGone(R.id.iv_image, true);
            } else {
                ImageView ivImage = holder.getView(R.id.iv_image);
                holder.setGone(R.id.iv_image, false);
                Glide.with(getContext()).load(data.imageUrl).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).into(ivImage);
                ivImage.setTag(Integer.valueOf(position));
                ivImage.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Loads an image either from the cloud drive (with session headers) or directly from the given path.
     *
     * @param imageView target view
     */
    private void loadImage(String file_path, String time, ImageView imageView, boolean isShowYunpan) {
        NLog.d("loadImage", "url:" + file_path);
        // In cloud-drive mode the name from getYunpanName becomes the thumbnail parameter. Session
        // id, authorization, resource type, the yyyyMMdd day and the name are sent as headers, and
        // a failed load shows a flat #8E8E8E color. Otherwise the path goes to Glide as given,
        // with no error drawable.
        if (isShowYunpan) {
            String name = StringUtil.getYunpanName(file_path);
            GlideUrl url = new GlideUrl(StringUtil.getImageDownUrl() + "&thumbnail=" + name, new LazyHeaders.Builder().addHeader("sessionId", AcountManager.getInstance().getUser().sessionId).addHeader("Authorization", AcountManager.getInstance().getAuthorization()).addHeader("resource-type", "images").addHeader("date-time", time).addHeader("filename", name).build());
            Glide.with(getContext()).load(url).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).error(new ColorDrawable(Color.parseColor("#8E8E8E"))).into(imageView);
        } else {
            Glide.with(getContext()).load(file_path).apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0f)))).into(imageView);
        }
    }


    @Override
    public int getItemViewType(int position, @NonNull List<? extends AiQuestionEntity> list) {
        // the extra last position is the end item
        if (position == list.size()) {
            return 4;
        }
        // Type 1 is the user role, 3 is the voicemaster expert and 2 is any other answer; these
        // codes must match the branches in onCreateViewHolder.
        if ("user".equals(list.get(position).role)) {
            return 1;
        }
        if ("<voicemaster>".equals(list.get(position).expert)) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getItemCount(@NonNull List<? extends AiQuestionEntity> items) {
        // one extra item for the end view
        return super.getItemCount(items) + 1;
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // Any type outside 1 to 3, which here is the 4 of the end row, inflates the end layout.
        if (viewType == 1) {// 用户
            return new QuickViewHolder(R.layout.ai_dialogue_user_item, viewGroup);
        } else if (viewType == 2) {// AI
            return new QuickViewHolder(R.layout.ai_dialogue_ai_item, viewGroup);
        } else if (viewType == 3) { // 声音大师
            return new QuickViewHolder(R.layout.ai_dialogue_voicemaster_item, viewGroup);
        } else {
            return new QuickViewHolder(R.layout.ai_dialogue_ai_end, viewGroup);
        }
    }

    /**
     * A null or empty list is ignored and the previous list stays. Otherwise the list is kept by
     * reference and every row is rebound so expert lines pick it up.
     */
    public void setExpertList(List experts) {
        if (experts == null || experts.isEmpty()) {
            return;
        }
        this.dataList = experts;
        notifyDataSetChanged();
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }
}
