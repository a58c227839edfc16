package com.zaltavio.chat;

import androidx.startup.InitializationProvider;
import com.zaltavio.base.net.ApiCaller;
import com.zaltavio.base.util.DataStoreUtil;
import org.robolectric.Robolectric;
import stubs.server.ApiServer;

/**
 * The host's part of a run: one stand-in REST server for the tests of a sandbox, on a free
 * 127.0.0.1 port, with the app's base URL pointed at it before the first request; the startup
 * initializers that a device runs from the manifest's InitializationProvider (Robolectric creates
 * no content providers by itself); and an empty store, so each test starts signed out.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer get() {
        if (server == null) {
            server = ApiServer.start(0);
            ApiCaller.setBaseUrl(server.baseUrl());
            // A device's package parser names the default process after the package; WorkManager
            // runs work in-process only there.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            app.getApplicationInfo().processName = app.getPackageName();
            // The initializers keep their state for the sandbox, so they run once.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.zaltavio.chat.androidx-startup");
        }
        DataStoreUtil store = DataStoreUtil.instance;
        if (store != null) {
            store.removeUserInfoSync();
            store.putStringSync("token", "");
        }
        return server;
    }
}
