package com.zennomex.hrms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.AppManageGridViewAdapter;
import com.zennomex.hrms.adapter.ApplicationManageAdapter;
import com.zennomex.hrms.adapter.OnRecyclerViewItemClickListener;
import com.zennomex.hrms.adapter.SubApplicationAdapter;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.ApplicationBeanBiz;
import com.zennomex.hrms.bean.ApplicationGroupBean;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.download.DownloadService;
import com.zennomex.hrms.fragment.ApplicationFragment;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.view.CustomDragGridView;
import com.zennomex.hrms.view.DialogMaintain;
import com.zennomex.hrms.view.TipDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All applications: the user's common applications in a grid and every category below. "Manage"
 * lets the user delete common applications, reorder them by dragging and add ones ticked in the
 * categories; "done" stores the new list for this account (the workbench shows it). Outside
 * managing, a tap opens the application; the search box opens ApplicationSearchActivity.
 */
public class ApplicationActivity extends BaseSwipeActivity {

    @BindView(R.id.id_all_application_gridview)
    CustomDragGridView mCustomGridView;
    @BindView(R.id.id_all_application_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_ap_manage_tv_manage)
    TextView mTvMange;
    @BindView(R.id.id_application_manage_title)
    TextView mTvTitle;
    @BindView(R.id.lyt_tip)
    LinearLayout lytTip;
    @BindView(R.id.txt_tip_drag)
    TextView txtTipDrag;
    @BindView(R.id.id_search_editSearch)
    EditText mEditSearch;
    @BindView(R.id.img_search_icon)
    ImageView imgSearch;
    @BindView(R.id.txt_application_title)
    TextView txtApplicationTitle;

    private static final int COLUMNS = 4;

    private ApplicationBeanBiz applicationBeanBiz = new ApplicationBeanBiz();
    private final ArrayList<ApplicationBean> mCommonApps = new ArrayList<>();
    private final ArrayList<ApplicationBean> mCategoryList = new ArrayList<>();
    private SubApplicationAdapter mSubAdapter;
    private AppManageGridViewAdapter mManageAdapter;
    private ApplicationManageAdapter mCategoryAdapter;
    private boolean isManage = false;
    private String resultAppList;

    /**
     * The user's common applications: the order stored by this screen for the account (menu ids),
     * looked up among the common and category applications, or the server's common list when the
     * user never changed it.
     */
    public static ArrayList<ApplicationBean> getCommonApps(ApplicationBeanBiz biz) {
        ArrayList<ApplicationBean> serverList = new ArrayList<>(biz.getCommonAppList());
        String saved = SharedPreferenceUtils.getAppList();
        if (StringUtils.isEmpty(saved)) {
            return serverList;
        }
        ArrayList<ApplicationBean> candidates = new ArrayList<>(serverList);
        for (ApplicationGroupBean group : biz.getCateoryAppList()) {
            candidates.addAll(group.getmDataList());
        }
        ArrayList<ApplicationBean> result = new ArrayList<>();
        try {
            JSONArray ids = new JSONArray(saved);
            for (int i = 0; i < ids.length(); i++) {
                String id = ids.optString(i);
                for (ApplicationBean bean : candidates) {
                    if (id.equals(bean.getMenuId()) && !result.contains(bean)) {
                        result.add(bean);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            return serverList;
        }
        return result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_application);
        ButterKnife.bind(this);
        setStatusBar(false);
        View statusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            statusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            statusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext())));
        setCanSwipeLeft(true);
        initView();

