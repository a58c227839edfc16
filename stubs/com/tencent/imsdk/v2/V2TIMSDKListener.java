// Stand-in for the Tencent IM SDK's V2TIMSDKListener, written for this app: connection and kick-off events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    /** The account signed in elsewhere; the stand-in has already signed this one out. */
    public void onKickedOffline() {
    }
}
