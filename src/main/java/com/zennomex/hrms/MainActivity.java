/*
 * Runs the main tabbed screen: a four-page ViewPager kept in step with a bottom RadioGroup, plus
 * the startup work for push, chat, calendar and a background service. onCreate binds the views,
 * builds the pager and both listeners, and checks the application tab. It then registers with the
 * chat and push libraries, starts DeviceStatusService and loads the local menu map. Last, it
 * routes any notification payload in the launch intent through readIntent. Push payloads go to
 * openPage, which opens either a local web bundle or an online URL and marks the message read on
 * the server.
 */
package com.zennomex.hrms;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.AdsBean;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.PushBean;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.fragment.ApplicationFragment;
import com.zennomex.hrms.fragment.ContactFragment;
import com.zennomex.hrms.fragment.InformationFragment;
import com.zennomex.hrms.fragment.MeFragment;
import com.zennomex.hrms.global.Config;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.receiver.RongMessageListener;
import com.zennomex.hrms.receiver.NetWorkStateReceiver;
import com.zennomex.hrms.service.DeviceStatusService;
import com.zennomex.hrms.utils.IntentWrapperUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.calendar.CalendarHelper;
import com.zennomex.hrms.view.BadgeView;
import com.zennomex.hrms.view.MyRadioButton;
import com.zennomex.hrms.view.TipDialog;
import com.zennomex.message.IM;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类描述：MainActivity
 */
public class MainActivity extends BaseSwipeActivity implements CalendarHelper.OnSuccessListener {


    private static final String TAG = "MainActivity";
    @BindView(R.id.id_index_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_index_radiogroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.id_informationbtn)
    MyRadioButton mInformationRbtn;
    @BindView(R.id.id_applicationbtn)
    MyRadioButton mApplicationRbtn;
    @BindView(R.id.id_contactbtn)
    MyRadioButton mContactsRbtn;
    @BindView(R.id.id_mebtn)
    MyRadioButton mMeRbtn;

    /**
     * Used only as the anchor view for the unread-count badge that initview creates.
     */
    @BindView(R.id.bt)
    Button bt;
    /**
     * Time of the last back press that only showed the exit toast; it starts at 0, so the first
     * press can never exit.
     */
    private long mTime;
    private FragmentPagerAdapter mViewPagerAdapter;
    /**
     * Cached so getFragment returns the same application page each time, while the other pages are
     * created new on every call.
     */
    private ApplicationFragment mApplicationFragment;
    private CalendarHelper helper;
    private IM im;
    /**
     * Keyed by menu id and replaced as a whole when initLocalMenuInfor's query callback fires;
     * doOpenNativePage reads it only in its fallback path.
     */
    private HashMap<String, ApplicationBean> mLocalMenuInfor = new HashMap<>();
    private NotificationManager notificationManager;
    /**
     * Kept so onDestroy stops the same service that onCreate started.
     */
    private Intent deviceServiceIntent;
    /**
     * A new receiver is created in each onResume, and onPause unregisters the instance that the
     * matching onResume registered.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    private BadgeView unReadBgView;
    /**
     * Held in a field so onDestroy can remove the exact listener that initview built.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; it reads the launch intent's ad extra and may start the ad's
        // web page on top of this activity.
        openAds();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_activity_main);

        // The stored exit time is reset to 0 while the screen is running, and onDestroy writes the
        // real exit time back.
        SharedPreferenceUtils.setLastExitTime(0L);
        SharedPreferenceUtils.clearPatternWrongTime();
        setStatusBar(false);
        // Must come before initview, initEvent and setDefaultCheck, because all three use the
        // bound views.
        ButterKnife.bind(this);
        // initview must run before initEvent, because initEvent attaches mOnPageChangeListener,
        // which initview creates.
        initview();
        initEvent();
        // Comes after initEvent so that checking the application button fires the radio listener,
        // which moves the pager from position 0 to 1 and repaints the icons.
        setDefaultCheck();

        im = IM.getInstance();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted once the main screen opens.
        notificationManager.cancelAll();
        im.setUserInfoProvider();
        im.setGroupInfoProvider();
        RongIM.setOnReceiveMessageListener(new RongMessageListener());
        JPushInterface.resumePush(this);
        Log.e(TAG, SharedPreferenceUtils.getSavedUserAcount().toUpperCase());
        // The push alias is the saved account name in upper case, and the empty callback ignores
        // the result.
        JPushInterface.setAlias(this, SharedPreferenceUtils.getSavedUserAcount().toUpperCase(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        // Both branches add the same single tag, so the tag set is the same whichever way
        // Config.EXTERNAL_RELEASE is set.
        Set<String> sets = new HashSet<>();
        if (Config.EXTERNAL_RELEASE) {
            sets.add("production");
        } else {
            sets.add("production");
        }
        JPushInterface.setTags(this, sets, new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

        /*
         * 启动后台服务
         */
        deviceServiceIntent = new Intent(this, DeviceStatusService.class);
        startService(deviceServiceIntent);

