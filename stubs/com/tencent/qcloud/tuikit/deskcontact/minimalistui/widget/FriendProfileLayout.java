// Stand-in for the desk kit's minimalist FriendProfileLayout (deskcontact), written for this app: only the type and
// the compiled-lambda bridges that callbacks/SwitchDelegate.kt (kind 14) and ActionClickListener2.kt (action 9) name,
// neither ever used; they do nothing.
package com.tencent.qcloud.tuikit.deskcontact.minimalistui.widget;

import android.view.View;

import com.tencent.qcloud.tuikit.deskcontact.bean.ContactItemBean;

public class FriendProfileLayout {
    public static void a(FriendProfileLayout layout, String text) {
    }

    public static void b(FriendProfileLayout layout, ContactItemBean bean, View view) {
    }
}
