/*
 * Shows a flower-gift message as a one-line notice. layoutViews casts the message to
 * FlowerMessageBean, inflates a new notice view, sets the sender-side or receiver-side text, and
 * adds the view to the holder's root.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FlowerMessageBean;

public class FlowerMessageHolder extends MessageBaseHolder {
    public static final String TAG = "FlowerMessageHolder";

    public FlowerMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.flower_custom_message;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        msgContentFrame.setBackground(null);
        View view = View.inflate(itemView.getContext(), R.layout.flower_custom_message, null);
        TextView txtInfo = view.findViewById(R.id.info);
        FlowerMessageBean flbean = ((FlowerMessageBean) msg);
        // Only the receiver's text reads getDiamonds from the bean. The sender's text is fixed, so
        // the diamond count is never shown for your own messages.
        if (msg.isSelf()) {
            txtInfo.setText("你送给了TA一朵花");
        } else {
            txtInfo.setText("TA给你送了一朵花，钻石加" + flbean.getDiamonds());
        }
        addToRoot(view);
    }

}
