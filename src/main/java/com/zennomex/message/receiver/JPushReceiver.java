/*
 * Handles JPush broadcasts. While the app is in the foreground, every broadcast, whatever its
 * action, triggers an "updateMessage" broadcast so in-app message lists refresh. When a
 * notification is opened, its extras become a PushBean. If the app is in the background, the app
 * is relaunched with the bean attached. Otherwise a calendar to-do is written when the push is a
 * to-do, and the target page opens either as a local page under files/www or as a web page, after
 * the message is marked read on the server. As the CalendarHelper listener, the receiver clears
 * all notifications once a calendar write succeeds.
 */
package com.zennomex.message.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.DialogThemeActivity;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.PushBean;
import com.zennomex.hrms.bean.PushBeanBiz;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.calendar.CalendarHelper;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver implements CalendarHelper.OnSuccessListener {

    /**
     * Built on the first to-do with that call's context and reused for later to-dos handled by
     * this receiver instance; this receiver is its listener.
     */
    private CalendarHelper helper;
    private static final String TAG = "JPushReceiver";
    //获取本地菜单
    private HashMap<String, ApplicationBean> mLocalMenuInfor = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive: receive a message");

        // This check runs before the action is examined, so the refresh broadcast fires for every
        // JPush broadcast received in the foreground, not only for opened notifications.
        if (!Utils.isApplicationBroughtToBackground(context)) {

            Log.e("RECEIVE", "JPUSH");

            Intent msgIntent = new Intent();
            msgIntent.putExtra("TYPE", Conversation.ConversationType.SYSTEM.getName());
            msgIntent.setAction("updateMessage");
            // Setting the package limits delivery of this broadcast to receivers inside this app.
            msgIntent.setPackage(Utils.getContext().getPackageName());
            context.sendBroadcast(msgIntent);
        }

        //极光推送
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Only the notification-opened action gets past the check above, and its extras are
            // expected to be present.
            Bundle bundle = intent.getExtras();
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            int noification = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.e(TAG, "Jpush---onReceive: " + extras);
            PushBean pushBean = new PushBeanBiz().getBushByString(extras);
            // A null bean means the extras could not be turned into a PushBean, so nothing is
            // opened or marked read.
            if (pushBean == null) {
                Log.e("JPUSH", "wrong push content");
                return;
            }

            // 应用在后台时，启动应用主界面并带上推送内容
            if (Utils.isApplicationBroughtToBackground(context)) {
                String packageName = context.getPackageName();
                // The launcher intent carries the bean inside a nested Bundle under
                // "BUNDLE_EXTRA", so the launched screen has to unpack "PUSH_BEAN" from it.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                Bundle pushBundle = new Bundle();
                pushBundle.putParcelable("PUSH_BEAN", pushBean);
                launchIntent.putExtra("BUNDLE_EXTRA", pushBundle);
                context.startActivity(launchIntent);

            } else {
                // The to-do check runs first, and its boolean result is ignored, so a to-do push
                // still opens its page.
                checkReceiveCalendarTodo(context, pushBean);
                openPage(pushBean, context);
            }
        }
        Log.e(TAG, "onReceive: " + intent.getAction());
    }

    //检测新消息是否为待办事项
    private boolean checkReceiveCalendarTodo(Context context, PushBean data) {

        if (data.getExtras() != null) {
            String templateCode = "";
            try {
                templateCode = new JSONObject(data.getExtras()).getString("templateCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("todo".equals(templateCode)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
                    if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        doAcceptTodo(context);
                    } else {
                        Toast.makeText(context, context.getString(R.string.app_name)
                                + ":\u65e0\u6cd5\u5199\u5165\u63a8\u9001\u5f85\u529e\u4e8b\u9879\uff0c\u8bf7\u5f00\u542f\u5e94\u7528\u8bfb\u5199\u65e5\u5386\u6743\u9650",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    doAcceptTodo(context);
                }
                return true;
            }
        }
        return false;
    }

    private void doAcceptTodo(Context context) {
        try {
            if (helper == null) {
                helper = new CalendarHelper(context);
                helper.setListener(this);
            }
            Log.e(TAG, "checkReceiveCalendarTodo: acceptCalendarTodo");
            // Any exception from creating the helper or writing the to-do is caught here and shown
            // as a short toast, and onFailure is not called from this path.
            helper.acceptCalendarTodo();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(
                    R.string.app_name) + ":\u5199\u5165\u65e5\u5386\u5931\u8d25",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void openPage(PushBean pushBean, Context context) {
        // Only an exact "LOCAL" opens a bundled page; a null or any other menu type goes to the
        // online path.
        if (pushBean.getMenuType() != null && pushBean.getMenuType().equals("LOCAL")) {
            doOpenNativePage(pushBean, context);
        } else {
            doOpenOnlinePage(pushBean, context);
        }
    }

    private void initLocalMenuInfor() {
        HotpatchDataBaseUtils.queryAll(new HotpatchDataBaseUtils.IqueryallCallBack() {
            @Override
            public void success(HashMap<String, ApplicationBean> menuHashMap) {
                // The whole map is replaced by the query result rather than merged into it.
                mLocalMenuInfor = menuHashMap;
            }
        });
    }

    /**
     * For menuId "m1" and local path "index.html", the file checked is filesDir/www/m1/index.html.
     * If it is missing, the path from the locally stored menu entry is tried instead. That path is
     * used as given under www, without the menuId prefix. When the menu has no stored entry, a
     * fixed placeholder path goes through the same existence check.
     */
    private void doOpenNativePage(PushBean pushBean, Context context) {
        //打开本地页面
        //判断文件是否存在  不存在
        initLocalMenuInfor();
        // The lookup below reads whatever map the field holds at that moment, which may still be
        // the empty map it started with.
        String menuLocalPaht = pushBean.getMenuId() + "/" + pushBean.getMenuLocalPath();
        if (!Utils.isFileExist(context.getFilesDir().getPath() + "/www/" + menuLocalPaht)) {
            //如果本地菜单不存在，查看是否有更新的
            if (mLocalMenuInfor.get(pushBean.getMenuId()) == null) {
                menuLocalPaht = "aaaadsa";
            } else {
                menuLocalPaht = mLocalMenuInfor.get(pushBean.getMenuId()).getMenuLocalPath();
            }
            //如果 最新版本 已经安装
            if (Utils.isFileExist(context.getFilesDir().getPath() + "/www/" + menuLocalPaht)) {
            } else { //最新版本未安装
                showDialog(String.format("\u60a8\u9700\u8981\u5b89\u88c5 %s \u8fd9\u4e2a\u5e94\u7528\u540e\u624d\u80fd\u6253\u5f00\u8be5\u6d88\u606f",
                        pushBean.getMenuName()), context);
                // The message is not marked read when the page cannot be opened.
                return;
            }
        }

        //本地路由尝试
        setMessageRead(pushBean.getMessageLineId());
        String url = "www/" + menuLocalPaht;
        // CURRENT_URL holds the relative "www/..." form, so the comparison uses the same form
        // built just above.
        if (url.equals(BaseOpenNativeActivity.CURRENT_URL)) {
            return;
        }
        Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
        intent.putExtra("target_url", url);
        intent.putExtra("hide_toolbar", pushBean.getIsCoverNavBar());
        intent.putExtra("title", pushBean.getMenuName());
        // target_path is the absolute folder of the menu, filesDir/www/menuId, not the page file.
        intent.putExtra("target_path", context.getFilesDir().getAbsolutePath().concat("/www/").concat(pushBean.getMenuId()));
        intent.putExtra("PUSHEXTRA", pushBean.getExtras());
        // Starting an activity from a receiver's context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void doOpenOnlinePage(PushBean pushBean, Context context) {
        String menuResource = pushBean.getMenuResource();
        // With no web address, the method returns before marking the message read.
        if (StringUtils.isEmpty(menuResource)) {
            return;
        }
        setMessageRead(pushBean.getMessageLineId());  // 打开的消息为阅读状态
        // The null check guards the static field, which may be null before any web page has been
        // opened.
        if (BaseOpenNetViewActivity.CURRENT_URL != null && BaseOpenNetViewActivity.CURRENT_URL
                .equals(pushBean.getMenuResource())) {
            return;
        }
        Intent intent = new Intent(context, BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", pushBean.getMenuResource());
        intent.putExtra("hide_toolbar", pushBean.getIsCoverNavBar());
        intent.putExtra("title", pushBean.getMenuName());
        //pass push extra to H5
        intent.putExtra("PUSHEXTRA", pushBean.getExtras());
        // Only the online path passes menu_type on to the opened page.
        intent.putExtra("menu_type", pushBean.getMenuType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void showDialog(String content, Context context) {
        // The message is shown by starting a dialog-themed activity with a "content" extra, since
        // a receiver cannot show a dialog itself.
        Intent intent = new Intent(context, DialogThemeActivity.class);
        intent.putExtra("content", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void setMessageRead(String messageLineId) {
        Log.e("UNREAD RESPINSE", messageLineId + "--");
        // The id is logged before the null check; a null id sends no request.
        if (messageLineId == null) {
            return;
        }
        try {
            JSONObject obj = null;
            obj = new JSONObject();
            obj.put("messageLineId", messageLineId);

            // The POST body is {"messageLineId": id}, sent with the stored token.
            HttpInfoBean requestLogin = new HttpInfoBean(
                    "i/api/userMessage/setMessageRead", "POST", SharedPreferenceUtils.getToken(),
                    obj.toString());
            OkHttpClientManager.postAsyn(requestLogin, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    Log.e("UNREAD RESPINSE", "" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    Log.e("UNREAD RESPINSE", response);

                    // Only a successful response triggers the same "updateMessage" broadcast used
                    // in onReceive; errors are only logged.
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", Conversation.ConversationType.SYSTEM.getName());
                    intent.setAction("updateMessage");
                    intent.setPackage(Utils.getContext().getPackageName());
                    Utils.getContext().sendBroadcast(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //清除全部通知
    @Override
    public void onSuccess(Context context) {
        // Called by CalendarHelper after a to-do is written, and removes every JPush notification
        // of the app, not only the one that was opened.
        JPushInterface.clearAllNotifications(context);
    }

    @Override
    public void onFailure() {

    }
}
