// Stand-in for TUIChat's TUIChatConfigs, written for this app: the custom message registry (businessID to bean and
// holder classes) and the general chat config.
package com.tencent.qcloud.tuikit.tuichat.config;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public class TUIChatConfigs {
    private static final Map<String, CustomMessage> CUSTOM_MESSAGES = new LinkedHashMap<>();
    private static final GeneralConfig GENERAL_CONFIG = new GeneralConfig();

    private TUIChatConfigs() {
    }

    /**
     * Custom messages whose JSON data has "businessID": businessId are drawn by holderClass from a
     * beanClass instance. A later registration of the same id replaces the earlier one.
     */
    public static void registerCustomMessage(String businessId, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageBaseHolder> holderClass) {
        synchronized (CUSTOM_MESSAGES) {
            CUSTOM_MESSAGES.put(businessId, new CustomMessage(businessId, beanClass, holderClass));
        }
    }

    /** The registration for businessId, or null. */
    public static CustomMessage getCustomMessage(String businessId) {
        synchronized (CUSTOM_MESSAGES) {
            return CUSTOM_MESSAGES.get(businessId);
        }
    }

    public static GeneralConfig getGeneralConfig() {
        return GENERAL_CONFIG;
    }

    public static final class CustomMessage {
        public final String businessId;
        public final Class<? extends TUIMessageBean> beanClass;
        public final Class<? extends MessageBaseHolder> holderClass;

        CustomMessage(String businessId, Class<? extends TUIMessageBean> beanClass,
                      Class<? extends MessageBaseHolder> holderClass) {
            this.businessId = businessId;
            this.beanClass = beanClass;
            this.holderClass = holderClass;
        }
    }

    public static class GeneralConfig {
        private boolean enableAndroidPrivateRing;

        /** False unless set: no custom push sound. */
        public boolean isEnableAndroidPrivateRing() {
            return enableAndroidPrivateRing;
        }

        public void setEnableAndroidPrivateRing(boolean enable) {
            this.enableAndroidPrivateRing = enable;
        }
    }
}
