package com.zennomex.hrms.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ApplicationActivity;
import com.zennomex.hrms.adapter.ApplicationManageAdapter;
import com.zennomex.hrms.adapter.OnRecyclerViewItemClickListener;
import com.zennomex.hrms.base.BaseFragment;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bean.AdsBean;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.ApplicationBeanBiz;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.download.DownloadService;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.receiver.ProgressReveiver;
import com.zennomex.hrms.receiver.ReceiverListener;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.VersionUtils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.view.DialogMaintain;
import com.zennomex.hrms.view.TipDialog;
import com.zennomex.hrms.view.UpdateProgressbar;
import com.zennomex.hrms.view.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workbench tab: a banner, then the user's common applications with an "all" entry, then every
 * category with its applications. The list comes from i/api/appUpdateSce (the last answer is
 * cached and shown first); pulling down reloads it. A tap opens the application: ONLINE as a web
 * page, NATIVE as the installed app (else its web page), LOCAL from its downloaded package, which
 * is downloaded, paused or resumed first when missing or outdated.
 */
public class ApplicationFragment extends BaseFragment implements OnRecyclerViewItemClickListener, ReceiverListener {

    public static final String APPLIST_CACHE = "APPLIST_CACHE";
    private static final int COLUMNS = 4;

    @BindView(R.id.id_application_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_application_linear_container)
    LinearLayout mContainer;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.id_application_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private View mRootView;
    private ApplicationBeanBiz applicationBeanBiz = new ApplicationBeanBiz();
    private final ArrayList<ApplicationBean> mDataList = new ArrayList<>();
    private ApplicationManageAdapter mAdapter;
    private String resultAppList;
    private HashMap<String, ApplicationBean> mLocalMenuInfor = new HashMap<>();
    private final ArrayList<AdsBean> mBannerList = new ArrayList<>();
    private ProgressReveiver progressReceiver;
    private Intent intentDownload;

    @Override
    public int setStatusBarColor() {
        return Utils.getColor(R.color.white);
    }

