/*
 * Downloads the app's LOCAL-type resource packages and shows their combined progress on a round
 * bar. The response to the "i/api/appUpdateSce" request is parsed into defaultDownloadList. It is
 * then de-duplicated by resource URL into the downApplist queue, and up to 11 items go to
 * DownloadService at once. The "progress" receiver reports back through the ReceiverListener
 * methods. Each finish, pause or failure counts toward targetDownloadNum and starts the next
 * queued item. At that count, or with nothing to download, apps are marked initialised and the
 * activity closes with result 2 after one second. A failed request closes it with result 3.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.ApplicationBeanBiz;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.download.DownloadService;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.receiver.ProgressReveiver;
import com.zennomex.hrms.receiver.ReceiverListener;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统参数初始化
 * 下载系统必备 应用 资源
 */

public class AppInitActivity extends BaseSwipeActivity implements ReceiverListener {

    private RoundProgressBar roundProgressBar;
    private ProgressReveiver progressReceiver;
    private String token;
    private ApplicationBeanBiz applicationBeanBiz;
    private ImageView imgComplete;
    private Intent intentDownload;
    /**
     * This is the full parsed list. It is kept while the queue shrinks, so callbacks can look
     * beans up by menu id.
     */
    private ArrayList<ApplicationBean> defaultDownloadList;
    /**
     * Items are removed from the front of this queue as they are handed to the service.
     */
    private ArrayList<ApplicationBean> downApplist = new ArrayList<>();//下载队列
    private int targetDownloadNum; //需下载的文件总数
    private float totalSize = 0;//需要下载的总大小，单位kb
    private int finishDownloadNum = 0;//已经下载完成的文件数
    /**
     * This holds the latest downloaded amount per menu id. Replacing each entry instead of adding
     * to it keeps repeated progress updates from being counted twice.
     */
    private Map<String, Float> finishMap = new ArrayMap<>();//已完成下载的文件总大小

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_init);
        token = SharedPreferenceUtils.getToken();
        initView();
        initData();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("progress");
        progressReceiver = new ProgressReveiver(this);
        // The receiver is given this activity as its ReceiverListener, so download callbacks
        // arrive in the methods below. onDestroy unregisters it.
        registerReceiver(progressReceiver, filter);
    }

    private void initView() {
        imgComplete = (ImageView) findViewById(R.id.img_complete);
        roundProgressBar = (RoundProgressBar)findViewById(R.id.rpb_progress);
        roundProgressBar.setRoundWidth(Utils.dp2px(14));
        roundProgressBar.setTextSize(Utils.dp2px(30));
        roundProgressBar.setTextColor(0xFF2F96F0);
        roundProgressBar.setCricleColor(0xFFEFEFEF);
        roundProgressBar.setCricleProgressColor(0xFFF99D32);
        roundProgressBar.setProgress(0);
    }

    private void initData() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("appEquipment", "Android");
            HttpInfoBean info = new HttpInfoBean("i/api/appUpdateSce","POST",token,requestBody.toString());
            OkHttpClientManager.postAsyn(info, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    setResult(3);
                    finish();
                }

                @Override
                public void onResponse(String response) {
                    // The order matters: the list is parsed before the queue is built, and the
                    // queue is built before downloads start.
                    doResponse(response);
                    getDownloadList();
                    doDownload();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            setResult(3);
            finish();
        }
    }

    private void doResponse(String response) {
        if(applicationBeanBiz == null){
            applicationBeanBiz = new ApplicationBeanBiz();
        }
        applicationBeanBiz.pareJson(response);
        defaultDownloadList = applicationBeanBiz.getDefaultDownloadAppList();
    }

    private void getDownloadList(){
        downApplist.clear();
        for(int i=0;i<defaultDownloadList.size();i++){
            if("LOCAL".equals(defaultDownloadList.get(i).getMenuType())) {
                // A missing or "0KB" size becomes 8000KB, so the item still carries weight in
                // totalSize and on the bar.
                if(StringUtils.isEmpty(defaultDownloadList.get(i).getFileSize()) || "0KB".equals(defaultDownloadList.get(i).getFileSize())) {
                    defaultDownloadList.get(i).setFileSize("8000KB");
                }
                // Items sharing a resource URL are queued once. Only the first is queued and added
                // to totalSize, and onSuccess later updates every bean with that URL.
                if(!isExist(defaultDownloadList.get(i).getMenuResource())){
                    downApplist.add(defaultDownloadList.get(i));
                    totalSize += Utils.getSizeFromKB(defaultDownloadList.get(i).getFileSize());
                }
            }
        }
        // This total is fixed here. The queue shrinks as downloads start, so completions are
        // counted against this number instead.
        targetDownloadNum = downApplist.size();
    }

    /**
     * Matches on menuResource against the queue being built. A null url never matches.
     */
    private boolean isExist(String url){
        for(ApplicationBean bean : downApplist){
            if(url != null && url.equals(bean.getMenuResource())){
                return true;
            }
        }
        return false;
    }

    private void doDownload() {
        // With nothing to download, this finishes as a success after one second, and the loops
        // below run zero times.
        if(downApplist.size() == 0){
            imgComplete.setVisibility(View.VISIBLE);
            SharedPreferenceUtils.setIsInitAPPS(true);
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(2);
                    finish();
                }
            }, 1000);
        }
        Log.e(AppInitActivity.class.getName(), "download number:" + downApplist.size());
        // At most 11 downloads start at once. For example, 15 queued items start 11 here and leave
        // 4, which isTaskFinish starts one at a time as earlier downloads end.
        int circle = downApplist.size() > 11 ? 11 : downApplist.size();
        for(int i=0; i<circle; i++){
            //服务去下载
            download(downApplist.get(i));
        }
        // Removing from the head after the start loop drops exactly the items just handed to the
        // service.
        for(int i=0; i<circle; i++){
            downApplist.remove(0);
        }
    }

    private void download(ApplicationBean applicationBean){
        // One Intent object is reused, and its extras are overwritten before each startService
        // call.
        if(intentDownload==null){
            intentDownload = new Intent(this,DownloadService.class);
        }
        intentDownload.putExtra("MSG",1);
        intentDownload.putExtra("ApplicationBean",applicationBean);
        startService(intentDownload);
    }

    @Override
    public void showProgressBar(String menuId) {

    }

    @Override
    public void dismissProgressBar(String menuId) {

    }

    @Override
    public void updateProgress(String menuId, int progress) {
        // One file's downloaded share is its size times progress over 100. For example, size 8000
        // at progress 25 gives 2000.
        float downedSiez = (float)(Utils.getSizeFromKB(getAppicationBeanByMenuId(menuId).getFileSize()) * progress * 1.0)/100.0f;
        finishMap.put(menuId, downedSiez);
        setProgressBar();
    }

    @Override
    public void onSuccess(String menuId) {
        ArrayList<ApplicationBean> sameUrlBeans = getSameUrlAppListByMenuId(menuId);
        //设置显示sd卡路径
        for(ApplicationBean bean : sameUrlBeans){
            // The menu id becomes a leading folder of the local path. The same path is written to
            // the database for every bean that shares the URL.
            String localPath = menuId + "/" + bean.getMenuLocalPath();
            bean.setMenuLocalPath(localPath);
            //修改数据库
            HotpatchDataBaseUtils.update(bean, localPath);
        }

        //将所有文件大小累加，不增不减
        float downedSiez = (float)(Utils.getSizeFromKB(getAppicationBeanByMenuId(menuId).getFileSize()) * 100 * 1.0)/100.0f;
        // The file is counted at its full size, which fixes its share at 100% whatever the last
        // progress update was.
        finishMap.put(menuId, downedSiez);
        setProgressBar();
        finishDownloadNum++;
        isTaskFinish();
    }

    @Override
    public void onDownloadPause(String menuId) {
        // A paused download counts as finished: it is counted at full size and toward
        // finishDownloadNum, so the screen can still complete.
        float downedSiez = (float)(Utils.getSizeFromKB(getAppicationBeanByMenuId(menuId).getFileSize()) * 100 * 1.0)/100.0f;
        finishMap.put(menuId, downedSiez);
        setProgressBar();
        finishDownloadNum++;
        isTaskFinish();
    }

    @Override
    public void onFail(String menuId) {
        // A failed download also counts as done, so one failure does not leave the screen waiting.
        float downedSiez = (float)(Utils.getSizeFromKB(getAppicationBeanByMenuId(menuId).getFileSize()) * 100 * 1.0)/100.0f;
        finishMap.put(menuId, downedSiez);
        setProgressBar();
        finishDownloadNum++;
        isTaskFinish();
    }

    private void isTaskFinish(){
        // Using >= keeps this true even if more callbacks arrive than targetDownloadNum.
        if(finishDownloadNum >= targetDownloadNum){//结束
            roundProgressBar.setProgress(RoundProgressBar.MAX);
            roundProgressBar.setTextSize(1f);
            imgComplete.setVisibility(View.VISIBLE);
            SharedPreferenceUtils.setIsInitAPPS(true);
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(2);
                    finish();
                }
            }, 1000);
        }else{//下载队列中的下一个
            // Each ended download frees a slot for one queued item, so the number running stays at
            // 11 or fewer.
            if (downApplist.size() > 0) {
                Log.e(AppInitActivity.class.getName(), "start new download");
                download(downApplist.get(0));
                downApplist.remove(0);
            }
        }
    }

    private void setProgressBar(){
        float totalProgress = 0;
        for (String k : finishMap.keySet()) {
            float progressk = finishMap.get(k);
            totalProgress += progressk;
        }
        // Scales the summed amount to the bar's MAX range. For example, 4000 of a 16000 total
        // gives MAX/4.
        int progress = (int) ((totalProgress)*RoundProgressBar.MAX/totalSize);
        // The cap at 990 holds the centre text (progress / 10) at 99% or less until isTaskFinish
        // sets the bar to MAX.
        if(progress >= 990){
            progress = 990;
        }
        int text = progress/10;
        roundProgressBar.setCenterText(text + "%");
        roundProgressBar.setProgress(progress);
    }

    /**
     * 获取所有相同 menuResource 的ApplicationBean
     * @param menuId
     * @return
     */
    public ArrayList<ApplicationBean> getSameUrlAppListByMenuId(String menuId){
        ApplicationBean applicationBean = getAppicationBeanByMenuId(menuId);
        ArrayList<ApplicationBean> sameBeans = new ArrayList<ApplicationBean>();
        if(applicationBean!=null){
            String url = applicationBean.getMenuResource();
            // Uses the same rule as isExist: an equal, non-null menuResource.
            for(ApplicationBean bean:defaultDownloadList){
                if(url != null && url.equals(bean.getMenuResource())){
                    sameBeans.add(bean);
                }
            }
        }
        return  sameBeans;
    }

    @Override
    public ApplicationBean getAppicationBeanByMenuId(String menuId){
        ApplicationBean applicationBean = null;
        for(int i=0;i<defaultDownloadList.size();i++){
            if(menuId != null && menuId.equals(defaultDownloadList.get(i).getMenuId())){
                applicationBean = defaultDownloadList.get(i);
            }
        }
        return applicationBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        unregisterReceiver(progressReceiver);
    }

    /**
     * The empty body means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
