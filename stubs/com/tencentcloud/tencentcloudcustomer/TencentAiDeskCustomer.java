// Stand-in for the AI desk customer SDK's TencentAiDeskCustomer, written for this app: signs the user in through the
// TUILogin stand-in, keeps the display flags, and gives the intent of the stand-in chat screen with the
// customer-service account.
package com.tencentcloud.tencentcloudcustomer;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

public class TencentAiDeskCustomer {
    /** The customer-service account whose conversation the chat intent opens. */
    public static final String CUSTOMER_SERVICE_ACCOUNT = "@customer_service_account";

    private static final TencentAiDeskCustomer INSTANCE = new TencentAiDeskCustomer();

    private volatile boolean userLoggedIn;
    private boolean showHumanService;
    private boolean showLeaveQueue;
    private boolean showServiceRating;
    private boolean showEndHumanService;
    private boolean showAvatar;
    private boolean showAllRobotWelcomeItems;

    private TencentAiDeskCustomer() {
    }

    public static TencentAiDeskCustomer getInstance() {
        return INSTANCE;
    }

    /** True after initWithProfile has succeeded and while the IM stand-in keeps that user signed in. */
    public boolean isUserLoggedIn() {
        return userLoggedIn && TUILogin.getLoginUser() != null;
    }

    /**
     * Signs userId in through TUILogin (no signature check) and calls back on the main thread. The
     * nickname and avatar are not used by the stand-in.
     */
    public void initWithProfile(Context context, int sdkAppId, String userId, String userSig, String nickName,
                                String avatarUrl, TUICallback callback) {
        TUILogin.login(context, sdkAppId, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                userLoggedIn = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                userLoggedIn = false;
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /** Opens the stand-in chat screen (TUIC2CChatActivity) on the customer-service conversation. */
    public Intent getCustomerServiceChatIntent(Context context) {
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtra(TUIC2CChatActivity.CHAT_ID, CUSTOMER_SERVICE_ACCOUNT);
        intent.putExtra(TUIC2CChatActivity.CHAT_TYPE, V2TIMConversation.V2TIM_C2C);
        return intent;
    }

    public void setShowHumanService(boolean show) {
        showHumanService = show;
    }

    public void setShowLeaveQueue(boolean show) {
        showLeaveQueue = show;
    }

    public void setShowServiceRating(boolean show) {
        showServiceRating = show;
    }

    public void setShowEndHumanService(boolean show) {
        showEndHumanService = show;
    }

    public void setShowAvatar(boolean show) {
        showAvatar = show;
    }

    public void setShowAllRobotWelcomeItems(boolean show) {
        showAllRobotWelcomeItems = show;
    }
}
