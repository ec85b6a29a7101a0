package com.zennomex.hrms;

import android.app.Application;

import com.zennomex.hrms.host.AppHost;

import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Gives each test a backend stand-in of its own, fresh from its seed, and points the app at it. */
public final class TestBackend {
    private static BackendServer server;
    private static Application startedFor;

    private TestBackend() {
    }

    public static synchronized BackendServer use() throws java.io.IOException {
        if (startedFor != RuntimeEnvironment.getApplication()) {
            if (server != null) server.stop();
            server = BackendServer.start(0);
            startedFor = RuntimeEnvironment.getApplication();
        }
        AppHost.useServer(server.getPort());
        return server;
    }
}
