package com.zennomex.hrms.im;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.host.AppHost;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A logged-in IM session driven through the host, with the list/dialog steps the host lacks. */
final class ImSession {
    final AppHost host = new AppHost(System.out);

    /** Starts the app as a user whose earlier password login left a saved token: the start connects the IM. */
    static ImSession login(String userId) throws Exception {
        ImSession s = new ImSession();
        TestBackend.signIn(TestBackend.use().store().account(userId), userId);
        s.host.launch();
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
        for (int i = 0; i < 60 && !screen.isInstance(host.top()); i++) host.settle(100);
        if (!screen.isInstance(host.top())) throw new AssertionError(host.top() + " instead of " + screen.getSimpleName());
    }

    ImSession chat(Conversation.ConversationType type, String id, String title) {
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, id, title);
        host.settle(1500);
        return this;
    }

    ImSession send(String text) throws Exception {
        host.act("type edit " + text);
        host.act("tap button1");
        return this;
    }

    /** Runs steps: host actions, or "item LIST POS", "long LIST POS", "check LIST POS" (a row's checkbox), "child LIST POS ID" (a view in a row of the topmost such list), "menu N" (an options dialog), "text LABEL" (click by text, or the list row holding it). */
    ImSession run(String... steps) throws Exception {
        for (String step : steps) {
            String[] w = step.split(" ", 3);
            boolean done = true;
            if (w[0].equals("child")) {
                String[] a = w[2].split(" ");
                ViewGroup list = (ViewGroup) last(host.top().getWindow().getDecorView(), host.top().getResources().getIdentifier(w[1], "id", host.top().getPackageName()));
                done = list.getChildAt(Integer.parseInt(a[0])).findViewById(host.top().getResources().getIdentifier(a[1], "id", host.top().getPackageName())).performClick();
            } else if (w[0].equals("check")) {
                AdapterView<?> list = (AdapterView<?>) host.find(w[1]);
                done = list.getChildAt(Integer.parseInt(w[2]) - list.getFirstVisiblePosition()).findViewById(com.zennomex.hrms.R.id.checkbox).performClick();
            } else if (w[0].equals("item") || w[0].equals("long")) {
                AdapterView<?> list = (AdapterView<?>) host.find(w[1]);
                int p = Integer.parseInt(w[2]);
                View row = list.getChildAt(p - list.getFirstVisiblePosition());
                if (w[0].equals("item")) list.performItemClick(row, p, list.getItemIdAtPosition(p));
                else list.getOnItemLongClickListener().onItemLongClick(list, row, p, p);
            } else if (w[0].equals("menu")) {
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(w[1]));
            } else if (w[0].equals("text")) {
                Dialog d = ShadowDialog.getLatestDialog();
                View v = byText(d != null && d.isShowing() ? d.getWindow().getDecorView() : host.top().getWindow().getDecorView(), w[1]);
                AdapterView<?> row = v != null && v.getParent() instanceof AdapterView ? (AdapterView<?>) v.getParent() : null;
                done = row != null ? row.performItemClick(v, row.getPositionForView(v), 0) : v != null && v.performClick();
            } else {
                done = host.act(step);
            }
            if (!done) throw new AssertionError("can't: " + step);
            host.settle(800);
        }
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

    private static View last(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = last(((ViewGroup) v).getChildAt(i), id);
            if (f != null) found = f;
        }
        return found;
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
