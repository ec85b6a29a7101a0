package com.zennomex.hrms;

import com.zennomex.hrms.host.AppHost;

import stubserver.BackendServer;

/** Starts the backend stand-in once for the tests and points the app at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer use() throws java.io.IOException {
        if (server == null) server = BackendServer.start(0);
        AppHost.useServer(server.getPort());
        return server;
    }
}
