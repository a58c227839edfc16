/*
 * Renders a profile-card message from a SparkMessageBean. The card shows a circular avatar, the
 * nickname, and a line with age plus optional height, weight and city. It also shows an optional
 * voice clip, text, and up to three images from a comma-separated URL list. Each call to
 * layoutViews inflates a new card, fills it from the bean, hides the voice player or image row
 * when its data is missing, and adds the card to the holder's root. Tapping an image card previews
 * the whole URL list, starting at that card's index.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.text.TextHelper;
import com.zaltavio.base.util.UiHelper;
import com.zaltavio.base.view.voicerecord.NetVoicePlayerView;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SparkMessageBean;

public class SparkMessageHolder extends MessageBaseHolder {
    public static final String TAG = "SparkMessageHolder";

    public SparkMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.spark_custom_message;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);

        msgContentFrame.setBackground(null);
        SparkMessageBean smb = (SparkMessageBean) msg;
        View view = View.inflate(itemView.getContext(), R.layout.spark_custom_message, null);
        // 头像模块
        ImageView ivHead = view.findViewById(R.id.ivHead);
        Glide.with(itemView.getContext()).load(smb.getAvatar()).apply(RequestOptions.circleCropTransform()).into(ivHead);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(smb.getNickname());
        TextView tvInfo = view.findViewById(R.id.tvInfo);
        // Age always starts the line. Height, weight and city are added in that order, with a
        // full-width comma passed as separator, but only when the value is non-null, non-empty and
        // not the literal string "null".
        String info = smb.getAge() + "岁";
        if (smb.getHeight() != null && !smb.getHeight().isEmpty() && !smb.getHeight().equals("null")) {
            info = TextHelper.newBuilderPair(info, "，").append(smb.getHeight()).toString();
        }
        if (smb.getWeight() != null && !smb.getWeight().isEmpty() && !smb.getWeight().equals("null")) {
            info = TextHelper.newBuilderPair(info, "，").append(smb.getWeight()).toString();
        }
        if (smb.getCityName() != null && !smb.getCityName().isEmpty() && !smb.getCityName().equals("null")) {
            info = TextHelper.newBuilderPair(info, "，").append(smb.getCityName()).toString();
        }
        tvInfo.setText(info);
        // 如果没语音录音不显示
        NetVoicePlayerView voicePlayer = view.findViewById(R.id.voicePlayer);
        // Uses the same absence test as the profile fields. Without audio, the player is set to
        // GONE, so it takes no space instead of sitting empty.
        if (smb.getSparkAudio() != null && !smb.getSparkAudio().isEmpty() && !smb.getSparkAudio().equals("null")) {
            voicePlayer.setAudioUrl(smb.getSparkAudio());
        } else {
            voicePlayer.setVisibility(View.GONE);
        }
        // 内容
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(smb.getSparkText());

        // 图片
        LinearLayout llImgs = view.findViewById(R.id.llImgs);
        // 要加点击
        CardView imgs1 = view.findViewById(R.id.imgs1);
        CardView imgs2 = view.findViewById(R.id.imgs2);
        CardView imgs3 = view.findViewById(R.id.imgs3);
        ImageView img1 = view.findViewById(R.id.img1);
        ImageView img2 = view.findViewById(R.id.img2);
        ImageView img3 = view.findViewById(R.id.img3);

        // A null or empty image string hides the whole image row. Otherwise, the number of pieces
        // from the comma split decides how many image cards stay visible.
        if (smb.getSparkImages() != null && !smb.getSparkImages().isEmpty()) {
            // Splitting "a,b" gives two URLs, so only the third card is hidden. Three or more URLs
            // fall into the last branch, which loads only the first three.
            String[] urls = smb.getSparkImages().split(",");
            if (urls.length == 1) {
                imgs2.setVisibility(View.GONE);
                imgs3.setVisibility(View.GONE);
                // 显示第一张图片
                Glide.with(itemView.getContext()).load(urls[0]).into(img1);
            } else if (urls.length == 2) {
                imgs3.setVisibility(View.GONE);
                // 显示前两张图片
                Glide.with(itemView.getContext()).load(urls[0]).into(img1);
                Glide.with(itemView.getContext()).load(urls[1]).into(img2);
            } else {
                // 显示所有三张图片
                Glide.with(itemView.getContext()).load(urls[0]).into(img1);
                Glide.with(itemView.getContext()).load(urls[1]).into(img2);
                Glide.with(itemView.getContext()).load(urls[2]).into(img3);
            }
            // 添加点击事件
            imgs1.setOnClickListener(v -> previewFirstImage(urls, v));
            imgs2.setOnClickListener(v -> previewSecondImage(urls, v));
            imgs3.setOnClickListener(v -> previewThirdImage(urls, v));
        } else {
            // 要是不显示图片
            llImgs.setVisibility(View.GONE);
        }
        addToRoot(view);
    }

    /**
     * The three preview helpers differ only in the start index they pass to
     * UiHelper.previewImages. The clicked view argument is not read.
     */
    private void previewFirstImage(String[] images, View view) {
        UiHelper.previewImages(images, 0, itemView.getContext());
    }

    private void previewSecondImage(String[] images, View view) {
        UiHelper.previewImages(images, 1, itemView.getContext());
    }

    private void previewThirdImage(String[] images, View view) {
        UiHelper.previewImages(images, 2, itemView.getContext());
    }

}