        String cache = ACache.get(Utils.getContext()).getAsString(ApplicationFragment.APPLIST_CACHE);
        if (!StringUtils.isEmpty(cache)) {
            showApplications(cache);
        } else {
            getAppList();
        }
    }

    private void initView() {
        mSubAdapter = new SubApplicationAdapter(this, mCommonApps);
        mManageAdapter = new AppManageGridViewAdapter(mCommonApps);
        mManageAdapter.setDeleteListener(new AppManageGridViewAdapter.DeleteListener() {
            @Override
            public void delete(ApplicationBean bean) {
                mCommonApps.remove(bean);
                setChecked(bean, false);
                mManageAdapter.notifyDataSetChanged();
                mCategoryAdapter.notifyDataSetChanged();
            }
        });
        mCustomGridView.setAdapter(mSubAdapter);
        mCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isManage && position < mCommonApps.size()) {
                    openApplication(mCommonApps.get(position));
                }
            }
        });

        mCategoryAdapter = new ApplicationManageAdapter(this, mCategoryList,
                R.layout.layout_fragment_application_item_one, R.layout.layout_fragment_application_item_two);
        mCategoryAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                if (!isManage && position >= 0 && position < mCategoryList.size()) {
                    openApplication(mCategoryList.get(position));
                }
            }
        });
        mCategoryAdapter.setmListener(new ApplicationManageAdapter.CheckListener() {
            @Override
            public void check(ApplicationBean bean) {
                if (!mCommonApps.contains(bean)) {
                    mCommonApps.add(bean);
                }
                setChecked(bean, true);
                mManageAdapter.notifyDataSetChanged();
                mCategoryAdapter.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mCategoryAdapter.getItemViewType(position) == ApplicationManageAdapter.ITEMVIEW_TYPE_ONE ? COLUMNS : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mCategoryAdapter);
    }

    private void getAppList() {
        JSONObject object = new JSONObject();
        try {
            object.put("appEquipment", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClientManager.postAsyn(new HttpInfoBean(Constants.URL_APP_LIST, "POST", SharedPreferenceUtils.getToken(), object.toString()),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(ApplicationActivity.this, Constants.IOEXCEPTION_TIP, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            new JSONObject(response).getJSONObject("menuCateories");
                        } catch (JSONException e) {
                            return;
                        }
                        ACache.get(Utils.getContext()).put(ApplicationFragment.APPLIST_CACHE, response);
                        showApplications(response);
                    }
                });
    }

    private void showApplications(String response) {
        resultAppList = response;
        applicationBeanBiz = new ApplicationBeanBiz().pareJson(response);
        mCommonApps.clear();
        mCommonApps.addAll(getCommonApps(applicationBeanBiz));
        mCategoryList.clear();
        mCategoryList.addAll(applicationBeanBiz.getCateoriesForRecyclerView(false));
        for (ApplicationBean bean : mCategoryList) {
            if (!bean.isCatalogue()) {
                bean.setChecked(mCommonApps.contains(bean));
            }
        }
        mSubAdapter.notifyDataSetChanged();
        mManageAdapter.notifyDataSetChanged();
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * One application may be listed in several categories; all its rows follow.
     */
    private void setChecked(ApplicationBean bean, boolean checked) {
        for (ApplicationBean item : mCategoryList) {
            if (!item.isCatalogue() && item.equals(bean)) {
                item.setChecked(checked);
            }
        }
    }

    public void manage() {
        isManage = !isManage;
        if (isManage) {
            mTvMange.setText("完成");
            lytTip.setVisibility(View.VISIBLE);
            mManageAdapter.setShowDelete(true);
            mCustomGridView.setAdapter(mManageAdapter);
        } else {
            mTvMange.setText("管理");
            lytTip.setVisibility(View.GONE);
            saveCommonApps();
            mCustomGridView.setAdapter(mSubAdapter);
            mSubAdapter.notifyDataSetChanged();
        }
        mCustomGridView.setDragEnabled(isManage);
        mCategoryAdapter.setShowCheck(isManage);
    }

    private void saveCommonApps() {
        JSONArray ids = new JSONArray();
        for (ApplicationBean bean : mCommonApps) {
            ids.put(bean.getMenuId());
        }
        SharedPreferenceUtils.setAppList(ids.toString());
    }

    public void goSearch() {
        ArrayList<ApplicationBean> categoryApps = new ArrayList<>();
        for (ApplicationBean bean : mCategoryList) {
            if (!bean.isCatalogue()) {
                categoryApps.add(bean);
            }
        }
        Intent intent = new Intent(this, ApplicationSearchActivity.class);
        intent.putExtra("commomApplication", new ArrayList<>(mCommonApps));
        intent.putExtra("cateoriesApplicatios", categoryApps);
        startActivity(intent);
    }

    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving while managing keeps the changes, as "done" would.
        if (isManage) {
            saveCommonApps();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Download states may have changed elsewhere.
        mSubAdapter.notifyDataSetChanged();
        mCategoryAdapter.downInfoChanged();
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Opens an application the way the search screen does: ONLINE as a web page, NATIVE as the
     * installed app or else its web page, LOCAL from its package under files/www, offering the
     * download when the package is missing.
     */
    private void openApplication(final ApplicationBean menu) {
        if (StringUtils.isEmpty(menu.getMenuType())) {
            return;
        }
        if ("start".equals(menu.getMaintenanceStatus())) {
            new DialogMaintain(this, R.style.Dialog_No_Border).setMaintainMsg(menu.getMaintenanceDescribe()).show();
            return;
        }
        if (Constants.ONLINE.equals(menu.getMenuType())) {
            doOpenOnlinePage(menu);
        } else if (Constants.NATIVE.equals(menu.getMenuType())) {
            Intent intent = DeviceUtil.isPackageExist(this, menu.getMenuLocalPath())
                    ? getPackageManager().getLaunchIntentForPackage(menu.getMenuLocalPath()) : null;
            if (intent != null) {
                Bundle b = new Bundle();
                b.putString("userInfo", SharedPreferenceUtils.getUserInfoStr());
                b.putString("baseInfo", menu.getMenuDestPath());
                intent.putExtras(b);
                startActivity(intent);
            } else {
                doOpenOnlinePage(menu);
            }
        } else if (Utils.isFileExist(getFilesDir().getPath() + "/www/" + menu.getMenuId() + "/" + menu.getMenuLocalPath())) {
            Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
            intent.putExtra("target_url", "www/" + menu.getMenuId() + "/" + menu.getMenuLocalPath());
            intent.putExtra("hide_toolbar", menu.getIsCoverNavBar());
            intent.putExtra("title", menu.getMenuName());
            intent.putExtra("target_path", getFilesDir().getAbsolutePath().concat("/www/").concat(menu.getMenuId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (!StringUtils.isEmpty(menu.getMenuResource())) {
            new TipDialog.Builder(this).setTitle("应用下载")
                    .setContent(menu.getMenuVersionDesc())
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ApplicationActivity.this, DownloadService.class);
                            intent.putExtra("MSG", 1);
                            intent.putExtra("ApplicationBean", menu);
                            intent.putExtra("resultAppList", resultAppList);
                            startService(intent);
                            Toast.makeText(ApplicationActivity.this, "正在下载", Toast.LENGTH_SHORT).show();
                        }
                    }).create().show();
        }
    }

    private void doOpenOnlinePage(ApplicationBean menu) {
        if (StringUtils.isEmpty(menu.getMenuResource())) {
            return;
        }
        Intent intent = new Intent(this, BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", menu.getMenuResource());
        intent.putExtra("hide_toolbar", menu.getIsCoverNavBar());
        intent.putExtra("title", menu.getMenuName());
        intent.putExtra("menu_type", menu.getMenuType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
