// Stand-in for TUICore's PermissionRequester, written for this app: takes the request and asks nothing; no permission is granted by it.
package com.tencent.qcloud.tuicore.permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionRequester {
    private final List<String> permissions;

    private PermissionRequester(String... permissions) {
        this.permissions = permissions == null ? Collections.<String>emptyList() : Arrays.asList(permissions);
    }

    public static PermissionRequester newInstance(String... permissions) {
        return new PermissionRequester(permissions);
    }

    /** Does nothing: the stand-in shows no permission screen. */
    public void request() {
    }
}
