/*
 * Renders a markdown chat bubble with Markwon and, for messages whose source is 1, reveals the
 * content one character at a time from a Handler loop. layoutVariableViews picks the path: other
 * sources render the full content at once, while source 1 starts or resumes a Runnable that grows
 * the bean's extra and displayed length and calls refreshMarkdownUI on each step. Progress is
 * stored in the message bean, so a rebind continues where the last one stopped. Two view tags
 * remember the last rendered string so unchanged text is not parsed again, and onRecycled stops
 * the loop and clears those tags.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.R;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.StreamTextMessageBean;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.util.CustomLinkSpanFactory;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.Link;

public class StreamTextHolder extends MessageContentHolder {
    private static final String TAG = StreamTextHolder.class.getSimpleName();

    private TextView       markdownTextView;
    private Markwon        markwon;
    /**
     * Created on the first source-1 bind; the no-argument constructor ties it to the looper of the
     * calling thread.
     */
    private Handler        handler;
    /**
     * The single typing loop for this holder; every new bind removes the old one before replacing
     * it.
     */
    private Runnable       runnable;

    /**
     * Matches one inline image written as ![alt](dest), where alt has no ] and dest has no ). A
     * half-typed image such as ![a](u has no closing parenthesis, so it stays unmatched and shows
     * as raw text until it is complete.
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile("!\\[[^\\]]*\\]\\([^\\)]*\\)");
    private String imagePlaceholder; // 图像占位符

    public StreamTextHolder(View itemView) {
        super(itemView);
        markdownTextView = itemView.findViewById(R.id.stream_markdown_text_view);

        Context context = itemView.getContext();
        String loadingText = context.getString(R.string.image_loading_placeholder);
        imagePlaceholder = "[" + loadingText + "]"; // 初始化占位符

        const_markdownUI(context);
    }

    /**
     * Builds one Markwon instance per holder: Glide-backed image loading whose cancel clears the
     * Glide target, clickable links through the movement-method plugin, and link spans produced by
     * CustomLinkSpanFactory.
     */
    private void const_markdownUI(Context context) {
        markwon = Markwon.builder(context)
                .usePlugin(GlideImagesPlugin.create(context)) // 使用 Glide 加载图像
                .usePlugin(GlideImagesPlugin.create(Glide.with(context))) // 使用 Glide 加载图片
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(context).clear(target);
                    }

                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide.with(context).load(drawable.getDestination());
                    }
                }))
                .usePlugin(MovementMethodPlugin.link()) // 处理链接点击
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // 设置自定义链接处理
                        builder.setFactory(Link.class, new CustomLinkSpanFactory());
                    }
                })
                .build();
    }

    /**
     * Renders the bean's extra, not its content. Intermediate frames swap images for the
     * placeholder so no image is loaded on each step, and the final frame keeps them. The string
     * is compared with the cached tag, so a frame equal to the last one skips setMarkdown; for
     * image-free text, the last step renders once in non-final mode and the final call then hits
     * the cache.
     */
    private void refreshMarkdownUI(StreamTextMessageBean messageBean, boolean isFinalRender) {
        String content = messageBean.getExtra();
        if (!TextUtils.isEmpty(content)) {
            long startTime = System.currentTimeMillis();

            String contentToRender;
            if (isFinalRender) {
                contentToRender = content;
            } else {
                // 替换图片为占位符
                contentToRender = replaceImagesWithPlaceholder(content);
            }

            Object cachedContent = markdownTextView.getTag(R.id.tag_markdown_cache);
            if (cachedContent == null || !TextUtils.equals((CharSequence) cachedContent, contentToRender)) {
                markwon.setMarkdown(markdownTextView, contentToRender);
                markdownTextView.setTag(R.id.tag_markdown_cache, contentToRender);
                markdownTextView.setTag(R.id.tag_markdown_original_content, messageBean.getExtra());
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
        } else {
            markdownTextView.setText(""); // 如果内容为空，清空文本
            resetCache(); // 重置缓存
        }
    }

    /**
     * 替换文本中的图片为占位符
     * @param content 原始Markdown文本
     * @return 替换后的文本
     */
    private String replaceImagesWithPlaceholder(String content) {
        Matcher matcher = IMAGE_PATTERN.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(imagePlaceholder));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 重置缓存
     */
    private void resetCache() {
        markdownTextView.setTag(R.id.tag_markdown_cache, null);
        markdownTextView.setTag(R.id.tag_markdown_original_content, null);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_stream_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        Resources resources = itemView.getResources();
        int paddingLeftRight = resources.getDimensionPixelSize(com.tencent.qcloud.tuikit.deskcommon.R.dimen.chat_message_area_padding_left_right);
        int paddingTopBottom = resources.getDimensionPixelSize(com.tencent.qcloud.tuikit.deskcommon.R.dimen.chat_message_area_padding_top_bottom);
        msgArea.setPaddingRelative(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

        // The cast has no check, so this holder must only be bound to a StreamTextMessageBean.
        StreamTextMessageBean messageBean = (StreamTextMessageBean) msg;
        // Any source other than 1 is shown whole. The loop from an earlier bind is stopped, the
        // cache is cleared, and the displayed length is set to the full length, so the bean counts
        // as fully typed.
        if (messageBean.getMessageSource() != 1) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable); // 停止上一条流式消息的打字循环
            }
            resetCache();
            messageBean.setExtra(messageBean.getContent());
            messageBean.setDisplayedContentLength(messageBean.getContent().length());
            refreshMarkdownUI(messageBean, true);
            return;
        }
        if (handler == null) {
            handler = new Handler(); // 主线程 Handler
        }

        if (runnable != null) {
            handler.removeCallbacks(runnable); // 移除之前的 runnable
        }

        // 更新存储的原始内容标识符
        markdownTextView.setTag(R.id.tag_markdown_original_content, messageBean.getExtra());

        String fullContent = messageBean.getContent(); // 使用 getContent() 获取原始 Markdown
        int displayedLength = messageBean.getDisplayedContentLength();
        int totalLength = fullContent.length();
        Object cachedOriginal = markdownTextView.getTag(R.id.tag_markdown_original_content);
        if (cachedOriginal == null || !TextUtils.equals((CharSequence) cachedOriginal, messageBean.getExtra())) {
            resetCache();
        }

        // Already fully typed, for example when a finished message is bound again, so render the
        // final frame and start no loop.
        if (displayedLength >= totalLength) {
            refreshMarkdownUI(messageBean, true);
            return;
        }

        // The Runnable captures this bind's bean and re-reads its content on each step, so if that
        // content grows while the loop runs, the new characters are typed too. Once the loop
        // catches up it returns without reposting, and any later growth needs another bind.
        runnable = new Runnable() {
            @Override
            public void run() {
                String originalContent = messageBean.getContent(); // 使用 getContent() 获取原始 Markdown
                int currentDisplayedLength = messageBean.getDisplayedContentLength();
                int totalLength = originalContent.length();

                if (currentDisplayedLength >= totalLength) {
                    return;
                }

                // 逐字增加显示内容
                currentDisplayedLength += 1;
                messageBean.setDisplayedContentLength(currentDisplayedLength);
                String currentMarkdown = originalContent.substring(0, currentDisplayedLength);
                messageBean.setExtra(currentMarkdown); // 更新 extra 字段为当前显示内容

                refreshMarkdownUI(messageBean, false);

                // On the last character, a second call with isFinalRender true replaces the
                // placeholders with the real images.
                if (currentDisplayedLength == totalLength) {
                    refreshMarkdownUI(messageBean, true);
                }

                // 滚动到底部
                MessageRecyclerView recyclerView = (MessageRecyclerView) getRecyclerView();
                // Follows the stream only when the list already sits at the bottom and this row is
                // the last item, so a user reading older messages is not pulled down.
                if (recyclerView != null) {
                    boolean isAlreadyAtBottom = !recyclerView.canScrollVertically(1);
                    // The bind-time position goes stale once rows are inserted above, so the current one is used.
                    int currentPosition = getAbsoluteAdapterPosition();
                    boolean isLastItem = currentPosition == recyclerView.getAdapter().getItemCount() - 1;
                    if (isAlreadyAtBottom && isLastItem) {
                        recyclerView.scrollToEnd();
                    }
                }

                // Reposts itself every 50 ms, so a 200-character message takes about 10 seconds
                // from zero.
                handler.postDelayed(this, 50); // 调整延迟间隔以控制打字速度
            }
        };

        // When resuming a partly typed message, the already revealed prefix is drawn at once
        // instead of waiting for the first step.
        if (displayedLength > 0) {
            refreshMarkdownUI(messageBean, false);
        }
        handler.postDelayed(runnable, 50);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        resetCache();
    }

}
