// Stand-in for the Tencent IM SDK's V2TIMManager, written for this app: keeps sign-in state, listeners,
// conversations and messages in memory. No network, no native code.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks and listeners run on the main thread: at once when the call is made there, otherwise
 * posted to the main looper.
 */
public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private volatile boolean initialized;
    private volatile V2TIMSDKConfig config;
    private volatile String loginUser;
    private volatile V2TIMUserFullInfo selfInfo;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    /** Keeps the config and reports the (pretend) connection to the listeners. Always true. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.config = config;
        this.initialized = true;
        log("initSDK " + sdkAppID);
        for (V2TIMSDKListener listener : sdkListeners) {
            runOnMain(listener::onConnecting);
            runOnMain(listener::onConnectSuccess);
        }
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Signs the user in; no signature check is made. Fails before initSDK or without a user id. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            deliverError(callback, ERR_SDK_NOT_INITIALIZED, "initSDK has not been called");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            deliverError(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        loginUser = userID;
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setUserID(userID);
        selfInfo = info;
        log("login " + userID);
        deliverSuccess(callback);
    }

    /** The signed-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void logout(V2TIMCallback callback) {
        log("logout " + loginUser);
        loginUser = null;
        selfInfo = null;
        deliverSuccess(callback);
    }

    /**
     * Stand-in only: what the server does when the same account signs in on another device. Signs
     * the user out and calls onKickedOffline on every SDK listener.
     */
    public void simulateKickedOffline() {
        log("kicked offline " + loginUser);
        loginUser = null;
        selfInfo = null;
        for (V2TIMSDKListener listener : sdkListeners) {
            runOnMain(listener::onKickedOffline);
        }
    }

    /** Keeps the nickname and avatar of the signed-in user. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        V2TIMUserFullInfo current = selfInfo;
        if (loginUser == null || current == null) {
            deliverError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info != null) {
            if (info.getNickname() != null) {
                current.setNickname(info.getNickname());
            }
            if (info.getFaceUrl() != null) {
                current.setFaceUrl(info.getFaceUrl());
            }
        }
        deliverSuccess(callback);
    }

    /** Stand-in accessor: the signed-in user's profile as last set, or null when signed out. */
    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }

    /** Stores a text message in the conversation with userID; see V2TIMMessageManager.sendMessage. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = messageManager.createTextMessage(text);
        return messageManager.sendMessage(message, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, callback);
    }

    // ---- shared by the managers of this package ----

    V2TIMConversation conversation(String userID) {
        synchronized (conversations) {
            V2TIMConversation conversation = conversations.get(userID);
            if (conversation == null) {
                conversation = new V2TIMConversation(userID);
                conversations.put(userID, conversation);
            }
            return conversation;
        }
    }

    List<V2TIMConversation> copyConversations() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    void log(String line) {
        V2TIMSDKConfig current = config;
        V2TIMLogListener listener = current == null ? null : current.getLogListener();
        if (listener != null) {
            listener.onLog(current.getLogLevel(), line);
        }
    }

    void deliverSuccess(V2TIMCallback callback) {
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    void deliverError(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    <T> void deliverValue(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            runOnMain(() -> callback.onSuccess(value));
        }
    }

    <T> void deliverError(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    private static void runOnMain(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }
}
