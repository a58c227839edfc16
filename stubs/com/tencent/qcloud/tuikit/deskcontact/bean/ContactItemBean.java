// Stand-in for the desk kit's ContactItemBean (deskcontact), written for this app: only the type that
// com/zaltavio/chat/ui/adapter/ActionClickListener2.kt (action 9, never used) casts to.
package com.tencent.qcloud.tuikit.deskcontact.bean;

public class ContactItemBean {
}