    @Override
    public int setContentView() {
        return R.layout.layout_fragment_application;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and bound once; the pager may ask for the view again.
        if (mRootView == null) {
            mRootView = inflater.inflate(setContentView(), container, false);
            ButterKnife.bind(this, mRootView);
            mStatusBarView = mRootView.findViewById(R.id.id_fragment_statusbar_view);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
                mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
            } else {
                mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
            }
            mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
            mStatusBarView.setLayoutParams(mStatusBarViewLp);
            initView();
            loadData();
        }
        return mRootView;
    }

    private void initView() {
        mAdapter = new ApplicationManageAdapter(getActivity(), mDataList,
                R.layout.layout_fragment_application_item_one, R.layout.layout_fragment_application_item_two);
        mAdapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Category titles take a whole row; applications and the "all" entry one cell.
                return mAdapter.getItemViewType(position) == ApplicationManageAdapter.ITEMVIEW_TYPE_ONE ? COLUMNS : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppList();
                getBanner();
            }
        });
        banner.setVisibility(View.GONE);
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                if (position < mBannerList.size()) {
                    openBanner(mBannerList.get(position));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        String cache = ACache.get(Utils.getContext()).getAsString(APPLIST_CACHE);
        if (!StringUtils.isEmpty(cache)) {
            doAppListResponse(cache);
        }
        getAppList();
        getBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        initLocalMenuInfor();
        // Coming back from the application manager, the common applications may have changed.
        if (resultAppList != null) {
            showApplications();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("progress");
        progressReceiver = new ProgressReveiver(this);
        getActivity().registerReceiver(progressReceiver, intentFilter);
        if (banner.getCount() > 1) {
            banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(progressReceiver);
        banner.stop();
    }

    private void initLocalMenuInfor() {
        HotpatchDataBaseUtils.queryAll(new HotpatchDataBaseUtils.IqueryallCallBack() {
            @Override
            public void success(HashMap<String, ApplicationBean> localMenuInfor) {
                mLocalMenuInfor = localMenuInfor;
            }
        });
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
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        try {
                            // Only an answer carrying the menus replaces what is shown and cached.
                            new JSONObject(response).getJSONObject("menuCateories");
                        } catch (JSONException e) {
                            return;
                        }
                        ACache.get(Utils.getContext()).put(APPLIST_CACHE, response);
                        doAppListResponse(response);
                        getCornerMarkCount();
                    }
                });
    }

    /** Each listed application's count from the server (rows of menuId and badgeNum) goes into its cell's corner mark. */
    private void getCornerMarkCount() {
        OkHttpClientManager.getAsyn(new HttpInfoBean(Constants.URL_GET_CORNERMARKCOUNT, "GET", SharedPreferenceUtils.getToken(), ""),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONArray rows;
                        try {
                            rows = new JSONObject(response).optJSONArray("rows");
                        } catch (JSONException e) {
                            return;
                        }
                        for (int i = 0; rows != null && i < rows.length(); i++) {
                            JSONObject row = rows.optJSONObject(i);
                            for (ApplicationBean bean : mDataList) {
                                if (row.optString("menuId").equals(bean.getMenuId())) {
                                    bean.setCornerMarkCount(row.optInt("badgeNum"));
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void doAppListResponse(String response) {
        resultAppList = response;
        applicationBeanBiz = new ApplicationBeanBiz().pareJson(response);
        showApplications();
    }

    /**
     * Rows: the "common" title, the user's common applications, the "all" entry, then each
     * category title with its applications.
     */
    private void showApplications() {
        mDataList.clear();
        ApplicationBean commonTitle = new ApplicationBean();
        commonTitle.setTitle("常用应用");
        commonTitle.setCatalogue(true);
        mDataList.add(commonTitle);
        mDataList.addAll(ApplicationActivity.getCommonApps(applicationBeanBiz));
        ApplicationBean toAll = new ApplicationBean();
        toAll.setTitle(Constants.TO_ALL);
        mDataList.add(toAll);
        mDataList.addAll(applicationBeanBiz.getCateoriesForRecyclerView(false));
        mAdapter.downInfoChanged();
        mAdapter.notifyDataSetChanged();
    }

    private void getBanner() {
        String url = String.format(Locale.getDefault(), Constants.URL_HOME_IMG_MULTI, "banner");
        OkHttpClientManager.getAsyn(new HttpInfoBean(url, "GET", SharedPreferenceUtils.getToken(), ""),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        if (banner == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.optBoolean("success")) {
                                return;
                            }
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            ArrayList<AdsBean> ads = rows == null ? null : new Gson().<ArrayList<AdsBean>>fromJson(rows.toString(),
                                    new TypeToken<ArrayList<AdsBean>>() {
                                    }.getType());
                            showBanner(ads);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showBanner(ArrayList<AdsBean> ads) {
        mBannerList.clear();
        ArrayList<String> urls = new ArrayList<>();
        if (ads != null) {
            for (AdsBean ad : ads) {
                // Only pictures inside their validity window are shown.
                if (ad != null && !StringUtils.isEmpty(ad.getPicUrl()) && ad.isValid()) {
                    mBannerList.add(ad);
                    urls.add(ad.getPicUrl());
                }
            }
        }
        banner.setImages(urls, R.drawable.application_banner);
        banner.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls.size() > 1 && isResumed()) {
            banner.start();
        }
    }

    /**
     * Material type "1" links to contentRedirectUrl, "2" to redirectUrl, anything else nowhere.
     */
    private void openBanner(AdsBean adsBean) {
        String redirectUrl = null;
        if ("1".equals(adsBean.getMaterialType())) {
            redirectUrl = adsBean.getContentRedirectUrl();
        } else if ("2".equals(adsBean.getMaterialType())) {
            redirectUrl = adsBean.getRedirectUrl();
        }
        if (StringUtils.isEmpty(redirectUrl)) {
            return;
        }
        Intent intent = new Intent(getActivity(), BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", redirectUrl);
        intent.putExtra("title", StringUtils.isEmpty(adsBean.getMaterialTitle()) ? "" : adsBean.getMaterialTitle());
        startActivity(intent);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == -1) {
            startActivity(new Intent(getActivity(), ApplicationActivity.class));
            return;
        }
        if (position >= 0 && position < mDataList.size()) {
            openApplication(mDataList.get(position));
        }
    }

    private void openApplication(ApplicationBean applicationBean) {
        // A menu under maintenance shows only the notice.
        if ("start".equals(applicationBean.getMaintenanceStatus())) {
            new DialogMaintain(getActivity(), R.style.Dialog_No_Border)
                    .setMaintainMsg(applicationBean.getMaintenanceDescribe()).show();
            return;
        }
        String menuType = applicationBean.getMenuType();
        if (Constants.ONLINE.equals(menuType)) {
            doOpenOnlinePage(applicationBean);
        } else if (Constants.NATIVE.equals(menuType)) {
            if (DeviceUtil.isPackageExist(getActivity(), applicationBean.getMenuLocalPath())) {
                doOpenNativeApp(applicationBean);
            } else {
                doOpenOnlinePage(applicationBean);
            }
        } else {
            ApplicationBean local = mLocalMenuInfor == null ? null : mLocalMenuInfor.get(applicationBean.getMenuId());
            // The installed package is used while the server offers no newer version.
            if (local != null && VersionUtils.compare(applicationBean.getMenuVersion(), local.getMenuVersion())
                    && doOpenNativePage(applicationBean, local)) {
                return;
            }
            doDownload(applicationBean);
        }
    }

    private void doOpenOnlinePage(ApplicationBean applicationBean) {
        if (StringUtils.isEmpty(applicationBean.getMenuResource())) {
            return;
        }
        menuClickStatistics(applicationBean.getMenuId());
        Intent intent = new Intent(getActivity(), BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", applicationBean.getMenuResource());
        intent.putExtra("hide_toolbar", applicationBean.getIsCoverNavBar());
        intent.putExtra("title", applicationBean.getMenuName());
        intent.putExtra("menu_type", applicationBean.getMenuType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The package name is the menu's local path; the app gets the user info and the menu's dest
     * path.
     */
    private void doOpenNativeApp(ApplicationBean applicationBean) {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(applicationBean.getMenuLocalPath());
        if (intent == null) {
            doOpenOnlinePage(applicationBean);
            return;
        }
        menuClickStatistics(applicationBean.getMenuId());
        Bundle b = new Bundle();
        b.putString("userInfo", SharedPreferenceUtils.getUserInfoStr());
        b.putString("baseInfo", applicationBean.getMenuDestPath());
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Opens the page recorded for the downloaded package ("<package menu id>/<local path>" under
     * files/www). Returns false, and forgets the record, when the page is no longer on disk.
     */
    private boolean doOpenNativePage(ApplicationBean applicationBean, ApplicationBean local) {
        String localPath = local.getMenuLocalPath();
        String www = getActivity().getFilesDir().getAbsolutePath() + "/www/";
        if (StringUtils.isEmpty(localPath) || !Utils.isFileExist(www + localPath)) {
            mLocalMenuInfor.remove(applicationBean.getMenuId());
            HotpatchDataBaseUtils.delete(applicationBean);
            return false;
        }
        String packageId = localPath.contains("/") ? localPath.substring(0, localPath.indexOf('/')) : applicationBean.getMenuId();
        menuClickStatistics(applicationBean.getMenuId());
        Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
        intent.putExtra("target_url", "www/" + localPath);
        intent.putExtra("hide_toolbar", applicationBean.getIsCoverNavBar());
        intent.putExtra("title", applicationBean.getMenuName());
        intent.putExtra("target_path", www + packageId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
    }

    private void menuClickStatistics(String menuId) {
        try {
            JSONObject object = new JSONObject();
            object.put("menuId", menuId);
            OkHttpClientManager.postAsyn(new HttpInfoBean(Constants.URL_MENU_CLICK, "POST", SharedPreferenceUtils.getToken(), object.toString()), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cell's state decides: a running download is paused (MSG 2), a paused one resumed
     * (MSG 3); otherwise the download or update dialog is offered (MSG 1).
     */
    private void doDownload(ApplicationBean applicationBean) {
        if (StringUtils.isEmpty(applicationBean.getMenuResource())) {
            return;
        }
        if (intentDownload == null) {
            intentDownload = new Intent(getActivity(), DownloadService.class);
        }
        intentDownload.putExtra("resultAppList", resultAppList);
        intentDownload.putExtra("ApplicationBean", applicationBean);
        UpdateProgressbar progressbar = mAdapter.getProgressBarById(applicationBean.getMenuId());
        RelativeLayout rltContinue = mAdapter.getContinueBtnById(applicationBean.getMenuId());
        if (progressbar != null && progressbar.getVisibility() == View.VISIBLE) {
            intentDownload.putExtra("MSG", 2);
            getActivity().startService(intentDownload);
            return;
        }
        if (rltContinue != null && rltContinue.getVisibility() == View.VISIBLE) {
            intentDownload.putExtra("MSG", 3);
            getActivity().startService(intentDownload);
            return;
        }
        showDownloadDialog(applicationBean);
    }

    private void showDownloadDialog(final ApplicationBean applicationBean) {
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        String positiveText;
        if (HotpatchDataBaseUtils.isMenuExist(applicationBean)) {
            builder.setTitle("发现新版本");
            positiveText = "马上更新";
            if ("Y".equals(applicationBean.getmIsForceUpdate())) {
                builder.setRemark("提示：重要变更，更新后方可使用");
            }
        } else {
            builder.setTitle("下载应用");
            positiveText = "立即下载";
        }
        builder.setContent(applicationBean.getMenuVersionDesc())
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        intentDownload.putExtra("MSG", 1);
                        intentDownload.putExtra("ApplicationBean", applicationBean);
                        getActivity().startService(intentDownload);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without a forced update, "later" still opens the installed version.
                        ApplicationBean local = mLocalMenuInfor == null ? null : mLocalMenuInfor.get(applicationBean.getMenuId());
                        if (local != null && !"Y".equals(applicationBean.getmIsForceUpdate())) {
                            doOpenNativePage(applicationBean, local);
                        }
                    }
                });
        TipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The downloaded menu and every listed menu sharing its package.
     */
    private ArrayList<String> getSameUrlMenuIds(String menuId) {
        ArrayList<String> ids = new ArrayList<>();
        ApplicationBean bean = getAppicationBeanByMenuId(menuId);
        String resource = bean == null ? null : bean.getMenuResource();
        for (ApplicationBean item : mDataList) {
            if (item.getMenuId() == null || ids.contains(item.getMenuId())) {
                continue;
            }
            if (item.getMenuId().equals(menuId) || (resource != null && resource.equals(item.getMenuResource()))) {
                ids.add(item.getMenuId());
            }
        }
        return ids;
    }

    private void setDownloadState(String menuId, boolean showProgress, boolean showContinue, int progress) {
        for (String id : getSameUrlMenuIds(menuId)) {
            UpdateProgressbar progressbar = mAdapter.getProgressBarById(id);
            RelativeLayout rltContinue = mAdapter.getContinueBtnById(id);
            if (progressbar != null) {
                progressbar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                if (progress >= 0) {
                    progressbar.setProgress(progress);
                }
            }
            if (rltContinue != null) {
                rltContinue.setVisibility(showContinue ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void showProgressBar(String menuId) {
        setDownloadState(menuId, true, false, 0);
    }

    @Override
    public void dismissProgressBar(String menuId) {
        setDownloadState(menuId, false, false, -1);
    }

    @Override
    public void updateProgress(String menuId, int progress) {
        setDownloadState(menuId, true, false, progress);
    }

    @Override
    public void onSuccess(String menuId) {
        // The service has recorded the package; read the records again.
        initLocalMenuInfor();
        mAdapter.downInfoChanged();
    }

    @Override
    public void onDownloadPause(String menuId) {
        setDownloadState(menuId, false, true, -1);
    }

    @Override
    public void onFail(String menuId) {
        mAdapter.downInfoChanged();
        Toast.makeText(getContext(), "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
    }

    @Override
    public ApplicationBean getAppicationBeanByMenuId(String menuId) {
        if (menuId == null) {
            return null;
        }
        for (ApplicationBean bean : mDataList) {
            if (menuId.equals(bean.getMenuId())) {
                return bean;
            }
        }
        return null;
    }
}
