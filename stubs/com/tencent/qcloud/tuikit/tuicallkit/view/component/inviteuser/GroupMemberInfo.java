// Stand-in for TUICallKit's GroupMemberInfo, written for this app: only the type that
// com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 10, never used) casts to.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

public class GroupMemberInfo {
}
