package com.zennomex.hrms.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.host.AppHost;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** A signed-in IM session driven through the host's actions. */
final class ImSession {
    final AppHost host = new AppHost(System.out);

    /** Starts the app as a user whose earlier password login left a saved token: the start connects the IM. */
    static ImSession login(String userId) throws Exception {
        ImSession s = new ImSession();
        TestBackend.signIn(TestBackend.use().store().account(userId), userId);
        s.host.launch();
        s.host.run("deny");   // the calendar permission the main screen asks for
        return s;
    }

    /** Another user's saved login on this device and a new start of the app; returns the user the IM connected. */
    String as(String userId) throws Exception {
        TestBackend.signIn(TestBackend.use().store().account(userId), userId);
        host.restart();
        waitFor(MainActivity.class);
        return RongIMClient.getInstance().getCurrentUserId();
    }

    void waitFor(Class<?> screen) {
        if (!TestBackend.waitFor(host, screen)) throw new AssertionError(host.top() + " instead of " + screen.getSimpleName());
    }

    /** Opens the chat through the IM's conversation link, as the app's own screens do. */
    ImSession chat(Conversation.ConversationType type, String id, String title) throws Exception {
        host.run("link rong://com.zennomex.hrms/conversation/" + type.getName() + "?targetId=" + id + "&title=" + title);
        return this;
    }

    ImSession send(String text) throws Exception {
        host.run("type edit " + text, "tap button1");
        return this;
    }

    ImSession run(String... actions) throws Exception {
        host.run(actions);
        return this;
    }

    /** All texts under the view with this id name, joined by "|". */
    String texts(String idName) {
        return texts(host.find(idName));
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