        // Requested before readIntent, because a push opened at launch may need this map in
        // doOpenNativePage's fallback.
        initLocalMenuInfor();

        readIntent(getIntent());
        checkCalendarTodo();
        // Caching the ad picture is best effort: any exception is printed and startup continues.
        try {
            Utils.saveAdsPicture();//缓存广告
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestDaemon();
    }


    /**
     * 注册网络状态监听广播
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerNetReceiver();
    }

    /**
     * 注销网络状态监听广播
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerNetReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(netWorkStateReceiver);
    }

    /**
     * 动态注册网络改变监听
     */
    private void registerNetReceiver() {
        netWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Matches the connectivity-change broadcast by its action string.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, filter);
    }

    /**
     * Any failure, including a missing EXTRA_ADS extra that leaves adsBean null, falls into the
     * empty catch, so a launch without ad data does nothing.
     */
    private void openAds() {
        try {
            AdsBean adsBean = (AdsBean) getIntent().getSerializableExtra("EXTRA_ADS");
            String redirectUrl = null;
            // Material type "1" uses the content redirect URL and "2" uses the plain redirect URL;
            // any other type leaves redirectUrl null, so no page opens.
            if ("1".equals(adsBean.getMaterialType())) {
                redirectUrl = adsBean.getContentRedirectUrl();//跳转地址
            } else if ("2".equals(adsBean.getMaterialType())) {
                redirectUrl = adsBean.getRedirectUrl();//跳转地址
            }
            if (!StringUtils.isEmpty(redirectUrl)) {
                Intent intent = new Intent(this, BaseOpenNetViewActivity.class);
                intent.putExtra("target_url", redirectUrl);
                String title = StringUtils.isEmpty(adsBean.getMaterialTitle()) ? "" : adsBean.getMaterialTitle();
                // Limits the title to five characters: a seven-character title keeps its first
                // five, a three-character one passes whole, and a missing one becomes empty.
                intent.putExtra("title", title.length() > 5 ? title.substring(0, 5) : title);
                startActivity(intent);
            }
        } catch (Exception e) {
            // 没有广告数据时忽略
        }
    }

    //申请后台白名单
    private void requestDaemon() {
        // The "request_daemon" flag is set right after the first request, whatever the user
        // answers, so the whitelist prompt appears only while the flag is unset.
        if (!SharedPreferenceUtils.getBoolean("request_daemon")) {
            IntentWrapperUtil intentWrapperUtil = new IntentWrapperUtil();
            intentWrapperUtil.whiteListMatters(this, "为了更好地收到消息，");
            SharedPreferenceUtils.putBoolean("request_daemon", true);
        }
    }

    private void checkCalendarTodo() {
        // From API 23 the write permission is checked at runtime. Without it, both calendar
        // permissions are requested with code 51, and onRequestPermissionsResult calls this method
        // again if the first one is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CALENDAR);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                helper = new CalendarHelper(this);
                helper.acceptCalendarTodo();
                helper.setListener(this);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR},
                        51);
            }
        } else {
            // Below API 23 the permission is granted at install, so only a failure inside the
            // helper is handled, with a toast.
            try {
                helper = new CalendarHelper(this);
                helper.acceptCalendarTodo();
                helper.setListener(this);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.app_name) + ":写入日历失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles two payload shapes, checked one after the other: a BUNDLE_EXTRA bundle holding a
     * PUSH_BEAN or a push-library MESSAGE_BEAN, and a chat Message stored directly under
     * MESSAGE_BEAN.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("BUNDLE_EXTRA");
        if (bundle != null) {
            PushBean pushBean = bundle.getParcelable("PUSH_BEAN");
            PushNotificationMessage messageBean = bundle.getParcelable("MESSAGE_BEAN");
            // When the bundle holds both beans, the PUSH_BEAN is used and the push message is
            // ignored.
            if (pushBean != null) {
                openPage(pushBean, MainActivity.this);
            } else if (messageBean != null) {
                // Maps the push library's conversation type number onto the chat library's enum by
                // comparing values. Only private, discussion and group conversations map; any
                // other type leaves conversationType null and nothing opens.
                int type = messageBean.getConversationType().getValue();
                io.rong.imlib.model.Conversation.ConversationType conversationType = null;
                if (type == RongPushClient.ConversationType.PRIVATE.getValue()) {
                    conversationType = Conversation.ConversationType.PRIVATE;
                } else if (type == RongPushClient.ConversationType.DISCUSSION.getValue()) {
                    conversationType = Conversation.ConversationType.DISCUSSION;
                } else if (type == RongPushClient.ConversationType.GROUP.getValue()) {
                    conversationType = Conversation.ConversationType.GROUP;
                }
                if (conversationType != null) {
                    RongIM.getInstance().startConversation(MainActivity.this,
                            conversationType,
                            messageBean.getTargetId(),
                            messageBean.getTargetUserName());
                }
            }
        }

        // A chat Message stored directly on the intent opens its conversation with an empty title,
        // but only for private, discussion or group types.
        Message message = intent.getParcelableExtra("MESSAGE_BEAN");
        if (message != null) {
            int type = message.getConversationType().getValue();
            if (type == Conversation.ConversationType.PRIVATE.getValue()
                    || type == Conversation.ConversationType.DISCUSSION.getValue()
                    || type == Conversation.ConversationType.GROUP.getValue()) {
                RongIM.getInstance().startConversation(MainActivity.this, message.getConversationType(), message.getTargetId(), "");
            }
        }
    }

    private void openPage(PushBean pushBean, Context context) {
        // Only the exact string "LOCAL" opens a bundled page; a null menu type or any other value,
        // including "local", goes to the online page.
        if (pushBean.getMenuType() != null && pushBean.getMenuType().equals("LOCAL")) {//本地
            doOpenNativePage(pushBean, context);
        } else {//线上
            doOpenOnlinePage(pushBean, context);
        }
    }

    /**
     * Returns early on a null id, after logging it. Otherwise it POSTs the id with the saved
     * token; errors are only logged. Any successful response sends an "updateMessage" broadcast so
     * that listeners can refresh.
     */
    private void setMessageRead(String messageLineId) {
        Log.e("UNREAD RESPINSE", messageLineId + "--");
        if (messageLineId == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageLineId", messageLineId);

            HttpInfoBean mInfoBean = new HttpInfoBean("i/api/userMessage/setMessageRead", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString());
            OkHttpClientManager.postAsyn(mInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    Log.e("UNREAD RESPINSE", "wrong");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("UNREAD RESPINSE", response);
                    Intent intent = new Intent();
                    // The SYSTEM type name tells receivers which message list changed.
                    intent.putExtra("TYPE", Conversation.ConversationType.SYSTEM.getName());
                    intent.setAction("updateMessage");
                    // Limits delivery of the broadcast to this app's own receivers.
                    intent.setPackage(Utils.getContext().getPackageName());
                    sendBroadcast(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initLocalMenuInfor() {
        HotpatchDataBaseUtils.queryAll(new HotpatchDataBaseUtils.IqueryallCallBack() {
                                           @Override
                                           public void success(HashMap<String, ApplicationBean> menuInfor) {
                                               // Replaces the field with the query result instead
                                               // of merging into it.
                                               mLocalMenuInfor = menuInfor;
                                           }
                                       }
        );
    }

    private void doOpenNativePage(PushBean pushBean, Context context) {
        // Tries files/www/<menuId>/<menuLocalPath> first. For example, menu id 12 with path
        // index.html checks files/www/12/index.html and, if it exists, opens target_url
        // www/12/index.html.
        String pagePath = pushBean.getMenuId() + "/" + pushBean.getMenuLocalPath();
        if (Utils.isFileExist(getFilesDir().getPath() + "/www/" + pagePath)) {
            // The message is marked read only when a page is actually about to open.
            setMessageRead(pushBean.getMessageLineId());
            Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
            intent.putExtra("target_url", "www/" + pagePath);
            intent.putExtra("hide_toolbar", pushBean.getIsCoverNavBar()); //是否隐藏
            intent.putExtra("title", pushBean.getMenuName()); //标题
            intent.putExtra("target_path", context.getFilesDir().getAbsolutePath().concat("/www/").concat(pushBean.getMenuId()));//targetPath
            intent.putExtra("PUSHEXTRA", pushBean.getExtras());//跳转参数
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } else {//检查是否有热更新补丁,也没有则提示安装应用
            // Fallback: looks up the menu id in mLocalMenuInfor and tests files/www/ plus that
            // entry's local path, without the menu-id folder in front.
            if (mLocalMenuInfor.get(pushBean.getMenuId()) == null) {
                pagePath = "aaaadsa";
            } else {
                pagePath = mLocalMenuInfor.get(pushBean.getMenuId()).getMenuLocalPath();
            }
            if (Utils.isFileExist(getFilesDir().getPath() + "/www/" + pagePath)) {
                setMessageRead(pushBean.getMessageLineId());
                Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
                intent.putExtra("target_url", "www/" + pagePath);
                intent.putExtra("hide_toolbar", pushBean.getIsCoverNavBar()); //是否隐藏
                intent.putExtra("title", pushBean.getMenuName()); //标题
                // target_path still points at the menu-id folder, even though the page comes from
                // the map's path.
                intent.putExtra("target_path", context.getFilesDir().getAbsolutePath().concat("/www/").concat(pushBean.getMenuId()));//targetPath
                intent.putExtra("PUSHEXTRA", pushBean.getExtras());//跳转参数
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Reached when neither file exists; the dialog names the menu the user must
                // install.
                showDialog(String.format("您需要安装 %s 这个应用后才能打开该消息", pushBean.getMenuName()), context);
            }
        }

    }

    private void doOpenOnlinePage(PushBean pushBean, Context context) {
        // An empty menu resource returns without marking the message read or opening anything.
        if (StringUtils.isEmpty(pushBean.getMenuResource())) return;
        setMessageRead(pushBean.getMessageLineId());
        Intent intent = new Intent(context, BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", pushBean.getMenuResource());
        intent.putExtra("hide_toolbar", pushBean.getIsCoverNavBar()); //是否隐藏
        intent.putExtra("title", pushBean.getMenuName()); //标题
        intent.putExtra("PUSHEXTRA", pushBean.getExtras());//跳转参数
        // Unlike the local path, the online page also receives the menu type.
        intent.putExtra("menu_type", pushBean.getMenuType());//菜单类型
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows a tip with a single button that only dismisses it.
     */
    private void showDialog(String message, Context context) {
        TipDialog.Builder builder = new TipDialog.Builder(MainActivity.this);
        builder.setTitle("提示").setContent(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    private void setDefaultCheck() {
        mRadioGroup.check(R.id.id_applicationbtn);
    }

    private void initview() {
        /*未读消息红点*/
        unReadBgView = new BadgeView(this);
        // The badge attaches to bt, starts at count 0 and is centred horizontally with a left
        // margin of 10.
        unReadBgView.setTargetView(bt);
        unReadBgView.setBadgeCount(0);
        unReadBgView.setBadgeGravity(Gravity.CENTER_HORIZONTAL);
        unReadBgView.setBadgeMargin(10, 0, 0, 0);

        mOnPageChangeListener =
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A swipe updates the radio check. The radio listener then finds the pager
                        // already on that page and skips setCurrentItem, which keeps the two
                        // listeners from calling each other in a loop.
                        changeCurrentRbtn(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
    }

    /**
     * 供外部调用
     */
    public void setUnReadBgView(int unReadNum) {
        // Depends on initview having run, since the badge is created there.
        unReadBgView.setBadgeCount(unReadNum);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mViewPagerAdapter != null) {
            // This switches to the information page without animation.
            mViewPager.setCurrentItem(0, false);
        }
        // The new intent's extras then open their chat or page as onCreate's do.
        readIntent(intent);
    }

    /**
     * 初始化相关事件
     */
    private void initEvent() {

        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so getFragment is not called on every page switch.
        mViewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return ConfigurableContants.VIEWPAGER_FRAGMENT_COUNT;
            }

            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }
        };
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 4 with 4 pages keeps every page's view alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(4);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Icons are repainted on every check, even when the pager is already on the
                // matching page.
                changeIcon(checkedId);
                switch (checkedId) {
                    case R.id.id_informationbtn:
                        if (mViewPager.getCurrentItem() != ConfigurableContants.VIEWPAGER_FRAGMENT_INFORMATION) {
                            changeCurrentFragent(ConfigurableContants.VIEWPAGER_FRAGMENT_INFORMATION);
                            // The status bar is reset only when the page actually changes; every
                            // tab uses the same light setting.
                            setStatusBar(false);
                        }
                        break;
                    case R.id.id_applicationbtn:
                        if (mViewPager.getCurrentItem() != ConfigurableContants.VIEWPAGER_FRAGMENT_APPLICATION) {
                            changeCurrentFragent(ConfigurableContants.VIEWPAGER_FRAGMENT_APPLICATION);
                            setStatusBar(false);
                        }
                        break;
                    case R.id.id_contactbtn:
                        if (mViewPager.getCurrentItem() != ConfigurableContants.VIEWPAGER_FRAGMENT_CONTACTS) {
                            changeCurrentFragent(ConfigurableContants.VIEWPAGER_FRAGMENT_CONTACTS);
                            setStatusBar(false);
                        }
                        break;
                    case R.id.id_mebtn:
                        if (mViewPager.getCurrentItem() != ConfigurableContants.VIEWPAGER_FRAGMENT_ME) {
                            changeCurrentFragent(ConfigurableContants.VIEWPAGER_FRAGMENT_ME);
                            setStatusBar(false);
                        }
                        break;

                }
            }
        });
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * viewPager滑动监听
     */
    private void changeCurrentRbtn(int position) {
        // Positions outside 0 to 3 leave the radio check unchanged.
        switch (position) {
            case ConfigurableContants.VIEWPAGER_FRAGMENT_INFORMATION:
                mRadioGroup.check(R.id.id_informationbtn);
                break;
            case ConfigurableContants.VIEWPAGER_FRAGMENT_APPLICATION:
                mRadioGroup.check(R.id.id_applicationbtn);
                break;
            case ConfigurableContants.VIEWPAGER_FRAGMENT_CONTACTS:
                mRadioGroup.check(R.id.id_contactbtn);
                break;
            case ConfigurableContants.VIEWPAGER_FRAGMENT_ME:
                mRadioGroup.check(R.id.id_mebtn);
                break;
        }
    }

    /**
     * viewPager滑动切page时获得fragment
     */
    private Fragment getFragment(int position) {
        // Returns null for positions outside 0 to 3; the adapter count of 4 keeps requests inside
        // that range.
        Fragment fragment = null;
        switch (position) {
            case ConfigurableContants.VIEWPAGER_FRAGMENT_INFORMATION:
                fragment = new InformationFragment();
                break;

            case ConfigurableContants.VIEWPAGER_FRAGMENT_APPLICATION:
                if (mApplicationFragment == null) {
                    mApplicationFragment = new ApplicationFragment();
                }
                fragment = mApplicationFragment;
                break;

            case ConfigurableContants.VIEWPAGER_FRAGMENT_CONTACTS:
                fragment = new ContactFragment();
                break;

            case ConfigurableContants.VIEWPAGER_FRAGMENT_ME:
                fragment = new MeFragment();
                break;
        }
        return fragment;
    }

    public void changeCurrentFragent(int index) {
        // Switches without animation; if the page changes, onPageSelected fires and syncs the
        // radio button.
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * 更改RadioGroup每个item项的Icon和字体颜色
     */
    private void resetIcon() {
        // changeIcon calls this before highlighting one tab, so exactly one button shows the
        // selected icon and colour.
        mInformationRbtn.setDrawableTop(Utils.getDrawable(R.drawable.information_normal));
        mApplicationRbtn.setDrawableTop(Utils.getDrawable(R.drawable.application_normal));
        mContactsRbtn.setDrawableTop(Utils.getDrawable(R.drawable.contact_normal));
        mMeRbtn.setDrawableTop(Utils.getDrawable(R.drawable.me_normal));

        mApplicationRbtn.setTextColor(Utils.getColor(R.color.silver));
        mInformationRbtn.setTextColor(Utils.getColor(R.color.silver));
        mContactsRbtn.setTextColor(Utils.getColor(R.color.silver));
        mMeRbtn.setTextColor(Utils.getColor(R.color.silver));

    }

    private void changeIcon(int checkedId) {
        resetIcon();
        switch (checkedId) {
            case R.id.id_informationbtn:
                mInformationRbtn.setDrawableTop(Utils.getDrawable(R.drawable.information_select));
                mInformationRbtn.setTextColor(Utils.getColor(R.color.main_color));
                break;

            case R.id.id_applicationbtn:
                mApplicationRbtn.setDrawableTop(Utils.getDrawable(R.drawable.application_select));
                mApplicationRbtn.setTextColor(Utils.getColor(R.color.main_color));
                break;

            case R.id.id_contactbtn:
                mContactsRbtn.setDrawableTop(Utils.getDrawable(R.drawable.contact_select));
                mContactsRbtn.setTextColor(Utils.getColor(R.color.main_color));
                break;

            case R.id.id_mebtn:
                mMeRbtn.setDrawableTop(Utils.getDrawable(R.drawable.me_select));
                mMeRbtn.setTextColor(Utils.getColor(R.color.main_color));
                break;

            default:
                break;
        }
    }

    //连按两次退出
    @Override
    public void onBackPressed() {
        // Two presses within 800 ms close this activity and those below it with the same affinity.
        // For example, presses at 1000 and 1500 ms exit, since 500 is less than 800; presses at
        // 1000 and 1900 ms only show the toast again and restart the window.
        long curTime = System.currentTimeMillis();
        if (curTime - mTime < 800) {
            finishAffinity();
        } else {
            Utils.showToast("再按一次退出");
            mTime = curTime;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener, stops the service and records the exit time before super.onDestroy
        // runs.
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        stopService(deviceServiceIntent);
        SharedPreferenceUtils.setLastExitTime(System.currentTimeMillis());
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 51 is the request code used by checkCalendarTodo; only the first result, which is
            // WRITE_CALENDAR, is checked.
            case 51: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling it again now takes the granted branch and creates the calendar
                    // helper.
                    checkCalendarTodo();
                } else {
                    Toast.makeText(this, "您必须读写日历权限才能使用同步日历待办功能", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    @Override
    public void onSuccess(Context context) {
        // Clears all of this app's notifications after the calendar helper reports success.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onFailure() {

    }
}
