// Stand-in for TUIChat's TUIC2CChatActivity, written for this app: a plain chat screen, built in code, that lists the
// messages of the "chatId" conversation held by the IM stand-in. Custom messages are drawn by the bean and holder
// classes registered through TUIChatConfigs.registerCustomMessage, the desk customer-service plugin's kinds
// (DeskCustomMessages) by its holders, as the desk chat does; other messages as plain text. With a member (a
// numeric chatId) the title bar's right entry opens the app's intimacy sheet, as the app's fork of the chat screen does.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.intimacy.callback.ChatIntimacyListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.DeskCustomMessages;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        // Builds only a title bar and a message list, with no input bar, which TUIChat's chat
        // screen has.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle(chatId == null ? "" : chatId, ITitleBarLayout.Position.MIDDLE);
        titleBar.getLeftGroup().setOnClickListener(v -> finish());
        // The right entry appears only for an all-digit chatId and opens the intimacy sheet for
        // that number; the kit's own chat screen has no such sheet.
        if (chatId != null && chatId.matches("\\d+")) {
            titleBar.setTitle("亲密度", ITitleBarLayout.Position.RIGHT);
            titleBar.getRightGroup().setOnClickListener(v -> new ChatIntimacyListener(this, Long.parseLong(chatId)).show());
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The desk plugin's streamed text follows the stream on a MessageRecyclerView.
        messageList = new MessageRecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the whole history on each resume and never listens for new messages, where the
        // kit's chat keeps its list updated as messages arrive and pages older ones in.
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

    /**
     * View type 0 is plain text; each registered holder class gets a type of its own, and so does each
     * desk plugin kind (its bean made once per message, so a streamed text keeps its progress).
     */
    @SuppressWarnings("unchecked")
    static final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<TUIMessageBean> beans = new ArrayList<>();
        private final List<Object> holderTypes = new ArrayList<>();
        private final Map<String, com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean> deskBeans = new HashMap<>();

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
            V2TIMMessage message = beans.get(position).getV2TIMMessage();
            TUIChatConfigs.CustomMessage registration = ChatMessageParser.registrationOf(message);
            Object type = registration != null && registration.holderClass != null ? registration.holderClass
                : DeskCustomMessages.get(ChatMessageParser.businessIdOf(message));
            if (type == null) {
                return 0;
            }
            int index = holderTypes.indexOf(type);
            if (index < 0) {
                holderTypes.add(type);
                index = holderTypes.size() - 1;
            }
            return index + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(parent.getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            itemView.setPadding(pad, pad, pad, pad);
            if (viewType == 0) {
                return new TextHolder(itemView);
            }
            Object type = holderTypes.get(viewType - 1);
            try {
                if (type instanceof DeskCustomMessages.Kind) {
                    DeskCustomMessages.Kind kind = (DeskCustomMessages.Kind) type;
                    View deskView = LayoutInflater.from(parent.getContext()).inflate(kind.layout, parent, false);
                    return kind.holderClass.getConstructor(View.class).newInstance(deskView);
                }
                return ((Class<? extends MessageBaseHolder>) type).getConstructor(View.class).newInstance(itemView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the holder of " + type, e);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TUIMessageBean bean = beans.get(position);
            if (holder instanceof MessageBaseHolder) {
                ((MessageBaseHolder) holder).layoutViews(bean, position);
                return;
            }
            V2TIMMessage message = bean.getV2TIMMessage();
            com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean deskBean = deskBeans.get(message.getMsgID());
            if (deskBean == null) {
                try {
                    deskBean = DeskCustomMessages.get(ChatMessageParser.businessIdOf(message)).beanClass
                        .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create the desk bean", e);
                }
                deskBean.onProcessMessage(message);
                deskBeans.put(message.getMsgID(), deskBean);
            }
            ((com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageBaseHolder) holder)
                .layoutViews(deskBean, position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (holder instanceof com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageBaseHolder) {
                ((com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.MessageBaseHolder) holder).onRecycled();
            }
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
