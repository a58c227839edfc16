// Stand-in for TUIChat's TUIC2CChatActivity, written for this app: a plain chat screen, built in code, that lists the
// messages of the "chatId" conversation held by the IM stand-in. Custom messages are drawn by the bean and holder
// classes registered through TUIChatConfigs.registerCustomMessage; other messages as plain text.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/** Extras: "chatId" (the other user's id) and "chatType" (V2TIMConversation.V2TIM_C2C). */
public class TUIC2CChatActivity extends BaseLightActivity {
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_TYPE = "chatType";

    private String chatId;
    private RecyclerView messageList;
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra(CHAT_ID);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle(chatId == null ? "" : chatId, ITitleBarLayout.Position.MIDDLE);
        titleBar.getLeftGroup().setOnClickListener(v -> finish());
        root.addView(titleBar, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    /** The beans of the listed messages, oldest first. */
    public List<TUIMessageBean> getMessageBeans() {
        return new ArrayList<>(adapter.beans);
    }

    private void loadMessages() {
        if (chatId == null || chatId.isEmpty()) {
            return;
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 0,
            new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    List<TUIMessageBean> beans = new ArrayList<>();
                    for (V2TIMMessage message : messages) {
                        beans.add(ChatMessageParser.parseMessage(message));
                    }
                    adapter.setBeans(beans);
                    if (!beans.isEmpty()) {
                        messageList.scrollToPosition(beans.size() - 1);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    adapter.setBeans(new ArrayList<>());
                }
            });
    }

    /** View type 0 is plain text; each registered holder class gets a type of its own. */
    static final class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
        private final List<TUIMessageBean> beans = new ArrayList<>();
        private final List<Class<? extends MessageBaseHolder>> holderTypes = new ArrayList<>();

        void setBeans(List<TUIMessageBean> newBeans) {
            beans.clear();
            beans.addAll(newBeans);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public int getItemViewType(int position) {
            TUIChatConfigs.CustomMessage registration =
                ChatMessageParser.registrationOf(beans.get(position).getV2TIMMessage());
            if (registration == null || registration.holderClass == null) {
                return 0;
            }
            int index = holderTypes.indexOf(registration.holderClass);
            if (index < 0) {
                holderTypes.add(registration.holderClass);
                index = holderTypes.size() - 1;
            }
            return index + 1;
        }

        @Override
        public MessageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(parent.getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            itemView.setPadding(pad, pad, pad, pad);
            if (viewType == 0) {
                return new TextHolder(itemView);
            }
            Class<? extends MessageBaseHolder> holderClass = holderTypes.get(viewType - 1);
            try {
                return holderClass.getConstructor(View.class).newInstance(itemView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }

        @Override
        public void onBindViewHolder(MessageBaseHolder holder, int position) {
            holder.layoutViews(beans.get(position), position);
        }
    }

    /** Shows the bean's display text. */
    static final class TextHolder extends MessageBaseHolder {
        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            TextView text = new TextView(itemView.getContext());
            text.setText(msg.onGetDisplayString());
            addToRoot(text);
        }
    }
}
