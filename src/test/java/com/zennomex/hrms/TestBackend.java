package com.zennomex.hrms;

import android.app.Application;

import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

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
            AppHost.stopAll();
            if (server != null) server.stop();
            server = BackendServer.start(0);
            startedFor = RuntimeEnvironment.getApplication();
            // a new process: the app opens its preferences again, in this Application's data dir
            org.robolectric.util.ReflectionHelpers.setStaticField(SharedPreferenceUtils.class, "instance", null);
        }
        AppHost.useServer(server.getPort());
        return server;
    }

    /** Lets the app run until this screen is in front (at most fifteen seconds); true if it is. */
    public static boolean waitFor(AppHost host, Class<?> screen) {
        for (int i = 0; i < 150 && !screen.isInstance(host.top()); i++) host.settle(100);
        return screen.isInstance(host.top());
    }

    /** A logged-in session as a password login and the pattern set-up leave it, left moments ago (no lock due); returns the token. */
    public static String signIn(String account, String userId) throws java.io.IOException {
        String token = use().store().issueToken(userId);
        SharedPreferenceUtils.setIsFirstUse(false);
        SharedPreferenceUtils.setUserLoginAcount(account);
        SharedPreferenceUtils.saveUserAcount(userId);
        SharedPreferenceUtils.savePatternPassword(account, "1235");
        SharedPreferenceUtils.putToken(token);
        SharedPreferenceUtils.putRongYunToken("rc-" + userId);   // the IM token i/api/thirdparty/getToken gives
        SharedPreferenceUtils.setIsInitAPPS(true);
        SharedPreferenceUtils.setLastExitTime(System.currentTimeMillis());
        return token;
    }

    /** A picture file on the phone, as the user's gallery or camera has them. */
    public static String picture() throws Exception {
        java.io.File file = java.io.File.createTempFile("picture", ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
