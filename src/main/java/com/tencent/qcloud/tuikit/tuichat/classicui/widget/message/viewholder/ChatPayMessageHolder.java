/*
 * Shows a notice that the sender turned chat anti-harassment on or off, with no bubble background.
 * layoutViews casts the message to ChatPayMessageBean, picks one of four fixed texts from two
 * flags, and adds a newly inflated view to the holder's root.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ChatPayMessageBean;

public class ChatPayMessageHolder extends MessageBaseHolder {
    public static final String TAG = "ChatPayMessageHolder";

    public ChatPayMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.flower_custom_message;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Removing the frame background lets the notice show as bare text.
        msgContentFrame.setBackground(null);
        View view = View.inflate(itemView.getContext(), R.layout.flower_custom_message, null);
        TextView txtInfo = view.findViewById(R.id.info);
        ChatPayMessageBean flbean = ((ChatPayMessageBean) msg);
        boolean open = flbean.isOpen();
        // isSelf picks the viewpoint and isOpen picks on or off, giving four texts. For example, a
        // received message with open true says the other side turned protection on and that
        // chatting now costs you gold coins.
        if (msg.isSelf()) {
            if (open) {
                txtInfo.setText("你打开了聊天防骚扰，从现在开始，对方和你聊天需要消耗金币");
            } else {
                txtInfo.setText("你关闭了聊天防骚扰，从现在开始，对方可以免费和你聊天");
            }
        } else {
            if (open) {
                txtInfo.setText("对方打开了聊天防骚扰，从现在开始，你和对方聊天需要消耗金币");
            } else {
                txtInfo.setText("对方关闭了聊天防骚扰，从现在开始，你可以免费和对方聊天");
            }
        }
        addToRoot(view);
    }

}
