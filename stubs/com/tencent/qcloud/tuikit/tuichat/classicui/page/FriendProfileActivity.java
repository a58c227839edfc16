// Stand-in for TUIChat's FriendProfileActivity, written for this app: a plain screen, built in code, naming the
// "chatId" user.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * Shows just a title bar naming the chatId user, whose left group closes the screen, where the
 * kit's screen shows the friend's full profile.
 */
public class FriendProfileActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        String chatId = getIntent().getStringExtra("chatId");
        titleBar.setTitle(chatId == null ? "" : chatId, ITitleBarLayout.Position.MIDDLE);
        titleBar.getLeftGroup().setOnClickListener(v -> finish());
        root.addView(titleBar);
        setContentView(root);
    }
}
