package com.zennomex.hrms.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.Instrumentation;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.Utils;

import cn.jpush.android.api.JPushInterface;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The start command's host: does what Android, the people and services outside the app and a web
 * page do for the app, and no more. It starts the backend stand-in, points the app at it, launches
 * the manifest's launcher activity under Robolectric, then reads one action a line from standard
 * input and prints the foreground screen after each (the README lists the actions). Activities
 * that the app starts are launched in turn, finished ones are closed and their results handed
 * back; started services are run; what the app asks of other apps and the system (permissions,
 * pictures, pages) waits for an answer.
 */
public class AppHost {
    /** The task, bottom first: each activity with what started it. */
    private final List<Screen> stack = new ArrayList<>();
    /** Activities under another one, or all of them while the app is in the background: paused and stopped. */
    private final Set<Activity> stopped = new HashSet<>();
    /** Started services stay alive until they stop themselves, as on a device. */
    private final Map<Class<?>, Service> services = new HashMap<>();
    /** What the app asked of the system or another app for a result (permission, picture, crop), waiting for an answer. */
    private final List<Asked> asked = new ArrayList<>();
    /** Intents the app sent to other apps (the browser, the gallery, the settings...), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    private final Map<String, String> printed = new HashMap<>();
    private boolean background;
    private int startId;
    private int calls;
    private final PrintStream out;
    /** The app's activity starts in the order it made them: who started it, the intent as sent, and the copy a Parcel would carry. */
    private final List<Object[]> starts = Collections.synchronizedList(new ArrayList<Object[]>());
    private final Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
        @Override
        public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
            starts.add(new Object[]{who, intent, copy(intent)});
            return null;
        }
    };

    /** Hosts whose services may still run: a new app start ends them, as a new process would. */
    private static final List<AppHost> LIVE = new ArrayList<>();
    private static final String PERMISSIONS = "@android:requestPermissions:";
    private static final long FRAME = 16;
    /** Without a network the app's connections are refused: they go to this port, bound and never listening. */
    private static Socket nowhere;
    private static volatile boolean offline;

    /** An activity of the task, with the activity that asked for its result (requestCode >= 0) and the intent it asked with. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Activity caller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Activity caller, Intent request) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
            this.request = request;
        }

        Activity get() {
            return controller.get();
        }
    }

    private static final class Asked {
        final Activity activity;
        final int requestCode;
        final Intent intent;

        Asked(Activity activity, int requestCode, Intent intent) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.intent = intent;
        }

        boolean permission() {
            return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
        }
    }

    /**
     * What Robolectric's ShadowActivity leaves out of an activity, as Android does it: back pops the
     * activity's fragment back stack before it finishes, and finishAffinity is kept for the host,
     * which finishes the activities below (robolectric.properties of com.zennomex names it).
     */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        @RealObject private Activity activity;
        boolean affinity;

        @Implementation
        @Override
        protected void onBackPressed() {
            FragmentManager fragments = activity.getFragmentManager();
            if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) return;
            activity.finish();
        }

        @Implementation
        @Override
        protected void finishAffinity() {
            affinity = true;
            super.finishAffinity();
        }
    }

    /** The receivers the manifest declares (registered before the app starts): they outlive a process, the others don't. */
    private final Set<android.content.BroadcastReceiver> manifestReceivers = new HashSet<>();

    public AppHost(PrintStream out) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) manifestReceivers.add(w.broadcastReceiver);
        // The display: windows are drawn as on a device, and view animations run as drawing moves them on.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        // frames come as the app's clock moves (every 16 ms), and drawing them doesn't move it
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(FRAME));
        ShadowInstrumentation.getInstrumentation().addMonitor(monitor);
        offline = false;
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

    /**
     * Points the app at the backend stand-in: its base URL, and plain-HTTP requests to other hosts through it.
     * Its connections go through a proxy selector that refuses them while the network is off.
     */
    public static void useServer(int port) {
        Constants.BASE_URL = "http://127.0.0.1:" + port + "/hmapprod/";
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        if (nowhere != null) return;
        try {
            nowhere = new Socket();
            nowhere.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        final ProxySelector network = ProxySelector.getDefault();
        final List<Proxy> none = Collections.singletonList(new Proxy(Proxy.Type.HTTP, nowhere.getLocalSocketAddress()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return offline ? none : network.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
                if (!offline) network.connectFailed(uri, address, e);
            }
        });
    }

    /** Starts the app the way the launcher does. */
    public Activity launch() {
        // A device has an ANDROID_ID (the app's device id when there is no IMEI); Robolectric's has none.
        if (Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(null, launcher, launcher, -1);
        settle(600);
        return top();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the app run for ms milliseconds of its clock, as the same real time passes for its threads; launches
     * and closes activities as asked. While its requests to its server wait for their answers (at most 15 s in
     * all), its clock stands, as a user waits for a screen to load.
     */
    public void settle(long ms) {
        long deadline = System.currentTimeMillis() + ms + 15000;
        long left = ms;
        for (quiet(deadline); left > FRAME; quiet(deadline)) {
            long from = System.nanoTime();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long passed = Math.min(left - FRAME, Math.min(50, (System.nanoTime() - from) / 1000000));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(passed));
            left -= passed;
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(left));   // the last frame: the screen as the last answers leave it
        quiet(0);
    }

    /** Runs what is due, and while the app waits for its server (until the deadline), runs the answers as they come. */
    private void quiet(long deadline) {
        while (true) {
            int waiting = requests();
            shadowOf(Looper.getMainLooper()).idle();
            while (step()) shadowOf(Looper.getMainLooper()).idle();
            if (waiting == 0 || System.currentTimeMillis() > deadline) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The app's HTTP requests waiting for an answer (OkHttpClientManager's client and HttpUtils' one). */
    private static int requests() {
        int count = 0;
        okhttp3.OkHttpClient calls = managerClient();
        if (calls != null) count += calls.dispatcher().runningCallsCount() + calls.dispatcher().queuedCallsCount();
        com.squareup.okhttp.OkHttpClient client = utilsClient();
        if (client != null) count += client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount();
        return count;
    }

    /** OkHttpClientManager's client, once the app has made it. */
    private static okhttp3.OkHttpClient managerClient() {
        Object manager = ReflectionHelpers.getStaticField(OkHttpClientManager.class, "mInstance");
        return manager == null ? null : ReflectionHelpers.<okhttp3.OkHttpClient>getField(manager, "mOkHttpClient");
    }

    /** HttpUtils' client, once the app has made it. */
    private static com.squareup.okhttp.OkHttpClient utilsClient() {
        return ReflectionHelpers.getStaticField(com.zennomex.hrms.utils.HttpUtils.class, "mClient");
    }

    /** One round of the system's part; true if anything changed. */
    private boolean step() {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            runService(copy(service));
            changed = true;
        }
        while ((service = shadowOf(app()).getNextStoppedService()) != null) {
            Service stopped = services.remove(classOf(service));
            if (stopped != null) stopped.onDestroy();
            changed = true;
        }
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        while (!starts.isEmpty()) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) requestCodes.put(next.intent, next.requestCode);
            Object[] s = starts.remove(0);
            Integer requestCode = requestCodes.get(s[1]);
            start((Context) s[0], (Intent) s[1], (Intent) s[2], requestCode == null ? -1 : requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {   // finishAffinity: the activities below go with it
            if (((TaskActivity) Shadow.extract(stack.get(i).get())).affinity) {
                for (int j = 0; j < i; j++) stack.get(j).get().finish();
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        tasks();
        return changed;
    }

    /** The running-task list the app reads: its top activity, or the launcher while it is in the background. */
    private void tasks() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = background || top() == null ? new ComponentName("com.android.launcher", "com.android.launcher.Launcher")
                : new ComponentName(app(), top().getClass());
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    /** What the other side gets of an intent: a copy, as a Parcel carries it between processes. */
    private static Intent copy(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(AppHost.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Starts an activity the app asked for (who: the context that asked; request: its intent as sent, intent: the
     * copy the activity gets), keeping the task as Android does for the flags and launch modes the app uses.
     */
    @SuppressWarnings("unchecked")
    private void start(Context who, Intent request, Intent intent, int requestCode) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        Activity caller = who instanceof Activity ? (Activity) who : null;
        Class<? extends Activity> type = null;
        try {
            if (info != null && info.activityInfo.packageName.equals(app().getPackageName())) {
                type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            }
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            if (requestCode >= 0 && top() != null) asked.add(new Asked(caller != null ? caller : top(), requestCode, intent));
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) outside.add(intent);
            return;
        }
        background = false;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) closeActivities();
        int mode = info.activityInfo.launchMode;
        int found = -1;
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
            if (stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) found = i;
        }
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (found >= 0 && (singleTask || singleTop && found == stack.size() - 1)) {
            // the running one gets the intent (onNewIntent): the activities above it are finished
            while (stack.size() > found + 1) close(stack.size() - 1);
            ActivityController<? extends Activity> existing = stack.get(found).controller;
            if (stopped.remove(existing.get())) show(existing.restart());
            else existing.pause();
            existing.newIntent(intent).resume();
            return;
        }
        if (!stack.isEmpty() && !top().isFinishing() && !stopped.contains(top())) {
            stopped.add(hide(stack.get(stack.size() - 1).controller));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(new Screen(controller, requestCode, caller, request));
        tasks();   // on a phone the activity being started is in front while it starts
        controller.setup();
    }

    /** Pauses and stops an activity: its windows are no longer laid out, as Android's stop does (Robolectric's keeps them going). */
    private static Activity hide(ActivityController<? extends Activity> c) {
        c.pause().stop();
        for (View root : windows(c.get())) if (root.getParent() != null) ReflectionHelpers.setField(root.getParent(), "mStopped", true);
        return c.get();
    }

    /** Brings a stopped activity's windows back (its controller restarted). */
    private static ActivityController<? extends Activity> show(ActivityController<? extends Activity> c) {
        for (View root : windows(c.get())) {
            if (root.getParent() != null) ReflectionHelpers.setField(root.getParent(), "mStopped", false);
            root.requestLayout();
        }
        return c;
    }

    /** Closes a finished activity: its result goes to the activity that asked for it, the one below comes back. */
    private void close(int index) {
        Screen closed = stack.remove(index);
        Activity done = closed.get();
        end(closed.controller);
        for (int i = asked.size() - 1; i >= 0; i--) if (asked.get(i).activity == done) asked.remove(i);
        if (closed.requestCode >= 0 && closed.caller != null && !closed.caller.isFinishing() && !closed.caller.isDestroyed()) {
            ShadowActivity finished = shadowOf(done);
            shadowOf(closed.caller).receiveResult(closed.request, finished.getResultCode(), copy(finished.getResultIntent()));
        }
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
            if (!background && !below.get().isFinishing() && stopped.remove(below.get())) show(below.restart()).resume();
        }
    }

    private static Class<?> classOf(Intent service) {
        try {
            return Class.forName(service.getComponent().getClassName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Closes the app's activities and services, as the system does when it ends the process. */
    public void stop() {
        closeActivities();
        for (Service running : services.values()) running.onDestroy();
        services.clear();
        asked.clear();
        ShadowInstrumentation.getInstrumentation().removeMonitor(monitor);
    }

    /**
     * Ends the app as the system ends a process in the background: the foreground activity is
     * paused and stopped, then activities and services go without further callbacks, their
     * receivers, threads and what they left to run on the main thread with them; the next
     * process (its Application) starts at once, files and preferences kept.
     */
    public void end() {
        end(false);
    }

    /**
     * The same account on another phone: the app ends, and its next process starts with none of its
     * data (files, databases, preferences) and another ANDROID_ID.
     */
    public void newPhone() {
        end(true);
    }

    @SuppressWarnings("deprecation")
    private void end(boolean otherPhone) {
        Activity top = top();
        if (top != null && !stopped.contains(top)) hide(stack.get(stack.size() - 1).controller);
        for (Service s : services.values()) s.onDestroy();   // a process's timers end with it; on one JVM, onDestroy stops them
        for (long until = System.currentTimeMillis() + 15000; requests() > 0 && System.currentTimeMillis() < until; ) {
            try {
                Thread.sleep(10);   // answers already on their way land in the ended process, and are dropped with it
            } catch (InterruptedException e) {
                break;
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith("com.zennomex.")) thread.stop();   // the app's own threads (downloads) stop where they are
        }
        Set<Handler> handlers = new HashSet<>();
        for (android.os.Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() != null && !m.getTarget().getClass().getName().startsWith("android.view.Choreographer")) handlers.add(m.getTarget());
        }
        for (Handler handler : handlers) handler.removeCallbacksAndMessages(null);
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            if (!manifestReceivers.contains(w.broadcastReceiver)) w.context.unregisterReceiver(w.broadcastReceiver);
        }
        for (Screen screen : stack) {
            for (View root : windows(screen.get())) WindowManagerGlobal.getInstance().removeView(root, true);   // its windows go with the process
        }
        stack.clear();
        starts.clear();
        stopped.clear();
        services.clear();
        asked.clear();
        background = false;
        if (otherPhone) {
            File data = app().getDataDir();
            for (File f : data.listFiles()) if (!f.getName().equals("shared_prefs")) Utils.deleteFile(f);
            for (File f : new File(data, "shared_prefs").listFiles()) {   // the app holds its preferences in memory too
                app().getSharedPreferences(f.getName().replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
            }
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new java.util.Random().nextLong()));
            notifications().cancelAll();   // a new install: no notifications, nothing granted
            shadowOf(app()).denyPermissions(shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).requestedPermissions);
        }
        app().onCreate();
        tasks();
    }

    /** Ends the app and starts it again from the launcher. */
    public Activity restart() {
        end();
        return launch();
    }

    private void closeActivities() {
        while (!stack.isEmpty()) end(stack.remove(stack.size() - 1).controller);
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
                    // its broadcasts go out as copies, as a Parcel carries them (a receiver never sees the sender change them later)
                    ReflectionHelpers.setField(ContextWrapper.class, running, "mBase", new ContextWrapper(running.getBaseContext()) {
                        @Override
                        public void sendBroadcast(Intent broadcast) {
                            super.sendBroadcast(copy(broadcast));
                        }
                    });
                    services.put(type, running);
                }
                running.onStartCommand(intent, 0, ++startId);
            }
        } catch (Exception e) {
            out.println("! service " + intent.getComponent() + ": " + e);
        }
    }

    // ---- the screen ----

    /** The windows on the screen, topmost first: the foreground activity's dialogs and popups, then the activity. */
    private List<View> windows() {
        return top() == null || background ? new ArrayList<View>() : windows(top());
    }

    /** An activity's windows, topmost first: its dialogs and popups, then its own. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity top) {
        List<View> roots = new ArrayList<>();
        List<View> all = (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View decor = top.getWindow().getDecorView();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i);
            Activity owner = owner(root);
            // its own, and those the app shows over it with its application context (a popup on one of its views)
            boolean over = owner == null && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).token == decor.getApplicationWindowToken();
            if (root != decor && root.getVisibility() == View.VISIBLE && (owner == top || over)) roots.add(root);
        }
        roots.add(decor);
        return roots;
    }

    private static Activity owner(View root) {
        android.content.Context c = root.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** On the screen: shown and not clipped away (a pager's other pages, what is scrolled out). */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        if (v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;   // an id made in code has no name
        }
    }

    /** The visible, enabled views with this id name or showing this text, in the topmost window that has any. */
    private List<View> matches(String name) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, name, found);
            if (!found.isEmpty()) break;
        }
        return found;
    }

    private static void collect(View v, String name, List<View> found) {
        if (!visible(v)) return;
        if (v.isEnabled() && (name.equals(idName(v)) || v instanceof TextView && name.equals(((TextView) v).getText().toString().trim()))) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, found);
    }

    /** The visible, enabled view with this id name or text: in a showing dialog or popup first, then in the foreground activity. */
    public View find(String name) {
        List<View> found = matches(name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** "NAME" or "NAME N": the Nth (from 0) view so named; for a list or grid, its row N. Returns {view, row or -1}. */
    private Object[] target(String rest) {
        List<View> found = matches(rest);
        if (!found.isEmpty()) return new Object[]{found.get(0), -1};
        int space = rest.lastIndexOf(' ');
        if (space < 0 || !rest.substring(space + 1).matches("\\d+")) return null;
        int n = Integer.parseInt(rest.substring(space + 1));
        found = matches(rest.substring(0, space));
        if (found.size() == 1 && (found.get(0) instanceof AdapterView || found.get(0) instanceof RecyclerView)) return new Object[]{found.get(0), n};
        return n < found.size() ? new Object[]{found.get(n), -1} : null;
    }

    /** A finger's tap or long press at the centre of what shows of the view (of a list or grid's row), dispatched through its window. */
    private boolean press(Object[] target, boolean longPress) {
        View v = (View) target[0];
        int row = (Integer) target[1];
        if (row >= 0) v = row(v, row);
        Rect shown = new Rect();
        if (v == null || !v.getGlobalVisibleRect(shown)) return false;
        touch(v, longPress, shown.exactCenterX(), shown.exactCenterY());
        return true;
    }

    /** Row n of a list or grid, scrolled into view as a finger would first. */
    private View row(View list, int n) {
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (n < a.getFirstVisiblePosition() || n > a.getLastVisiblePosition()) {
                a.setSelection(n);
                settle(300);
            }
            return a.getChildAt(n - a.getFirstVisiblePosition());
        }
        RecyclerView r = (RecyclerView) list;
        r.scrollToPosition(n);
        settle(300);
        RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(n);
        return holder == null ? null : holder.itemView;
    }

    /** A finger on the screen through these window points (x, y pairs), first held for a long press if asked, lifted at the last. */
    private void touch(View v, boolean hold, float... points) {
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        int last = points.length / 2 - 1;
        for (int i = 0; i <= last + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int p = Math.min(i, last);
            MotionEvent e = MotionEvent.obtain(down, down + i * 16L, action, points[2 * p], points[2 * p + 1], 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(e);
            e.recycle();
            if (i == 0 && hold) settle(800);
        }
    }

    /** The window point at fractions fx, fy of the view. */
    private static float[] at(View v, float fx, float fy) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new float[]{loc[0] + v.getWidth() * fx, loc[1] + v.getHeight() * fy};
    }

    private static float[] path(float[] from, float[] to, int steps) {
        float[] p = new float[2 * (steps + 1)];
        for (int i = 0; i <= steps; i++) {
            p[2 * i] = from[0] + (to[0] - from[0]) * i / steps;
            p[2 * i + 1] = from[1] + (to[1] - from[1]) * i / steps;
        }
        return p;
    }

    /** The WebView of the foreground screen. */
    private WebView webView() {
        List<View> all = new ArrayList<>();
        if (top() != null) all.add(top().getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof WebView) return (WebView) v;
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
        }
        return null;
    }

    /** Calls a @JavascriptInterface method of an object the app put on the page, as the page's script does (a string argument, or none). */
    private boolean callPage(String object, String method, String... args) throws Exception {
        WebView web = webView();
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(object);
        if (bridge == null) return false;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
                return true;
            }
        }
        return false;
    }

    /** The latest request of the foreground activity (the system's or other app's screen over it). */
    private Asked latest(Boolean permission) {
        for (int i = asked.size() - 1; i >= 0; i--) {
            Asked a = asked.get(i);
            if (a.activity == top() && (permission == null || a.permission() == permission)) return a;
        }
        return null;
    }

    /** The system's permission dialog answered: the permissions granted or denied, the result handed to the activity. */
    private boolean answerPermissions(boolean allow) {
        Asked a = latest(true);
        if (a == null) return false;
        asked.remove(a);
        String[] names = a.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (allow) shadowOf(app()).grantPermissions(names);
        else shadowOf(app()).denyPermissions(names);
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a.activity, "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, PERMISSIONS),
                ReflectionHelpers.ClassParameter.from(int.class, a.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, data),
                ReflectionHelpers.ClassParameter.from(String.class, "host"));
        return true;
    }

    /** The gallery, camera or crop screen hands back the file the user names: the picture itself, written to the asked output, or its location. */
    private boolean pick(String path) throws Exception {
        Asked a = latest(false);
        File file = new File(path);
        if (a == null || !file.isFile()) return false;
        asked.remove(a);
        Intent data = new Intent().setData(Uri.fromFile(file));
        Uri output = a.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = new FileInputStream(file);
                 OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : app().getContentResolver().openOutputStream(output)) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) os.write(b, 0, n);
            }
            data.setData(output);
        }
        if (a.intent.getBooleanExtra("return-data", false)) {
            Bitmap picture = BitmapFactory.decodeFile(path);
            int w = a.intent.getIntExtra("outputX", 0), h = a.intent.getIntExtra("outputY", 0);
            data.putExtra("data", w > 0 && h > 0 ? Bitmap.createScaledBitmap(picture, w, h, true) : picture);
        }
        shadowOf(a.activity).receiveResult(a.intent, Activity.RESULT_OK, data);
        return true;
    }

    /** Back: a waiting system or other app's screen first (cancelled), then a dialog or popup, then the activity. */
    private void back() {
        Asked a = latest(null);
        if (a != null) {
            if (a.permission()) {
                answerPermissions(false);
            } else {
                asked.remove(a);
                shadowOf(a.activity).receiveResult(a.intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        List<View> windows = windows();
        if (!windows.isEmpty()) {   // the back key, to the topmost window: a dialog or popup, or the activity (its onBackPressed)
            View root = windows.get(0);
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Sends the app to the background (the launcher in front) or brings it back. */
    private void background(boolean home) {
        Activity top = top();
        if (home && top != null && !stopped.contains(top)) stopped.add(hide(stack.get(stack.size() - 1).controller));
        background = home;
        if (!home && stopped.remove(top)) show(stack.get(stack.size() - 1).controller.restart()).resume();
        tasks();
    }

    /** A change of network: ConnectivityManager tells it, and the app's connections are refused while there is none. */
    private static void network(boolean on) {
        offline = !on;
        if (!on) {   // the app's open connections go with the network
            if (managerClient() != null) managerClient().connectionPool().evictAll();
            com.squareup.okhttp.OkHttpClient client = utilsClient();
            (client == null || client.getConnectionPool() == null ? com.squareup.okhttp.ConnectionPool.getDefault() : client.getConnectionPool()).evictAll();
        }
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean finger(String what) {
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        switch (what) {
            case "enrol":
                shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
                sensor.setIsHardwareDetected(true);
                sensor.setDefaultFingerprints(1);
                return true;
            case "match":
                sensor.authenticationSucceeds();
                return true;
            case "wrong":
                sensor.authenticationFails();
                return true;
            default:
                return false;
        }
    }

    /** Another user's text to a private chat (with the signed-in user), a group or a discussion. */
    private boolean say(String sender, String type, String target, String text) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.valueOf(type.toUpperCase(java.util.Locale.ROOT)));
        message.setTargetId(target);
        message.setContent(TextMessage.obtain(text));
        RongIMClient.getInstance().sendFrom(sender, message, new IRongCallback.ISendMessageCallback() {
            @Override public void onAttached(Message m) { }
            @Override public void onSuccess(Message m) { }
            @Override public void onError(Message m, RongIMClient.ErrorCode e) { out.println("! not sent: " + e.getMessage()); }
        });
        return true;
    }

    private static NotificationManager notifications() {
        return app().getSystemService(NotificationManager.class);
    }

    /** A finger on the notification in the shade: its intent is sent, an auto-cancel one goes away. */
    private static boolean openNotification(int n) throws Exception {
        StatusBarNotification[] all = notifications().getActiveNotifications();
        if (n >= all.length) return false;
        Notification notification = all[n].getNotification();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(all[n].getTag(), all[n].getId());
        notification.contentIntent.send();
        return true;
    }

    /** Carries out the actions in turn, as the tests do; one that can't be done fails. */
    public AppHost run(String... lines) throws Exception {
        for (String line : lines) {
            if (!act(line)) throw new AssertionError("can't: " + line + " on " + top());
        }
        return this;
    }

    /** Carries out one action line; false for an unknown action or a missing view. */
    public boolean act(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 3);
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
        switch (words[0]) {
            case "tap":
            case "long": {
                Object[] target = target(rest);
                if (target == null || !press(target, words[0].equals("long"))) return false;
                settle(600);
                return true;
            }
            case "type": {
                View v = find(words[1]);
                if (!(v instanceof TextView)) return false;
                ((TextView) v).setText(words.length > 2 ? words[2] : "");
                if (v instanceof EditText) ((EditText) v).setSelection(((EditText) v).length());   // the cursor after what was typed
                settle(100);
                return true;
            }
            case "done": {
                View v = find(rest);
                if (!(v instanceof TextView)) return false;
                ((TextView) v).onEditorAction(EditorInfo.IME_ACTION_DONE);
                settle(600);
                return true;
            }
            case "draw": {
                View v = find(words[1]);
                if (v == null || words.length < 3) return false;
                float[] p = new float[2 * words[2].length()];
                for (int i = 0; i < words[2].length(); i++) {
                    int cell = words[2].charAt(i) - '1';
                    float[] c = at(v, (cell % 3 * 2 + 1) / 6f, (cell / 3 * 2 + 1) / 6f);
                    p[2 * i] = c[0];
                    p[2 * i + 1] = c[1];
                }
                touch(v, false, p);
                settle(600);
                return true;
            }
            case "swipe": {
                View v = find(words[1]);
                if (v == null || words.length < 3) return false;
                // from the view's middle a good way across the screen: a pager's page, a scroll, a pull
                View root = v.getRootView();
                float[] from = at(v, 0.5f, 0.5f);
                float dx = words[2].equals("left") ? -0.4f : words[2].equals("right") ? 0.4f : 0;
                float dy = words[2].equals("up") ? -0.6f : words[2].equals("down") ? 0.6f : 0;
                float[] to = {Math.max(1, Math.min(root.getWidth() - 1, from[0] + dx * root.getWidth())),
                        Math.max(1, Math.min(root.getHeight() - 1, from[1] + dy * root.getHeight()))};
                touch(v, false, path(from, to, 10));
                settle(1000);
                return true;
            }
            case "drag": {
                View v = find(words[1]);
                String[] cells = words.length > 2 ? words[2].split(" ") : new String[0];
                if (!(v instanceof ViewGroup) || cells.length != 2) return false;
                View from = row(v, Integer.parseInt(cells[0])), to = row(v, Integer.parseInt(cells[1]));
                if (from == null || to == null) return false;
                touch(v, true, path(at(from, 0.5f, 0.5f), at(to, 0.5f, 0.5f), 5));
                settle(600);
                return true;
            }
            case "back":
                back();
                settle(600);
                return true;
            case "allow":
            case "deny":
                if (!answerPermissions(words[0].equals("allow"))) return false;
                settle(600);
                return true;
            case "pick":
                if (!pick(rest)) return false;
                settle(1000);
                return true;
            case "home":
            case "front":
                if (top() == null && words[0].equals("front")) {
                    launch();   // not running: a start from the launcher
                    return true;
                }
                background(words[0].equals("home"));
                settle(600);
                return true;
            case "network":
                network(rest.equals("on"));
                settle(600);
                return true;
            case "link":
                app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                settle(1500);
                return true;
            case "end":
                end();
                return true;
            case "restart":
                restart();
                return true;
            case "newphone":
                newPhone();
                return true;
            case "finger":
                if (!finger(rest)) return false;
                settle(600);
                return true;
            case "notification":
                if (!openNotification(rest.isEmpty() ? 0 : Integer.parseInt(rest))) return false;
                settle(1500);
                return true;
            case "push": {
                JSONObject push = new JSONObject(rest);
                JSONObject extras = push.optJSONObject("extras");
                JPushInterface.deliver(app(), push.optString("title"), push.optString("alert"), extras == null ? push.optString("extras") : extras.toString());
                settle(1000);
                return true;
            }
            case "im": {
                String[] w = rest.split(" ", 4);
                if (w.length < 4 || !say(w[0], w[1], w[2], w[3])) return false;
                settle(1000);
                return true;
            }
            case "typing":
                RongIMClient.getInstance().typingFrom(rest);
                settle(600);
                return true;
            case "kicked":
                RongIMClient.getInstance().signInElsewhere();
                settle(600);
                return true;
            case "admin": {
                String[] w = rest.split(" ");
                if (w[0].equals("device") && w.length == 3) Store.current().setDeviceFlag(w[1], w[2]);
                else if (w[0].equals("maintenance") && w.length == 2) Store.current().setMaintenance(w[1].equals("on"));
                else if (w[0].equals("version") && w.length >= 3) Store.current().setAppVersion(w[1], rest.split(" ", 3)[2]);
                else return false;
                return true;
            }
            case "position": {   // the phone's GPS gets a fix at LAT LNG, its last known position from then on
                String[] w = rest.split(" ");
                if (w.length != 2) return false;
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[0]));
                fix.setLongitude(Double.parseDouble(w[1]));
                fix.setAccuracy(5);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(app().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
                settle(600);
                return true;
            }
            case "js": {
                String[] w = rest.split(" ", 2);
                int dot = w[0].indexOf('.');
                if (dot < 0 || !(w.length > 1 ? callPage(w[0].substring(0, dot), w[0].substring(dot + 1), w[1])
                        : callPage(w[0].substring(0, dot), w[0].substring(dot + 1)))) return false;
                settle(1000);
                return true;
            }
            case "cordova": {
                String[] w = rest.split(" ", 3);
                if (w.length < 2 || !callPage("cordovaNative", "exec", w[0], w[1], w[0] + (++calls), w.length > 2 ? w[2] : "[]")) return false;
                settle(1500);
                return true;
            }
            case "wait":
                settle(rest.isEmpty() ? 1000 : Long.parseLong(rest));
                return true;
            case "png":
                png(rest);
                return true;
            default:
                return false;
        }
    }

    /**
     * Prints the screen: the foreground activity and its visible views (id names and texts), a
     * showing dialog or popup, what the system or another app asks, the app's notifications, and
     * what is new since the last print (a toast, what the app sent to the page or outside).
     */
    public void print() {
        Activity activity = top();
        List<View> windows = windows();
        out.println("== " + (activity == null ? "(the app is not running)" : background ? "(the app is in the background)" : activity.getClass().getName()));
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) out.println("-- dialog");
            print(windows.get(i), 1);
        }
        for (Asked a : asked) {
            if (a.activity == activity && !background) out.println(a.permission() ? "-- asks for permission: " + String.join(", ", a.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow, deny)"
                    : "-- asks another app: " + a.intent.getAction() + " (pick FILE, back)");
        }
        StatusBarNotification[] shade = notifications().getActiveNotifications();
        for (int i = 0; i < shade.length; i++) {
            android.os.Bundle extras = shade[i].getNotification().extras;
            out.println("-- notification " + i + ": " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        once("toast", ShadowToast.getLatestToast(), "-- toast: " + ShadowToast.getTextOfLatestToast());
        Intent sent = outside.isEmpty() ? null : outside.get(outside.size() - 1);
        boolean asking = false;   // a request for a result shows as asked, and not again once answered
        for (Asked a : asked) asking |= a.intent == sent;
        once("outside", sent, asking ? null : "-- sent to another app: " + sent);
        WebView web = webView();
        if (web != null) {   // each web view's own: going back to an earlier one shows nothing new
            once("page" + System.identityHashCode(web), shadowOf(web).getLastLoadedUrl(), "-- page load: " + shadowOf(web).getLastLoadedUrl());
            once("script" + System.identityHashCode(web), shadowOf(web).getLastEvaluatedJavascript(), "-- page script: " + shadowOf(web).getLastEvaluatedJavascript());
        }
        out.flush();
    }

    /** Prints a line (if any) when what it tells of is new (another object) since the last print. */
    private void once(String key, Object what, String line) {
        String mark = what == null ? null : System.identityHashCode(what) + ":" + what;
        if (mark != null && !mark.equals(printed.put(key, mark)) && line != null) out.println(line);
    }

    private void print(View view, int depth) {
        if (!visible(view)) return;
        String name = idName(view);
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
            if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " (checked)" : " (unchecked)");
            if (!view.isEnabled()) line.append(" (disabled)");
            out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), shown ? depth + 1 : depth);
        }
    }

    /**
     * Writes a PNG of the screen: the activity with its dialogs and popups over it, each window where its gravity
     * puts it (dimming what is behind it if it asks); a floating activity (a dialog theme) over the screen below it.
     */
    public void png(String file) throws Exception {
        android.util.DisplayMetrics screen = app().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);   // the launcher, while the app is in the background
        int bottom = stack.size() - 1;
        while (bottom > 0 && stack.get(bottom).get().getWindow().isFloating()) bottom--;
        for (int a = Math.max(bottom, 0); a < stack.size() && !background; a++) {
            List<View> windows = windows(stack.get(a).get());
            for (int i = windows.size() - 1; i >= 0; i--) {
                View root = windows.get(i);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                Rect at = new Rect();
                Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels), params.x, params.y, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                root.draw(canvas);
                canvas.restore();
            }
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("-- png: " + file);
    }

    /** The start command's session: runs inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public static class Session {
        @Test
        public void run() throws Exception {
            PrintStream screen = new PrintStream(new FileOutputStream(java.io.FileDescriptor.out), true);   // standard output: the screen alone
            BackendServer server = BackendServer.start(Integer.getInteger("hrms.server.port", 0));
            screen.println("backend stand-in: " + server.baseUrl());
            useServer(server.getPort());
            AppHost host = new AppHost(screen);
            host.launch();
            host.print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                screen.println("> " + line);
                boolean done = false;
                try {
                    done = host.act(line);
                } catch (Exception e) {   // one the screen can't take (no fingerprint request, malformed JSON) doesn't end the session
                    screen.println("! " + (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
                }
                if (!done) screen.println("! can't: " + line);
                host.print();
            }
            server.stop();
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("hrms.server.port", args[0]);
        // what the app and Robolectric print goes to standard error, without Robolectric's line for each broadcast and unnamed resource id
        final PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            private final java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                line.write(b);
                if (b != '\n') return;
                String text = line.toString();
                if (!text.startsWith("Intent = ") && !text.startsWith("Invalid ID 0x")) err.print(text);
                line.reset();
            }
        }, true));
        System.setOut(System.err);
        Result result = new JUnitCore().run(Session.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
