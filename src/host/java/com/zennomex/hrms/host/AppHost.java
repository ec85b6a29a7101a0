package com.zennomex.hrms.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.hrms.constants.Constants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;

/**
 * The start command's host: does what Android does for the app and no more. It starts the backend
 * stand-in, points the app at it, launches the manifest's launcher activity under Robolectric, then
 * reads one action a line from standard input and prints the foreground screen after each:
 * <pre>
 *   tap ID_NAME          click the visible view with that id name (the app's, else the framework's)
 *   type ID_NAME TEXT    set the text of that view
 *   back                 press back
 *   draw ID_NAME CELLS   one finger through cells 1-9 of the view (a pattern lock)
 *   restart              end the app and start it again (files and preferences kept)
 *   wait [MS]            let the app run (default 1000 ms)
 *   png FILE             write a PNG of the screen
 * </pre>
 * Activities that the app starts are launched in turn, finished ones are closed and their results
 * handed back; started services are run.
 */
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Activities under another one: paused and stopped. */
    private final Set<Activity> stopped = new HashSet<>();
    /** Started services stay alive until they stop themselves, as on a device. */
    private final Map<Class<?>, Service> services = new HashMap<>();
    private int startId;
    private final PrintStream out;

    /** Hosts whose services may still run: a new app start ends them, as a new process would. */
    private static final List<AppHost> LIVE = new ArrayList<>();

    public AppHost(PrintStream out) {
        this.out = out;
        LIVE.add(this);
    }

    /** Ends the services of every earlier host (their timers and threads would act on a later app). */
    public static void stopAll() {
        for (AppHost host : LIVE) {
            for (Service running : host.services.values()) running.onDestroy();
            host.services.clear();
        }
        LIVE.clear();
    }

    /** Points the app at the backend stand-in: its base URL, and plain-HTTP requests to other hosts through it. */
    public static void useServer(int port) {
        Constants.BASE_URL = "http://127.0.0.1:" + port + "/hmapprod/";
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Starts the app the way the launcher does. */
    public Activity launch() {
        // A device has an ANDROID_ID (the app's device id when there is no IMEI); Robolectric's has none.
        if (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent, -1);
        settle(1500);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for about ms milliseconds of real time, launching and closing activities as asked. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            while (step()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** One round of the system's part; true if anything changed. */
    private boolean step() {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            runService(service);
            changed = true;
        }
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            Service stopped = services.remove(classOf(service));
            if (stopped != null) stopped.onDestroy();
            changed = true;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            start(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.resolveActivity(
                    RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        } catch (Exception e) {
            out.println("! no activity for " + intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) closeActivities();
        if (!stack.isEmpty() && !top().isFinishing()) {
            stopped.add(stack.get(stack.size() - 1).pause().stop().get());
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
    }

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity done = c.get();
        end(c);
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity finished = shadowOf(done);
                shadowOf(below.get()).callOnActivityResult(requestCode, finished.getResultCode(),
                        finished.getResultIntent());
            }
            if (!below.get().isFinishing() && stopped.remove(below.get())) below.restart().resume();
        }
    }

    private static Class<?> classOf(Intent service) {
        try {
            return Class.forName(service.getComponent().getClassName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Ends the app as the system does when it kills the process: closes its activities and services. */
    public void stop() {
        closeActivities();
        for (Service running : services.values()) running.onDestroy();
        services.clear();
    }

    /** Ends the app as the system does (a new process follows: the Application starts again) and starts it from the launcher; files and preferences stay. */
    public Activity restart() {
        stop();
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    private void closeActivities() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            requestCodes.remove(requestCodes.size() - 1);
            end(c);
        }
    }

    private void end(ActivityController<? extends Activity> c) {
        if (c.get().isDestroyed()) return;
        if (!stopped.remove(c.get())) c.pause().stop();
        c.destroy();
    }

    private void runService(Intent intent) {
        try {
            Class<?> type = classOf(intent);
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent();
            } else {
                Service running = services.get(type);
                if (running == null || shadowOf(running).isStoppedBySelf()) {
                    running = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
                    services.put(type, running);
                }
                running.onStartCommand(intent, 0, ++startId);
            }
        } catch (Exception e) {
            out.println("! service " + intent.getComponent() + ": " + e);
        }
    }

    /** The visible view with this id name: in a showing dialog first, then in the foreground activity. */
    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) return v;
        }
        return top() == null ? null : top().getWindow().getDecorView().findViewById(id);
    }

    /** Carries out one action line; false for an unknown action or a missing view. */
    public boolean act(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 3);
        switch (words[0]) {
            case "tap": {
                View v = find(words[1]);
                if (v == null) return false;
                v.performClick();
                settle(600);
                return true;
            }
            case "type": {
                View v = find(words[1]);
                if (!(v instanceof TextView)) return false;
                ((TextView) v).setText(words.length > 2 ? words[2] : "");
                settle(100);
                return true;
            }
            case "draw": {
                View v = find(words[1]);
                if (v == null || words.length < 3) return false;
                draw(v, words[2]);
                settle(600);
                return true;
            }
            case "restart":
                restart();
                return true;
            case "back":
                top().onBackPressed();
                settle(600);
                return true;
            case "wait":
                settle(words.length > 1 ? Long.parseLong(words[1]) : 1000);
                return true;
            case "png":
                png(words[1]);
                return true;
            default:
                return false;
        }
    }

    /** One finger through the cells (1-9, row by row) of a 3 x 3 grid over the view, as on a pattern lock. */
    private static void draw(View v, String cells) {
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length(); i++) {
            int n = cells.charAt(Math.min(i, cells.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, w * (n % 3) + w / 2, h * (n / 3) + h / 2, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Prints the foreground activity and its visible views (id names and texts), then a showing dialog and the last toast. */
    public void print() {
        Activity activity = top();
        out.println("== " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        if (activity != null) print(activity.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), 1);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.println("-- toast: " + toast);
        out.flush();
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = null;
        if (view.getId() > 0) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof EditText && (text == null || text.length() == 0)) {
            CharSequence hint = ((EditText) view).getHint();
            text = hint == null ? null : "(" + hint + ")";
        }
        boolean shown = name != null || (text != null && text.length() > 0);
        if (shown) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) line.append("  ");
            line.append(view.getClass().getSimpleName());
            if (name != null) line.append(" #").append(name);
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), shown ? depth + 1 : depth);
        }
    }

    /** Writes a PNG of the foreground screen. */
    public void png(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("-- png: " + file);
    }

    /** The start command's session: runs inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            BackendServer server = BackendServer.start(Integer.getInteger("hrms.server.port", 0));
            System.out.println("backend stand-in: " + server.baseUrl());
            useServer(server.getPort());
            AppHost host = new AppHost(System.out);
            host.launch();
            host.print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (!host.act(line)) System.out.println("! can't: " + line);
                host.print();
            }
            server.stop();
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("hrms.server.port", args[0]);
        Result result = new JUnitCore().run(Session.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
