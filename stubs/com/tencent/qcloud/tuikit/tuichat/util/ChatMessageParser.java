// Stand-in for TUIChat's message parsing, written for this app: turns an IM message into the bean that draws it,
// using the beans registered in TUIChatConfigs for custom messages.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageParser {
    private ChatMessageParser() {
    }

    /**
     * A custom message whose data is JSON with a registered "businessID" gets a new instance of the
     * registered bean class, given the message through setV2TIMMessage and onProcessMessage. Any
     * other message gets a plain bean whose extra is the text, or the custom description.
     * Failures to build a registered bean are thrown as IllegalStateException.
     */
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        TUIChatConfigs.CustomMessage registration = registrationOf(message);
        TUIMessageBean bean;
        if (registration != null) {
            try {
                bean = registration.beanClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + registration.beanClass.getName(), e);
            }
        } else {
            bean = new PlainMessageBean();
        }
        bean.setV2TIMMessage(message);
        bean.onProcessMessage(message);
        return bean;
    }

    /** The registration matching the message's businessID, or null. */
    public static TUIChatConfigs.CustomMessage registrationOf(V2TIMMessage message) {
        String businessId = businessIdOf(message);
        return businessId == null ? null : TUIChatConfigs.getCustomMessage(businessId);
    }

    /** The "businessID" of a custom message whose data is a JSON object, else null. */
    public static String businessIdOf(V2TIMMessage message) {
        V2TIMCustomElem elem = message == null ? null : message.getCustomElem();
        if (elem == null || elem.getData() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(elem.getData(), StandardCharsets.UTF_8));
            return json.has("businessID") ? json.optString("businessID", null) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Text messages and custom messages nobody registered. */
    private static final class PlainMessageBean extends TUIMessageBean {
        @Override
        public void onProcessMessage(V2TIMMessage message) {
            if (message.getTextElem() != null) {
                setExtra(message.getTextElem().getText());
            } else if (message.getCustomElem() != null) {
                String description = message.getCustomElem().getDescription();
                setExtra(description != null ? description : "[custom message]");
            }
        }
    }
}
