// Stand-in for TUIConversation's classic TUIConversationFragment, written for this app: lists the IM stand-in's
// conversations in a view built in code. Tapping one opens it with TUICore.startActivity("TUIC2CChatActivity");
// the customer-service row calls the OnLoginServerListener; pulling down calls the OnRefreshListener.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

public class TUIConversationFragment extends Fragment {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoginServerListener {
        void onLoginServer();
    }

    private final ConversationAdapter adapter = new ConversationAdapter();
    private SwipeRefreshLayout refreshLayout;
    private OnRefreshListener onRefreshListener;
    private OnLoginServerListener onLoginServerListener;

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoginServerListener(OnLoginServerListener listener) {
        this.onLoginServerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView customerService = new TextView(inflater.getContext());
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        customerService.setPadding(pad, pad, pad, pad);
        customerService.setText("Customer service");
        customerService.setOnClickListener(v -> {
            if (onLoginServerListener != null) {
                onLoginServerListener.onLoginServer();
            }
        });
        root.addView(customerService);

        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        refreshLayout.addView(list);
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
            loadConversations();
        });
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is read only here and after a pull-down, each time in one getConversationList
        // call, so it does not follow conversation changes in between; TUIKit's own fragment also
        // updates live from the IM conversation listener.
        loadConversations();
    }

    /** The listed conversations, in display order. */
    public List<V2TIMConversation> getConversations() {
        return new ArrayList<>(adapter.conversations);
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                adapter.setConversations(conversations);
            }

            @Override
            public void onError(int code, String desc) {
                adapter.setConversations(new ArrayList<>());
            }
        });
    }

    private static final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<V2TIMConversation> conversations = new ArrayList<>();

        void setConversations(List<V2TIMConversation> list) {
            conversations.clear();
            conversations.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            V2TIMConversation conversation = conversations.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText((conversation.isPinned() ? "[pinned] " : "") + conversation.getShowName()
                + "\n" + preview(conversation.getLastMessage()));
            row.setOnClickListener(v -> {
                Bundle param = new Bundle();
                // Every row opens as a one-to-one chat keyed by getUserID, group conversations
                // included; TUIKit's own list opens a group conversation in its group chat screen
                // with the group ID.
                param.putInt("chatType", V2TIMConversation.V2TIM_C2C);
                param.putString("chatId", conversation.getUserID());
                TUICore.startActivity("TUIC2CChatActivity", param);
            });
        }

        private static String preview(V2TIMMessage message) {
            if (message == null) {
                return "";
            }
            if (message.getTextElem() != null) {
                return message.getTextElem().getText();
            }
            String description = message.getCustomElem() == null ? null : message.getCustomElem().getDescription();
            return description != null ? description : "[custom message]";
        }
    }

    /**
     * Only the compiled-lambda bridge that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt
     * (type 10, never used) names; it does nothing.
     */
    public static void b(TUIConversationFragment fragment, View view) {
    }
}
