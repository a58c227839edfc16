// Stand-in for TUICallKit's SelectGroupMemberAdapter, written for this app: only the holder type and the
// compiled-lambda bridge a(...) that com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 10, never used)
// names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

import android.view.View;

public class SelectGroupMemberAdapter {
    public static void a(GroupMemberViewHolder holder, GroupMemberInfo info, View clicked) {
    }

    public static class GroupMemberViewHolder {
    }
}
