/*
 * Builds the "Me" tab: a pull-to-zoom header with the signed-in user's profile, a list of the
 * user's applications, and rows for settings and for the app's own version update. The profile
 * comes from a cache or from ContactUtils, and the application list comes from a cached string or
 * from the appUpdateSce request. Both are rendered into views that are inflated once and kept in
 * fields. Tapping an application opens a web page, opens a locally stored package, or drives
 * DownloadService through start, pause and resume commands. A broadcast receiver, registered in
 * onResume and removed in onPause, calls the ReceiverListener methods here to update the per-row
 * progress and pause views, which are looked up by menu id in two maps.
 */
package com.zennomex.hrms.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.PersonInforDetailActivity;
import com.zennomex.hrms.activity.SetingActivity;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.ApplicationBeanBiz;
import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.bean.DynamicUserInfoBean;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.download.DownloadService;
import com.zennomex.hrms.download.FileInfo;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.receiver.ProgressReveiver;
import com.zennomex.hrms.receiver.ReceiverListener;
import com.zennomex.hrms.utils.ContactUtils;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.VersionUtils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.view.DialogMaintain;
import com.zennomex.hrms.view.TipDialog;
import com.zennomex.hrms.view.UpdateProgressbar;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment implements View.OnClickListener, ReceiverListener {

    /**
     * Unused by the shown code; kept as a tag value for this class.
     */
    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Request code for the profile detail screen, checked again in onActivityResult so that only
     * that screen's result updates the avatar.
     */
    private static final int REQUEST_USER_INFO = 0x21;
    @BindView(R.id.id_me_pulltoscrollview)
    PullToZoomScrollViewEx mPullToZoomScrollView;

    private View mRootView;
    private View mHeadView, mContentView, mZoomView;
    /**
     * Profile shown in the header; set from the cache or the network callback and passed on to the
     * detail screen when the avatar is tapped.
     */
    private ColleagueDetailBean mColleagueDetaliBean;
    /**
     * Locally installed packages keyed by menu id, as delivered by HotpatchDataBaseUtils.queryAll;
     * onSuccess adds entries and doOpenNativePage removes stale ones.
     */
    private HashMap<String, ApplicationBean> mLocalMenuInfor;
    private RelativeLayout rltUpdate;
    private ImageView mImageview;
    private LinearLayout lytApplicationContainer;
    /**
     * Raw application-list response, kept so it can be forwarded to DownloadService with every
     * command.
     */
    private String resultAppList;
    private Intent intentDownload;
    private DownloadInfoDAO downloadInfoDAO;
    /**
     * Download records from DownloadInfoDAO, reloaded on each list rebuild and read by
     * isDownloading and isDownloadPause.
     */
    private List<FileInfo> fileInfos;
    /**
     * Progress bar of each list row keyed by menu id; entries are overwritten on each rebuild so
     * receiver callbacks reach the rows currently on screen.
     */
    private Map<String, UpdateProgressbar> progressbarMap = new ArrayMap<>();
    /**
     * The "continue" overlay of each row keyed by menu id, kept alongside progressbarMap for the
     * same rebuild and lookup.
     */
    private Map<String, RelativeLayout> pauseMap = new ArrayMap<>();
    private ProgressReveiver progressReceiver;
    private ACache aCache;
    private TextView txtRootUnitName;
    private TextView txtUnitName;
    private TextView txtEmail;
    private TextView txtMobile;
    private TextView txtPhone;
    private ApplicationBeanBiz applicationBeanBiz;
    private ArrayList<ApplicationBean> appList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and wired only once per fragment instance; later calls return
        // the same view, so fields such as the header and list container stay valid.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_fragment_me, container, false);
            ButterKnife.bind(this, mRootView);
            downloadInfoDAO = new DownloadInfoDAO(getActivity().getApplicationContext());
            initview();
            aCache = ACache.get(getActivity().getApplicationContext());
            applicationBeanBiz = new ApplicationBeanBiz();
            // When the fragment is already visible at creation, data is loaded here, because the
            // setUserVisibleHint call that normally triggers loading skips the load while the root
            // view is still null.
            if (getUserVisibleHint()) {
                getData();
            }
        }
        return mRootView;
    }

    /**
     * Returns true only when the first download record whose url equals menuResource has status
     * -1; a null menuResource or no match gives false.
     */
    private boolean isDownloadPause(String menuResource) {
        for (int i = 0; i < fileInfos.size(); i++) {
            if (menuResource != null && menuResource.equals(fileInfos.get(i).getUrl())) {
                return fileInfos.get(i).getStatus() == -1 ? true : false;
            }
        }
        return false;
    }

    /**
     * Returns the percentage of the first matching record when its status is 1 and its length is
     * positive, else -1. The cast to long keeps now * 100 from overflowing int, e.g. now 512 and
     * length 2048 give 51200 / 2048 = 25.
     */
    private int isDownloading(String menuResource) {
        for (int i = 0; i < fileInfos.size(); i++) {
            if (menuResource != null && menuResource.equals(fileInfos.get(i).getUrl())) {
                if (fileInfos.get(i).getStatus() == 1) {
                    if (fileInfos.get(i).getLength() > 0) {
                        return (int) ((long) fileInfos.get(i).getNow() * 100 / fileInfos.get(i).getLength());
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local package map is re-queried and the list is rebuilt on every resume, so the row
        // states reflect downloads that changed while away; on the first resume appList is still
        // null and the rebuild returns at once.
        initLocalMenuInfor();
        setApplicationContainer(appList);
        // Paired with the unregister in onPause; a new receiver is created on every resume so each
        // pause removes the instance made by the matching resume.
        registerReceiver();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is skipped until onCreateView has built the views, because getData writes into
        // the header and uses aCache, both set up there.
        if (isVisibleToUser && mRootView != null) {
            getData();
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with the action "progress" reach ProgressReveiver, which reports back
        // through the ReceiverListener methods of this fragment.
        intentFilter.addAction("progress");
        progressReceiver = new ProgressReveiver(this);
        getActivity().registerReceiver(progressReceiver, intentFilter);
    }


    private void initview() {
        // Each of the three pull-to-zoom parts is inflated and attached only when its field is
        // still null, so a repeated call does not stack views.
        if (mZoomView == null) {
            mZoomView = Utils.inflate(R.layout.layout_fragment_me_zoomview, null, false);
            mPullToZoomScrollView.setZoomView(mZoomView);
        }
        if (mContentView == null) {
            mContentView = Utils.inflate(R.layout.layout_fragment_me_zoom_contentview, null, false);
            lytApplicationContainer = (LinearLayout) mContentView.findViewById(R.id.lyt_application_container);
            rltUpdate = (RelativeLayout) mContentView.findViewById(R.id.rlt_update);
            rltUpdate.setOnClickListener(this);
            mContentView.findViewById(R.id.rlt_setting).setOnClickListener(this);
            mPullToZoomScrollView.setScrollContentView(mContentView);
        }
        if (mHeadView == null) {
            mHeadView = Utils.inflate(R.layout.layout_fragment_me_zoom_headview, null, false);
            mPullToZoomScrollView.setHeaderView(mHeadView);
            // initEvent and the header sizing run only when the header is first created; initEvent
            // also touches mContentView, which the block above has already set.
            initEvent();
            setPullToZoomViewLayoutParams();
        }
        TextView textView1 = (TextView) mContentView.findViewById(R.id.id_me_version);
        textView1.setText("当前版本:" + DeviceUtil.getAppVersion());
    }

    private void initEvent() {
        if (mHeadView == null) return;
        // The logout icon and text are hidden here but still get click listeners below, so the
        // logout branch of onClick fires only if they are made visible elsewhere.
        mHeadView.findViewById(R.id.id_me_iv_logout).setVisibility(View.GONE);
        mHeadView.findViewById(R.id.id_me_tv_logout).setVisibility(View.GONE);
        mContentView.findViewById(R.id.rlt_setting).setVisibility(View.VISIBLE);
        mHeadView.findViewById(R.id.id_me_iv_logout).setOnClickListener(this);
        mContentView.findViewById(R.id.rlt_setting).setOnClickListener(this);
        mHeadView.findViewById(R.id.id_me_tv_logout).setOnClickListener(this);
        mHeadView.findViewById(R.id.id_me_icon).setOnClickListener(this);
    }

    private void getData() {
        //优先从缓存中获取个人部分信息
        if (mColleagueDetaliBean == null) {
            final ACache cache = ACache.get(Utils.getContext());
            Object asObject = cache.getAsObject("cache_person_infor");
            if (asObject == null) {
                ContactUtils.getPersonInfor(SharedPreferenceUtils.getSavedLoginUserAcount(), new ContactUtils.SuccessCallBack() {
                    @Override
                    public void success(ColleagueDetailBean bean) {
                        mColleagueDetaliBean = bean;
                        // The fetched profile is cached under the same key with the lifetime
                        // argument 40000, and the employee name is saved to preferences before the
                        // header is filled.
                        cache.put("cache_person_infor", mColleagueDetaliBean, 40000);
                        SharedPreferenceUtils.saveUserName(mColleagueDetaliBean.getEmpName());
                        updateView();
                    }
                });
            } else {
                mColleagueDetaliBean = (ColleagueDetailBean) asObject;
                updateView();
            }
        }
        //"我的"页面--------应用
        initLocalMenuInfor();
        if (aCache.getAsString("APPLIST_CACHE") != null) {
            doMineMenuResponse(aCache.getAsString("APPLIST_CACHE"));
        } else {
            getMineAppData();
        }
    }

    private void initLocalMenuInfor() {
        HotpatchDataBaseUtils.queryAll(new HotpatchDataBaseUtils.IqueryallCallBack() {
            @Override
            public void success(HashMap<String, ApplicationBean> localMenuInfor) {
                // Whatever map the callback delivers replaces the previous one outright, so
                // entries added by onSuccess are dropped on the next query.
                mLocalMenuInfor = null;
                mLocalMenuInfor = localMenuInfor;
            }
        });
    }

    private void getMineAppData() {
        JSONObject object = new JSONObject();
        try {
            // The request body carries only appEquipment "Android" and is sent with the saved
            // token.
            object.put("appEquipment", "Android");
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/appUpdateSce", "POST", SharedPreferenceUtils.getToken(), object.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    doMineMenuResponse(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response, keeps both the raw text and the parsed list in fields, and rebuilds the
     * rows; the parser is created here if onCreateView has not yet done it.
     */
    private void doMineMenuResponse(String response) {
        if (applicationBeanBiz == null) {
            applicationBeanBiz = new ApplicationBeanBiz();
        }
        resultAppList = response;
        final ArrayList<ApplicationBean> appList = applicationBeanBiz.pareJson(response).getMineMenu();
        // The field copy is what onResume and getAppicationBeanByMenuId use after this call
        // returns.
        this.appList = appList;
        setApplicationContainer(appList);
    }

    private void setApplicationContainer(final ArrayList<ApplicationBean> appList) {
        if (appList == null) {
            return;
        }
        // Old rows are removed before rebuilding, and the download records are re-read so each row
        // starts in its current download state.
        lytApplicationContainer.removeAllViews();
        fileInfos = downloadInfoDAO.getAll();
        for (int i = 0; i < appList.size(); i++) {
            RelativeLayout itemApp = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_me_application, null);
            ImageView img = (ImageView) itemApp.findViewById(R.id.img_icon);
            TextView txtName = (TextView) itemApp.findViewById(R.id.txt_name);
            final UpdateProgressbar updateProgressbar = (UpdateProgressbar) itemApp.findViewById(R.id.progress);
            final RelativeLayout rltContinue = (RelativeLayout) itemApp.findViewById(R.id.rlt_continue);
            int downloading = isDownloading(appList.get(i).getMenuResource());
            // A row shows its bar only for a positive percentage, so a running download still at 0
            // percent starts hidden until updateProgress makes it visible.
            if (isDownloading(appList.get(i).getMenuResource()) > 0) {
                updateProgressbar.setVisibility(View.VISIBLE);
                updateProgressbar.setProgress(downloading);
            } else {
                updateProgressbar.setVisibility(View.GONE);
            }
            if (isDownloadPause(appList.get(i).getMenuResource())) {
                rltContinue.setVisibility(View.VISIBLE);
            } else {
                rltContinue.setVisibility(View.GONE);
            }
            // Rows are registered by menu id so the receiver callbacks can find the bar and
            // overlay for a given application.
            progressbarMap.put(appList.get(i).getMenuId(), updateProgressbar);
            pauseMap.put(appList.get(i).getMenuId(), rltContinue);
            ImageLoadUtils.loadImage(appList.get(i).getMenuIcon(), img, R.drawable.businesscard);
            txtName.setText(appList.get(i).getMenuName());
            lytApplicationContainer.addView(itemApp);
            // The index is copied into a final local so the click listener can read the matching
            // bean when it runs later.
            final int finalI = i;
            itemApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrDownloadPage(appList.get(finalI), updateProgressbar, rltContinue);
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: maintenance status "start" blocks every type, then NATIVE shows
     * a coming-soon toast, ONLINE opens a web page, and any other type is treated as a
     * downloadable package.
     */
    private void openOrDownloadPage(ApplicationBean applicationBean, UpdateProgressbar updateProgressbar, RelativeLayout rltContinue) {
        if ("start".equals(applicationBean.getMaintenanceStatus())) {
            new DialogMaintain(getActivity(), R.style.Dialog_No_Border)
                    .setMaintainMsg(applicationBean.getMaintenanceDescribe()).show();
            return;
        }
        if (applicationBean.getMenuType() != null && applicationBean.getMenuType().equals("NATIVE")) {
            Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("ONLINE".equals(applicationBean.getMenuType())) {
            doOpenOnlinePage(applicationBean);
        } else {
            String newHotPatchVersion = applicationBean.getMenuVersion();
            String menuId = applicationBean.getMenuId();
            // A package is opened directly only when a local record exists and
            // VersionUtils.compare returns true for the server version against the local one;
            // otherwise the download flow starts.
            if (mLocalMenuInfor != null && mLocalMenuInfor.get(menuId)!= null ) {
                if (VersionUtils.compare(newHotPatchVersion, mLocalMenuInfor.get(menuId).getMenuVersion())) {
                    doOpenNativePage(applicationBean);
                } else {
                    doDownLoad(applicationBean, updateProgressbar, rltContinue);
                }
            } else {
                doDownLoad(applicationBean, updateProgressbar, rltContinue);
            }
        }
    }

    private void doOpenOnlinePage(ApplicationBean applicationBean) {
        // A menu with an empty resource address is ignored without recording a click.
        if (StringUtils.isEmpty(applicationBean.getMenuResource())) {
            return;
        }
        menuClickStatistics(applicationBean.getMenuId());
        Intent intent = new Intent(getActivity(), BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", applicationBean.getMenuResource());
        // The target address, toolbar flag, title and menu type are passed to the web activity as
        // extras.
        intent.putExtra("hide_toolbar", applicationBean.getIsCoverNavBar());
        intent.putExtra("title", applicationBean.getMenuName());
        intent.putExtra("menu_type", applicationBean.getMenuType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void doOpenNativePage(ApplicationBean applicationBean) {
        // The package is first looked for at filesDir/www/menuId/menuLocalPath, using the paths
        // given by the server.
        String menuSourceName = applicationBean.getMenuId() + "/" + applicationBean.getMenuLocalPath();
        boolean fileExist = Utils.isFileExist(getActivity().getFilesDir().getPath() + "/www/" + menuSourceName);
        if (!fileExist) {
            String localPath = null;
            // When that file is missing, the path stored with the local record is tried instead;
            // onSuccess stores such paths prefixed with the downloading menu's id, which is how
            // several menus sharing one package resolve to the same folder.
            if (mLocalMenuInfor.get(applicationBean.getMenuId()) != null) {
                localPath = mLocalMenuInfor.get(applicationBean.getMenuId()).getMenuLocalPath();
            } else {
                localPath = "aaaadsa";
            }
            boolean fileExist1 = Utils.isFileExist(getActivity().getFilesDir().getPath() + "/www/" + localPath);
            // If neither path exists, the local record is dropped from the map and from the
            // database and nothing is opened, so the next tap goes through the download flow
            // again.
            if (!fileExist1) {
                mLocalMenuInfor.remove(applicationBean.getMenuId());
                HotpatchDataBaseUtils.delete(applicationBean);
                return;
            }
            menuSourceName = localPath;
        }

        if (HotpatchDataBaseUtils.isMenuExist(applicationBean)) {
            menuClickStatistics(applicationBean.getMenuId());
            Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);
            intent.putExtra("target_url", "www/" + menuSourceName);
            intent.putExtra("hide_toolbar", applicationBean.getIsCoverNavBar());
            intent.putExtra("title", applicationBean.getMenuName());
            intent.putExtra("target_path", getActivity().getFilesDir().getAbsolutePath().concat("/www/").concat(applicationBean.getMenuId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void menuClickStatistics(String menuId) {
        try {
            final JSONObject object = new JSONObject();
            object.put("menuId", menuId);
            HttpInfoBean info = new HttpInfoBean("i/api/application/usage", "POST", SharedPreferenceUtils.getToken(), object.toString());
            // Fire-and-forget usage report with no callback, so a failure here never affects
            // opening the page.
            OkHttpClientManager.postAsyn(info, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The row's visible state decides the command: a showing bar sends MSG 2 and switches the row
     * to the paused look, a showing overlay sends MSG 3 and switches it back, and a row with
     * neither asks the user before starting.
     */
    private void doDownLoad(ApplicationBean applicationBean, UpdateProgressbar updateProgressbar, RelativeLayout rltContinue) {
        if (StringUtils.isEmpty(applicationBean.getMenuResource())) {
            return;
        }
        if (intentDownload == null) {
            // The service intent is created once and reused, so extras from an earlier command
            // stay on it unless overwritten; download relies on it already being set here.
            intentDownload = new Intent(getActivity(), DownloadService.class);
        }
        // The latest raw list is attached to every command sent to DownloadService.
        intentDownload.putExtra("resultAppList", resultAppList);
        if (updateProgressbar.getVisibility() == View.VISIBLE) {
            intentDownload.putExtra("MSG", 2);
            intentDownload.putExtra("ApplicationBean", applicationBean);
            getActivity().startService(intentDownload);
            updateProgressbar.setVisibility(View.GONE);
            rltContinue.setVisibility(View.VISIBLE);
            return;
        }
        if (rltContinue.getVisibility() == View.VISIBLE) {
            intentDownload.putExtra("MSG", 3);
            intentDownload.putExtra("ApplicationBean", applicationBean);
            getActivity().startService(intentDownload);
            updateProgressbar.setVisibility(View.VISIBLE);
            rltContinue.setVisibility(View.GONE);
            return;
        }
        showDialog(applicationBean);
    }

    private void showDialog(final ApplicationBean applicationBean) {
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        String positviveBtnTxt = null;
        String remark = null;
        // An existing local record makes this an update prompt, and the remark is shown only when
        // the force flag is "Y"; otherwise it is a first-download prompt with no remark.
        if (HotpatchDataBaseUtils.isMenuExist(applicationBean)) {
            builder.setTitle("发现新版本");
            positviveBtnTxt = "马上更新";
            if (applicationBean.getmIsForceUpdate() != null && applicationBean.getmIsForceUpdate().equals("Y")) {
                remark = "提示：重要变更，更新后方可使用";
            }
        } else {
            builder.setTitle("下载应用");
            positviveBtnTxt = "立即下载";
        }
        builder.setRemark(remark);
        builder.setContent(applicationBean.getMenuVersionDesc())
                .setPositiveButton(positviveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                download(applicationBean);
                            }
                        });
        builder.setNegativeButton("以后再说",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog when the force flag is null or "Y"; any
                        // other value closes it and opens the copy already stored locally.
                        if (applicationBean.getmIsForceUpdate() == null || applicationBean.getmIsForceUpdate().equals("Y")) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            doOpenNativePage(applicationBean);
                        }
                    }
                });
        TipDialog dialog = builder.create();
        // The dialog cannot be dismissed by touch or back, so it ends only through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void download(ApplicationBean applicationBean) {
        // The shared-package notice is shown before MSG 1 starts the download; intentDownload must
        // already exist, which doDownLoad ensures before this dialog can appear.
        showOneZipToMulAppTip(applicationBean);
        intentDownload.putExtra("MSG", 1);
        intentDownload.putExtra("ApplicationBean", applicationBean);
        getActivity().startService(intentDownload);
    }

    private void showOneZipToMulAppTip(ApplicationBean applicationBean) {
        ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplications(applicationBean);
        // Nothing is shown unless at least two menus share the package.
        if (sameUrlApplications.size() <= 1) {
            return;
        }
        // The first two names are joined and "等" is appended when there are more, e.g. three menus
        // A, B, C give "A、B等" followed by the shared-package sentence.
        String menuName = sameUrlApplications.get(0).getMenuName() + "、" + sameUrlApplications.get(1).getMenuName();
        if (sameUrlApplications.size() > 2) {
            menuName = menuName + "等";
        }
        menuName = menuName + "功能共用同一个资源包，将一起更新（不会多消耗流量）";
        new TipDialog.Builder(getActivity()).setTitle("提示")
                .setContent(menuName)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Needs mHeadView and mContentView from initview and a non-null profile; empty fields fall
     * back through checkString.
     */
    private void updateView() {
        TextView name = (TextView) mHeadView.findViewById(R.id.id_me_name);
        TextView position = (TextView) mHeadView.findViewById(R.id.id_me_position);
        // The avatar view is kept in a field so onActivityResult can reload it later.
        mImageview = (ImageView) mHeadView.findViewById(R.id.id_me_icon);
        checkString(name, mColleagueDetaliBean.getEmpName());
        // The position is left blank when missing instead of taking the "----" default used for
        // the other fields.
        position.setText(mColleagueDetaliBean.getPositionName() == null ? "" : mColleagueDetaliBean.getPositionName());
        ImageLoadUtils.loadImage(mColleagueDetaliBean.getAvatar(), mImageview, R.drawable.man_portrait /*头像*/);

        //个人详细信息
        txtRootUnitName = (TextView) mContentView.findViewById(R.id.txtRootUnitName);
        txtUnitName = (TextView) mContentView.findViewById(R.id.txtUnitName);
        txtEmail = (TextView) mContentView.findViewById(R.id.txtEmail);
        txtMobile = (TextView) mContentView.findViewById(R.id.txtMobile);
        txtPhone = (TextView) mContentView.findViewById(R.id.txtPhone);
        checkString(txtRootUnitName, mColleagueDetaliBean.getRootUnitName());
        checkString(txtUnitName, mColleagueDetaliBean.getUnitName());
        checkString(txtEmail, mColleagueDetaliBean.getEmail());
        checkString(txtMobile, mColleagueDetaliBean.getMobile());
        checkString(txtPhone, mColleagueDetaliBean.getTelephone());
    }

    /**
     * 检查服务器返回的字段，有，则设置，无则填写默认值"----"
     *
     * @param text  需要填充的textview
     * @param value 填充的数据
     */
    public void checkString(TextView text, String value) {
        if (!StringUtils.isEmpty(value)) {
            text.setText(value);
        } else {
            text.setText("----");
        }
    }

    /**
     * 设置缩放HeadView的布局参数
     * 主要是设置它的高度，宽度设置为屏幕的宽度
     */
    private void setPullToZoomViewLayoutParams() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        // The header height is the screen width scaled by 8/14, e.g. a width of 1080 gives 1080 /
        // 14 * 8 = 617 pixels.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 14.0F * 8.0F));
        mPullToZoomScrollView.setHeaderLayoutParams(headerParams);// 设置头部控件的缩放大小
    }

    @Override
    public void onClick(View v) {
        // One intent is created per click and filled in only by the branch that matches the
        // clicked view.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.id_me_icon:
                intent.setClass(Utils.getContext(), PersonInforDetailActivity.class);
                intent.putExtra("user_detail_infor", mColleagueDetaliBean);
                // Started for a result so that an avatar changed on the detail screen comes back
                // through onActivityResult.
                startActivityForResult(intent, REQUEST_USER_INFO);
                break;
            case R.id.id_me_tv_logout: {
                // Logout clears the cache, the token and the saved password, signs out of RongIM,
                // stops JPush, then opens the login screen and finishes every activity in this
                // task.
                ACache.get(Utils.getContext()).clear();
                SharedPreferenceUtils.clearToken();
                SharedPreferenceUtils.saveUserPass("");
                RongIM.getInstance().logout();
                JPushInterface.stopPush(getActivity());
                intent.setClass(Utils.getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finishAffinity();
                break;
            }
            case R.id.rlt_setting:
                intent.setClass(Utils.getContext(), SetingActivity.class);
                startActivity(intent);
                break;
            case R.id.rlt_update:
                clickUpdate();
                break;
        }
    }

    private void clickUpdate() {
        ApplicationBeanBiz biz = applicationBeanBiz;
        if (biz != null) {
            // The version data is read as version, download address and description at indexes 0,
            // 1 and 2.
            String[] versionData = biz.getVersionData();
            final String version = versionData[0];
            final String url = versionData[1];
            String content = versionData[2];
            // No dialog is shown when the version or address is empty or the description is null.
            if (!"".equals(version) && !"".equals(url) && content != null) {
                // When VersionUtils.compare returns true for the offered version against the
                // installed one, the "no update" dialog is shown; otherwise the download prompt is
                // shown.
                if (VersionUtils.compare(version, DeviceUtil.getAppVersion())) {
                    showUpdateUnavailableDialog();
                } else {
                    new TipDialog.Builder(getContext())
                            .setContent(content)
                            .setPositiveButton(getString(R.string.go_downloading), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        String urlTemp;
                                        if (url.startsWith("http://") || url.startsWith("https://")) {
                                            urlTemp = url;
                                        } else {
                                            urlTemp = "http://" + url;
                                        }
                                        Uri content_url = Uri.parse(urlTemp);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(), getString(R.string.invalid_url), Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();

                                }
                            })
                            .create().show();
                }
            }
        } else {
            // With no parser yet, the update row falls back to the "no update" dialog.
            showUpdateUnavailableDialog();
        }
    }

    private void showUpdateUnavailableDialog() {
        new TipDialog.Builder(getContext()).setTitle(getString(R.string.version_update))
                .setContent(getString(R.string.update_unavailable))
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void dismissProgressBar(String downloadUrl) {
        // The received string is used as a menu id, and every application sharing that menu's
        // package has its row updated.
        ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplicationsByMenuId(downloadUrl);
        for (ApplicationBean applicationBean : sameUrlApplications) {
            UpdateProgressbar updateProgressbar = progressbarMap.get(applicationBean.getMenuId());
            if (updateProgressbar != null) {
                updateProgressbar.setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout = pauseMap.get(applicationBean.getMenuId());
            if (updateProgressbar != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgressBar(String downloadUrl) {
        // Only the bar is shown here; the pause overlay is left as it is.
        ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplicationsByMenuId(downloadUrl);
        for (ApplicationBean applicationBean : sameUrlApplications) {
            UpdateProgressbar updateProgressbar = progressbarMap.get(applicationBean.getMenuId());
            if (updateProgressbar != null) {
                updateProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateProgress(String downloadUrl, int progress) {
        ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplicationsByMenuId(downloadUrl);
        for (ApplicationBean applicationBean : sameUrlApplications) {
            UpdateProgressbar updateProgressbar = progressbarMap.get(applicationBean.getMenuId());
            RelativeLayout relativeLayout = pauseMap.get(applicationBean.getMenuId());
            // The row switches to the running look only when both views are registered, but the
            // progress value is applied whenever the bar exists.
            if (updateProgressbar != null && relativeLayout != null) {
                updateProgressbar.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
            if (updateProgressbar != null) {
                updateProgressbar.setProgress(progress);
            }
        }
    }

    @Override
    public void onSuccess(String downloadUrl) {
        // The string is matched against the menu ids of the current list; with no list or no
        // match, nothing is recorded.
        ApplicationBean applicationBeanByMenuId = getAppicationBeanByMenuId(downloadUrl);
        if (applicationBeanByMenuId != null) {
            ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplicationsByMenuId(downloadUrl);
            for (ApplicationBean applicationBean : sameUrlApplications) {
                // Each sharing menu's local path is prefixed with the downloaded menu's id, e.g.
                // id "m1" and path "index.html" give "m1/index.html", so doOpenNativePage's
                // fallback finds the shared folder.
                applicationBean.setMenuLocalPath(applicationBeanByMenuId.getMenuId() + "/" + applicationBean.getMenuLocalPath());
                // The new records are put straight into the in-memory map so the next tap can open
                // the package before the next database query.
                mLocalMenuInfor.put(applicationBean.getMenuId(), applicationBean);
            }
        }
    }

    @Override
    public void onDownloadPause(String downloadUrl) {
        // The row switches to the paused look only when both its bar and overlay are registered.
        ArrayList<ApplicationBean> sameUrlApplications = getSameUrlApplicationsByMenuId(downloadUrl);
        for (ApplicationBean applicationBean : sameUrlApplications) {
            UpdateProgressbar updateProgressbar = progressbarMap.get(applicationBean.getMenuId());
            RelativeLayout relativeLayout = pauseMap.get(applicationBean.getMenuId());
            if (updateProgressbar != null && relativeLayout != null) {
                updateProgressbar.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail(String downloadUrl) {
        Toast.makeText(getContext(), "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
    }

    private ArrayList<ApplicationBean> getSameUrlApplications(ApplicationBean applicationBean) {
        // Delegates to the parser that read the current list, so the result depends on the last
        // parsed response.
        return applicationBeanBiz.getSameUrlApplications(applicationBean);
    }

    private ArrayList<ApplicationBean> getSameUrlApplicationsByMenuId(String downloadUrl) {
        return applicationBeanBiz.getSameUrlApplicationByMenuId(downloadUrl);
    }

    @Override
    public ApplicationBean getAppicationBeanByMenuId(String menuId) {
        // Returns the first application with an equal menu id, or null when the list is not loaded
        // yet, the id is null, or nothing matches.
        if (appList == null || menuId == null) {
            return null;
        }
        for (int i = 0; i < appList.size(); i++) {
            if (menuId.equals(appList.get(i).getMenuId())) {
                return appList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver registered in onResume so no callbacks reach the rows while the
        // fragment is paused.
        getActivity().unregisterReceiver(progressReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the profile screen that carries data is handled; a
        // non-null bean updates the header avatar and saves the new avatar to preferences.
        if (requestCode == REQUEST_USER_INFO && resultCode == Activity.RESULT_OK && data != null) {
            //返回头像
            DynamicUserInfoBean extra = (DynamicUserInfoBean) data.getSerializableExtra("EXTRA_BEAN");
            if (extra != null) {
                ImageLoadUtils.loadImage(extra.getAvatar(), mImageview, R.drawable.man_portrait);
                SharedPreferenceUtils.saveUserAvatar(extra.getAvatar());
            }
        }
    }
}
