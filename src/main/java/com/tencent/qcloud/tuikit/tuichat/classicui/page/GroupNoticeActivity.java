/*
 * Shows a group's notice in a text field and lets users who can manage the group edit and save it.
 * The group profile arrives serialized in the launching intent. The title bar's right button
 * toggles between view and edit mode: entering edit mode unlocks the field and raises the
 * keyboard, and leaving it locks the field, hides the keyboard and sends the new text through
 * GroupProfilePresenter. The cached profile is updated only after the server confirms the change,
 * and the keyboard check subtracts any navigation bar height so that bar is not mistaken for the
 * keyboard.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;

public class GroupNoticeActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private EditText editText;
    /**
     * True while the field is editable; the right button flips it on each tap.
     */
    private boolean isEditModel = false;
    private GroupProfileBean profileBean;
    private final GroupProfilePresenter presenter = new GroupProfilePresenter();

    /**
     * Returns the navigation bar height as the difference between the full display height and the
     * height available to the app, or 0 when there is no difference.
     */
    private int getNavigateBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        /*此种方法测量不含虚拟导航键，真实屏幕高度*/
        manager.getDefaultDisplay().getMetrics(metrics);
        int heightSrc = metrics.heightPixels;

        /*此种方法测量包含虚拟导航键，全屏后屏幕高度*/
        manager.getDefaultDisplay().getRealMetrics(metrics);
        int heightSrcReal = metrics.heightPixels;

        // A difference of 0 or less means no navigation bar is taking space, so 0 is returned
        // rather than a negative value.
        if (heightSrcReal > heightSrc) {
            return heightSrcReal - heightSrc;
        }
        return 0;
    }

    /**
     * Reports whether the soft keyboard is visible, based on how much of the decor view lies below
     * the visible frame.
     */
    private boolean isSoftInputShown() {
        View rootView = getWindow().getDecorView();
        int rootHeight = rootView.getHeight();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2400, a visible bottom of 1500 and a navigation bar of 0 give
        // 900, so the keyboard counts as shown; without the subtraction, a 120-pixel navigation
        // bar alone would count as a keyboard.
        int keyboard = rootHeight - rect.bottom - getNavigateBarHeight();
        if (keyboard > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends the notice to the server only if it differs from the cached one; TextUtils.equals
     * treats two nulls as equal.
     */
    private void setGroupNotice(String notice) {
        if (TextUtils.equals(notice, profileBean.getNotification())) {
            return;
        }
        presenter.modifyGroupNotification(profileBean.getGroupID(), notice,new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the cached notice is left unchanged and the server's message is shown
                // in a toast.
                ToastUtil.toastShortMessage("群公告修改失败：" + errorMsg);
            }

            @Override
            public void onSuccess() {
                // The cache is updated only on success, so a later save of the same text is still
                // compared with the confirmed value.
                profileBean.setNotification(notice);
            }
        });

    }
    private void showSoftInput(){
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput would hide a keyboard that is already open, so it is called only when
        // none is shown.
        if (!isSoftInputShown()){
            imm.toggleSoftInput(0, 0);
        }
    }
    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        editText = findViewById(R.id.group_notice_text);
        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        // The profile comes from the intent extra "groupInfo", and every later step reads it
        // without a null check.
        profileBean = (GroupProfileBean) getIntent().getSerializableExtra("groupInfo");
        if (!TextUtils.isEmpty(profileBean.getNotification())){
            editText.setText(profileBean.getNotification());
        }
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle(getString(R.string.group_notice),ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        // The edit label appears only for users who can manage the group; others see no right-side
        // action.
        if (profileBean.canManage()){
            titleBarLayout.setTitle(getString(R.string.group_edit),ITitleBarLayout.Position.RIGHT);
        }
        titleBarLayout.getRightGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler checks the permission again, so a tap does nothing for users
                // who cannot manage the group.
                if (!profileBean.canManage()) {
                    return;
                }
                if (!isEditModel){
                    titleBarLayout.setTitle(getString(com.tencent.qcloud.tuicore.R.string.sure),ITitleBarLayout.Position.RIGHT);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setClickable(true);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    showSoftInput();
                    // The cursor is moved to the end of the existing text.
                    editText.setSelection(editText.getText().toString().length());
                    isEditModel = true;
                }else {

                    titleBarLayout.setTitle(getString(R.string.group_edit),ITitleBarLayout.Position.RIGHT);
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setClickable(false);
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    hideSoftInput();
                    // The save runs after the field is locked and the keyboard hidden; an
                    // unchanged text sends no request.
                    setGroupNotice(editText.getText().toString());
                    isEditModel = false;

                }

            }
        });
    }
}
