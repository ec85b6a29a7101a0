/*
 * Lists the messages of one message group, fetched page by page from the server, and opens
 * whatever a tapped message points at. onCreate reads the group from the launching intent, sets up
 * the status bar strip, adapter and listeners, and requests page 1; each pull-to-refresh requests
 * the next page and inserts it above the rows already shown. A tapped message is routed by its
 * push menu type to a native page from the local www folder, a web page, or the detail screen. A
 * map of locally known menus, filled by a database query, backs up the native page lookup.
 */
package com.zennomex.hrms.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.CommonAdapter;
import com.zennomex.hrms.adapter.ViewHolder;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.InformationBean;
import com.zennomex.hrms.bean.InformationDetailBean;
import com.zennomex.hrms.bean.InformationDetailBiz;
import com.zennomex.hrms.bean.PushBean;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.Call;

/**
 * @Description 信息中心
 */
public class InformationCenterActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_information_center_listview)
    ListView mListView;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Backing list for the adapter; both the adapter and the item click handler index into it by
     * row position, and each fetched page is inserted at its front.
     */
    private ArrayList<InformationDetailBean> mDataList = new ArrayList<>();

    private CommonAdapter<InformationDetailBean> adapter;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private InformationBean informationBean;
    private InformationDetailBiz informationDetailBiz;
    /**
     * Keyed by menu id; doOpenNativePage takes a menu's local path from here when the path named
     * in the push is not found under the www folder.
     */
    private HashMap<String,ApplicationBean> mLocalMenuInfor = new HashMap<>();
    private LinearLayout.LayoutParams mStatusBarViewLp;
    private View mStatusBarView;
    /**
     * Page number sent to the server. It starts at 1 and grows on pull-to-refresh, which fetches
     * the next page; a failed fetch takes it back.
     */
    private int index=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_information_center);
        setStatusBar(false);
        //给statusbar 背景
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below API 23, except on MIUI and Flyme, the drawable is set through Utils.getDrawable;
        // otherwise it is set by resource id. Either way the strip gets the toolbar background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M&&!DeviceUtil.isMiui()&&!DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // The strip's height is set to the status bar height, so it fills the area behind the
        // translucent status bar.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        informationDetailBiz = new InformationDetailBiz();
        // Binding must come before setAdapter, initData and initEvent, which use the bound list
        // view and refresh layout.
        ButterKnife.bind(this);
        initLocalMenuInfor();
        // informationBean has to be read before initData and the title line below, which use its
        // group code and group name.
        readIntent();
        // The adapter is created before the first request so that onResponse has something to
        // notify.
        setAdapter();
        initData();
        initEvent();
        txtTitle.setText(informationBean.getMessageGroupName());
        refreshLayout.setColorSchemeColors(Utils.getColor(R.color.calendar_text_highlighted));

    }

    private void readIntent() {
        informationBean = (InformationBean) getIntent().getParcelableExtra("informationClass");
    }

    private void setAdapter() {
        adapter = new CommonAdapter<InformationDetailBean>(Utils.getContext(), mDataList, R.layout.layout_information_center_listview_item) {
            @Override
            public void convert(ViewHolder holder, InformationDetailBean informationDetailBean, int position) {
                // Both texts come from the same creation date string parsed with the pattern
                // yyyy-MM-dd HH:mm:ss: one as a description of how recent it is, one as a
                // formatted date.
                String date = mDataList.get(position).getCreationDate();
                String dateBefore = Utils.getTimeRecentDescribe(date, "yyyy-MM-dd HH:mm:ss");
                String dateTime = Utils.getDate(date, "yyyy-MM-dd HH:mm:ss");

                holder.setTextView(R.id.id_information_item_data, dateBefore);
                holder.setTextView(R.id.txt_date, dateTime);
                holder.setTextView(R.id.id_information_item_title, informationDetailBean.getPushListTitle());
                holder.setTextView(R.id.id_information_item_cotent, informationDetailBean.getPushListContent());
            }
        };


        mListView.setAdapter(adapter);
    }


    private void initEvent() {


        refreshLayout.setOnRefreshListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openPage(mDataList.get(position));
            }
        });



    }

    /**
     * 判断Push点击后的归属
     *
     * @param bean
     */
    private void openPage(InformationDetailBean bean) {
        // A message without push data opens nothing.
        PushBean pushBean = bean.getPushBean();
        if (pushBean == null) {
            return;
        }
        //先判断是否为LOCAL类型，若不是再判断是否为ONLINE类型，类型为空则打开详情界面
        String mCode;
        // Matching is exact and case-sensitive; a null menu type, or any value other than LOCAL,
        // ONLINE or the empty string, opens nothing.
        if (pushBean.getMenuType() != null) {
            mCode = pushBean.getMenuType();
            if (mCode.equals("LOCAL")) {
                //LOCAL
                doOpenNativePage(pushBean, this);
            } else {
                if (mCode.equals("ONLINE")) {
                    //ONLINE
                    doOpenOnlinePage(pushBean, this);
                } else {
                    if (mCode.isEmpty()) {
                        InformationCenterDetailActivity.startActivity(this, bean);
                    }
                }
            }
        }
    }

    /***
     * 初始化本地菜单信息，key为菜单id,用于热更新目录中找不到页面时查找本地路径
     */
    private void initLocalMenuInfor() {
        // The query result replaces the field's empty map when the callback runs; until then every
        // lookup in doOpenNativePage finds no entry.
        HotpatchDataBaseUtils.queryAll(new HotpatchDataBaseUtils.IqueryallCallBack() {
            @Override
            public void success(HashMap<String, ApplicationBean> applicationBeanHashMap) {
                mLocalMenuInfor = applicationBeanHashMap;
            }
        });
    }

    /**
     * 根据push中的菜单信息打开本地页面
     *
     * @param target
     * @param context
     */
    private void doOpenNativePage(PushBean target, Context context) {
        //寻找热更新的目录
        String menu_id = target.getMenuId() + "/" + target.getMenuLocalPath();
        //目标不存在热更的文件夹下
        if (!Utils.isFileExist(context.getFilesDir().getPath() + "/www/" + menu_id)) {
            //判断程序内部是否有这个功能
            if (mLocalMenuInfor.get(target.getMenuId()) == null) {
                // Without a local entry for this menu id, menu_id gets a fixed value and the
                // second file check below decides the outcome.
                menu_id = "aaaadsa";
            } else {
                // Example: menu id m1 with local path index.html is first tried as
                // <filesDir>/www/m1/index.html; if that file is missing, the local entry's own
                // path is checked directly under www instead.
                menu_id = mLocalMenuInfor.get(target.getMenuId()).getMenuLocalPath();
            }
            if (!Utils.isFileExist(context.getFilesDir().getPath() + "/www/" + menu_id)) {
                //如果程序内部也没有这个功能 弹出提示对话框
                showDialog(String.format("您需要安装 %s 这个应用后才能打开该消息", target.getMenuName()), context);
                // Returning after the dialog means no page is opened for this message.
                return;
            }
        }

        Intent openPageIntent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
        // target_url is relative to the files directory and is whichever path passed the checks
        // above, while target_path is always the menu id's folder under www, even when the
        // fallback path was used.
        openPageIntent.putExtra("target_url", "www/" + menu_id);
        openPageIntent.putExtra("hide_toolbar", target.getIsCoverNavBar());
        openPageIntent.putExtra("title", target.getMenuName());
        openPageIntent.putExtra("target_path", context.getFilesDir().getAbsolutePath().concat("/www/").concat(target.getMenuId()));
        openPageIntent.putExtra("PUSHEXTRA", target.getExtras());
        openPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openPageIntent);
    }


    private void doOpenOnlinePage(PushBean target, Context context) {
        // Without a menu resource URL no web page is opened and no message is shown.
        if (StringUtils.isEmpty(target.getMenuResource())) {
            return;
        }
        Intent intent = new Intent(context, BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", target.getMenuResource());
        intent.putExtra("hide_toolbar", target.getIsCoverNavBar());
        intent.putExtra("title", target.getMenuName());
        intent.putExtra("PUSHEXTRA", target.getExtras());
        // Unlike the native path, the web page also receives the menu type.
        intent.putExtra("menu_type",target.getMenuType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




    private void showDialog(String content, Context context) {
        TipDialog.Builder mBuilder = new TipDialog.Builder(this);
        mBuilder.setTitle("提示")
                .setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The dialog only informs the user; its single button just dismisses it.
        mBuilder.create().show();
    }

    private void initData() {
        // Example: index 2 and group code X give page=2&pagesize=4&messageGroupCode=X, so each
        // request asks for four messages of this group, sent with the stored token.
        String url = String.format("i/api/userMessage/queryMessageDetail?page=%d&pagesize=%d&messageGroupCode=%s", index, 4, informationBean.getMessageGroupCode());
        OkHttpClientManager.getAsyn(new HttpInfoBean(url, "GET", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                // index never drops below 1, so a failure on the first page asks for page 1 again
                // next time.
                if (index > 1) {
                    index--;
                }
                setRefreshGone(0);
            }

            @Override
            public void onResponse(String response) {
                Log.e("InformationCenterAc", "onResponse: " + response);
                ArrayList<InformationDetailBean> tempList = informationDetailBiz.getInformationDetailList(response);
                // Reversed and inserted at the front: if page 1 returns A,B,C,D the list shows
                // D,C,B,A; if page 2 then returns E,F,G,H it becomes H,G,F,E,D,C,B,A, so each new
                // page lands above the rows already shown.
                Collections.reverse(tempList);
                mDataList.addAll(0, tempList);
                adapter.notifyDataSetChanged();
                if(index==1){
                    // Only after the first page does the list jump to its last row.
                    mListView.setSelection(mDataList.size()-1);
                }
                setRefreshGone(tempList.size());
            }
        });
    }

    private void setRefreshGone(final int size) {
        // Stops the refresh spinner 800 ms later on the main thread, and when size is 0 shows a
        // no-more-records toast; since onError passes 0, a failed request ends with that toast
        // too.
        new Handler(this.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                if (size == 0) {
                    Toast.makeText(getApplicationContext(), "无更多记录", Toast.LENGTH_SHORT).show();
                }
            }
        }, 800);
    }

    @OnClick(R.id.id_information_center_ivback)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Each pull advances the page before fetching. The page number is not rolled back when a
        // page is empty.
        index++;
        initData();
        // The spinner is stopped right after the request is queued; setRefreshGone stops it again
        // once the response or error arrives.
        refreshLayout.setRefreshing(false);
    }
}
