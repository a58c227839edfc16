// Stand-in for TIMCommon's classic-UI MessageBaseHolder, written for this app: the row holder that the app's custom
// message holders extend. Views are built in code.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * The content of a row goes in msgContentFrame, which the constructor adds to itemView when
 * itemView is a ViewGroup. layoutViews puts the row to the right for the user's own messages and to
 * the left for the others' (when itemView is a LinearLayout).
 */
public class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected final FrameLayout msgContentFrame;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        msgContentFrame = new FrameLayout(itemView.getContext());
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(msgContentFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Layout of the holder's content; the stand-in does not inflate it, the holders do. */
    public int getVariableLayout() {
        return 0;
    }

    public void layoutViews(TUIMessageBean msg, int position) {
        msgContentFrame.removeAllViews();
        if (itemView instanceof LinearLayout) {
            boolean self = msg == null || msg.isSelf();
            ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        }
    }

    /** Shows view as the row's content, replacing what was there. */
    public void addToRoot(View view) {
        msgContentFrame.removeAllViews();
        if (view != null) {
            msgContentFrame.addView(view);
        }
    }
}
