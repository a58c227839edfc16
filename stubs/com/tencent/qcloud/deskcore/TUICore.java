// Stand-in for the desk kit's TUICore (deskcore), written for this app: a service call with no services registered.
package com.tencent.qcloud.deskcore;

import java.util.Map;

public class TUICore {
    private TUICore() {
    }

    /** No service is registered in the stand-in, so every call returns null. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        return null;
    }
}
