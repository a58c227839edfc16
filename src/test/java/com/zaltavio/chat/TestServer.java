package com.zaltavio.chat;

import com.zaltavio.base.net.ApiCaller;
import stubs.server.ApiServer;

/**
 * One stand-in REST server for the tests of a sandbox, on a free 127.0.0.1 port, with the app's
 * base URL pointed at it before the first request.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start(0);
            ApiCaller.setBaseUrl(server.baseUrl());
        }
        return server;
    }
}
