/*
 * Hosts a GroupInfoFragment in this activity's layout, passing it the launching intent's extras as
 * its arguments.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;

public class GroupInfoActivity extends BaseLightActivity {
    private GroupInfoFragment fragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);
        fragment = new GroupInfoFragment();
        // Arguments are set before the transaction places the fragment; commitAllowingStateLoss
        // lets the commit proceed even after state was saved, though the change may then be lost
        // on restore.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.group_manager_base, fragment).commitAllowingStateLoss();
    }
}
