/*
 * Runs downloads of zipped app packages in the background and unpacks each one into a per-app
 * folder under the app's www directory. Each start command carries an ApplicationBean. DOWNLOAD
 * first posts a start record to a statistics endpoint. A worker thread then probes the URL for
 * length and file name, pre-sizes the target file and hands off to the main-thread handler, which
 * creates a Download keyed by URL. Download reports back through the DownloadListener callbacks;
 * these broadcast progress in a package-restricted "progress" intent and, on finish, unzip the
 * package and rewrite each affected app's local path in the hotpatch database. Rows in
 * DownloadInfoDAO carry the server-side statistics id between these steps.
 */
package com.zennomex.hrms.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.bean.ApplicationBeanBiz;
import com.zennomex.hrms.database.HotpatchDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.IOUtils;

import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service implements DownloadListener {

    private DownloadInfoDAO downloadInfoDAO;

    /**
     * Template for every progress broadcast; copies are sent with a PROGRESS extra of {menuId,
     * state}, where state is "start", "pause", "success", "fail" or the progress number as text.
     */
    private Intent progressIntent;

    /**
     * Beans of downloads started by this service, keyed by menu id; onFinish falls back to this
     * map when no other app shares the same URL.
     */
    private Map<String, ApplicationBean> applicationMap = new ArrayMap<>();

    public static final String TAG = DownloadService.class.getName();

    /**
     * Intent extra holding the app list JSON, which is parsed again into applicationBeanBiz
     * whenever it is present.
     */
    public static final String APP_LIST = "resultAppList";

    private ApplicationBeanBiz applicationBeanBiz;

    private String resultAppList;

    /**
     * Values of the "MSG" intent extra, chosen in onStartCommand; a missing extra means DOWNLOAD.
     */
    public static final int DOWNLOAD = 1;

    public static final int PAUSE = 2;

    public static final int RESTART = 3;

    /**
     * Active Download per resource URL. An entry is added when the probe succeeds and removed in
     * onFinish, so pause and restart find downloads by URL, not by menu id.
     */
    private Map<String, Download> downloadMap = new ArrayMap<String, Download>();

    /**
     * Download root: the files directory with a trailing slash. Each app downloads into a
     * subfolder named by its menu id and unpacks into www/<menuId> under it.
     */
    private String TEMP_DOWBLOAD_PATH;

    /**
     * The java.sql.Date values passed to it are java.util.Date instances, so this pattern still
     * prints the time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Menu id mapped to the System.currentTimeMillis() at which its download finished; read by
     * isFinished.
     */
    private Map<String,Long> finishedMap = new ArrayMap<>();

    /**
     * Created while the service is constructed on the main thread, so message 1 sent from a probe
     * thread is handled there. It stores the probed length and name, registers a new Download
     * under its URL and starts it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                FileInfo fileInfo = (FileInfo) msg.obj;
                Log.e(TAG, fileInfo.getLength() + "-" + fileInfo.getFileName());
                downloadInfoDAO.setLengthAndName(fileInfo.getId(), fileInfo.getLength(), fileInfo.getFileName());
                Download download = new Download(DownloadService.this, fileInfo, DownloadService.this);
                downloadMap.put(fileInfo.getUrl(), download);
                download.download();
            }
        }
    };

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Clients cannot bind; every command arrives through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationBeanBiz = new ApplicationBeanBiz();
        TEMP_DOWBLOAD_PATH = getFilesDir().getPath() + "/";
        progressIntent = new Intent();
        progressIntent.setAction("progress");
        // Restricting the package keeps progress broadcasts inside this app.
        progressIntent.setPackage(Utils.getContext().getPackageName());
        downloadInfoDAO = new DownloadInfoDAO(this);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            resultAppList = intent.getStringExtra(APP_LIST);
            if (resultAppList != null) {
                // Refreshes the known app list before acting, so the same-URL lookups in
                // deleteFileIfExist and onFinish see the list sent with this command.
                applicationBeanBiz.pareJson(resultAppList);
            }
            switch (intent.getIntExtra("MSG", DOWNLOAD)) {
                case DOWNLOAD:
                    download(intent);
                    break;
                case PAUSE:
                    pause(intent);
                    break;
                case RESTART:
                    reStart(intent);
                    break;
            }
        }
        // The base implementation's return value decides restart behaviour; a sticky restart
        // arrives with a null intent, which the check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Ignores requests that come within 2 seconds of the app finishing. If no Download exists for
     * the URL, it starts a fresh one without the start statistics post; otherwise it resumes the
     * Download only if its pause flag is set.
     */
    private void reStart(Intent intent) {
        ApplicationBean applicationBean = (ApplicationBean) intent.getSerializableExtra("ApplicationBean");
        if(this.isFinished(applicationBean.getMenuId())){
            return;
        }
        Download download = downloadMap.get(applicationBean.getMenuResource());
        if (download == null) {
            download(applicationBean);
            return;
        }
        if (download.getPause()) {
            download.setPause(false);
            download.download();
        }
    }

    /**
     * True only if the id finished less than 2000 ms ago. For example, finished at 10,000 and
     * asked at 11,500 gives 1,500 < 2000 and true; asked at 12,000 gives false. Ids that never
     * finished return false.
     */
    private boolean isFinished(String id){
        Long now =System.currentTimeMillis();
        if(finishedMap!=null&&finishedMap.get(id)!=null){
            Long ago = finishedMap.get(id);
            if(now - ago<2000){
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the pause flag on the Download found by URL; the pause broadcast comes later
     * through onPause. An unknown URL is ignored.
     */
    private void pause(Intent intent) {
        ApplicationBean applicationBean = (ApplicationBean) intent.getSerializableExtra("ApplicationBean");
        Log.e(TAG, applicationBean.getMenuName() + "");
        Download download = downloadMap.get(applicationBean.getMenuResource());
        if (download != null) {
            Log.e(TAG, download.getFileInfo().getFileName() + "");
            download.setPause(true);
        }
    }

    /**
     * Entry point for DOWNLOAD: makes sure a DAO row exists for the URL, then posts the start
     * record. The download itself begins from that request's callback, on error as well as on
     * success.
     */
    private void download(Intent intent) {
        ApplicationBean applicationBean = (ApplicationBean) intent.getSerializableExtra("ApplicationBean");
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId(applicationBean.getMenuId());
        fileInfo.setUrl(applicationBean.getMenuResource());
        fileInfo.setPath(TEMP_DOWBLOAD_PATH + applicationBean.getMenuId());
        // An existing row for this URL is left as it is rather than inserted again.
        if (!downloadInfoDAO.isExist(fileInfo.getUrl())) {
            downloadInfoDAO.insert(fileInfo);
        }
        postDownloadStart(applicationBean);

    }

    /**
     * Starts the work for one app: announces "start", remembers the bean for onFinish, makes sure
     * a DAO row exists, clears any earlier unpacked copy and probes the URL on a new
     * DownloadThread.
     */
    private void download(ApplicationBean applicationBean) {
        sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{applicationBean.getMenuId(), "start"}));
        applicationMap.put(applicationBean.getMenuId(), applicationBean);
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId(applicationBean.getMenuId());
        fileInfo.setUrl(applicationBean.getMenuResource());
        fileInfo.setPath(TEMP_DOWBLOAD_PATH + applicationBean.getMenuId());
        if (!downloadInfoDAO.isExist(fileInfo.getUrl())) {
            downloadInfoDAO.insert(fileInfo);
        }
        // Old unpacked folders are removed before downloading, so the later unzip into
        // www/<menuId> does not mix with earlier files.
        deleteFileIfExist(applicationBean);
        DownloadThread thread = new DownloadThread(fileInfo);
        thread.start();
    }

    /***
     * 判断www文件中是否含有id命名的文件，有就删除，无则不用操作
     */
    private void deleteFileIfExist(ApplicationBean applicationBean) {
        // Every app that shares this URL has its own folder, so all of them are cleared; when none
        // are listed, the bean itself is the only one.
        ArrayList<ApplicationBean> list = applicationBeanBiz
                .getSameUrlApplicationByMenuId(applicationBean.getMenuId());
        if (list == null || list.size() == 0) {
            list = new ArrayList<ApplicationBean>();
            list.add(applicationBean);
        }
        // Same folder as TEMP_DOWBLOAD_PATH + "www" used in onFinish.
        File file = new File(this.getFilesDir().getPath() + File.separator.concat("www/"));
        if (!file.exists()) {
            file.mkdir();
        }
        for (ApplicationBean application : list) {
            File fileTemp = new File(file.getAbsolutePath(), application.getMenuId());
            if (fileTemp.exists()) {
                this.deleteFile(fileTemp);
                // Removes the hotpatch record only for apps whose folder actually existed.
                HotpatchDataBaseUtils.delete(application);
            }
        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * non-empty directory. It stops and returns false at the first entry that cannot be deleted,
     * leaving the rest in place.
     */
    private boolean deleteFile(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onPause(String id) {
        sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{id, "pause"}));
    }

    @Override
    public void onProgress(String id, int progress) {
        // Progress is sent as text, e.g. 42 becomes "42" in the second slot.
        sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{id, String.valueOf(progress)}));
    }

    @Override
    public void onFinish(FileInfo fileInfo) {
        // Once the entry is removed, a restart for this URL no longer finds the finished Download.
        // The time stamp makes isFinished reject such restarts for 2 seconds.
        downloadMap.remove(fileInfo.getUrl());
        finishedMap.put(fileInfo.getId(),System.currentTimeMillis());
        // The zip sits at <download root>/<menuId>/<fileName> from the probe and unpacks into
        // <download root>/www/<menuId>.
        File zipFile = new File(fileInfo.getPath(), fileInfo.getFileName());
        File zipFolder = new File(TEMP_DOWBLOAD_PATH + "www", fileInfo.getId());
        if (!zipFolder.exists()) {
            zipFolder.mkdir();
        }
        try {
            ZipUtil.UnZipFolder(zipFile.getPath(), zipFolder.getPath());
            ArrayList<ApplicationBean> list = applicationBeanBiz
                    .getSameUrlApplicationByMenuId(fileInfo.getId());
            // If no app shares the URL, the bean recorded when download(ApplicationBean) ran is
            // used instead.
            if (list == null || list.size() == 0) {
                ApplicationBean applicationBean = applicationMap.get(fileInfo.getId());
                list = new ArrayList<ApplicationBean>();
                list.add(applicationBean);
            }
            for (ApplicationBean applicationBean : list) {
                // Local paths become relative to www; e.g. id 12 with menuLocalPath index.html
                // gives 12/index.html.
                String menuLocalPath = fileInfo.getId() + "/" + applicationBean.getMenuLocalPath();
                applicationBean.setMenuLocalPath(menuLocalPath);
                HotpatchDataBaseUtils.update(applicationBean, menuLocalPath);
            }
            sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{fileInfo.getId(), "success"}));
            postDownloadSuccess(fileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            postDownloadFail(fileInfo,"解压失败"+e.toString());
            sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{fileInfo.getId(), "fail"}));
        }
    }

    /**
     * Posts a status "P" record with the start time, app name, version and device IMEI. The
     * reply's "id" is stored as the download id for this menu id, so later success or failure
     * records can refer to it.
     */
    private void postDownloadStart(final ApplicationBean applicationBean) {
        String startDate = format.format(new Date(System.currentTimeMillis()));
        Log.e("STARTDATE",startDate);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate",startDate );
            jsonObject.put("menuName",applicationBean.getMenuName());
            jsonObject.put("menuVersion",applicationBean.getMenuVersion());
            jsonObject.put("menuSize", 10);
            jsonObject.put("imei", DeviceUtil.getDeviceImei());
            jsonObject.put("status","P");
            OkHttpClientManager.postAsyn(new HttpInfoBean(
                    "i/api/hotfixStatistics/statistical",
                    "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    // A failed statistics post still starts the download; only the download id
                    // stays unset.
                    download(applicationBean);
                }

                @Override
                public void onResponse(String response) {
                    Log.e("DOWNLOAD RESPONSE",response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String downloadid = jsonObject.getString("id");
                        downloadInfoDAO.setDownloadId(applicationBean.getMenuId(),downloadid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    download(applicationBean);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postDownloadSuccess(final FileInfo fileInfo) {
        // Without a download id there is no start record to complete, so nothing is sent.
        if(StringUtils.isEmpty(fileInfo.getDownloadid())){
            return;
        }
        String endDate = format.format(new Date(System.currentTimeMillis()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",fileInfo.getDownloadid());
            jsonObject.put("status","F");
            jsonObject.put("endDate",endDate);
            OkHttpClientManager.postAsyn(new HttpInfoBean(
                    "i/api/hotfixStatistics/statistical",
                    "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    Log.e("Download status success", "error");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("Download status", response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends status "E" with the end time and error text for the stored download id, and is skipped
     * when that id is empty. Both callbacks ignore the reply.
     */
    private void postDownloadFail(FileInfo fileInfo, String errorMessage) {
        Log.e(TAG,"FAIL-DOWNLOADID" + fileInfo.getDownloadid()+"----");
        if(StringUtils.isEmpty(fileInfo.getDownloadid())){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",fileInfo.getDownloadid());
            jsonObject.put("status","E");
            jsonObject.put("endDate",format.format(new Date(System.currentTimeMillis())));
            jsonObject.put("errorMessage",errorMessage);
            OkHttpClientManager.postAsyn(new HttpInfoBean(
                    "i/api/hotfixStatistics/statistical",
                    "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback() {
                @Override
                public void onError(Call request, Exception e) {

                }

                @Override
                public void onResponse(Object response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Probes the URL off the main thread before any data is transferred. URLs starting with
     * "https" go to runHttps, which repeats the same steps with an HttpsURLConnection.
     */
    private class DownloadThread extends Thread {

        private FileInfo fileInfo;

        public DownloadThread(FileInfo fileinfo) {
            fileInfo = fileinfo;
        }

        @Override
        public void run() {
            if (fileInfo.getUrl().startsWith("https")) {
                runHttps(fileInfo);
                return;
            }
            HttpURLConnection connection = null;
            RandomAccessFile randomAccessFile = null;
            try {
                URL url = new URL(fileInfo.getUrl());
                //打开连接
                connection = (HttpURLConnection) url.openConnection();
                //设置连接超时时间 单位：毫秒
                connection.setConnectTimeout(5000);
                // Connecting and each read give up after 5 seconds, ending in the IOException
                // branch.
                connection.setReadTimeout(5000);
                //请求类型 POST或GET
                connection.setRequestMethod("GET");
                int responseCode;
                int length = -1;
                // Length is read only on a 200 reply; any other code leaves -1. A reply without a
                // content length also yields -1, and both cases end in the fail path below.
                if ((responseCode = connection.getResponseCode()) == connection.HTTP_OK) {
                    length = connection.getContentLength();
                }
                // A name taken from a .zip URL wins; response headers are searched only otherwise.
                String fileName = getFileName(fileInfo.getUrl());
                if (fileName == null) {
                    fileName = getFileName(connection);
                }
                if (length <= 0 || fileName == null) {
                    sendFailDownloadMsg(fileInfo,"未读取到文件大小或文件名");
                    return;
                }
                File dir = new File(fileInfo.getPath());
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, fileName);
                // Mode "rwd" writes content changes synchronously. setLength pre-allocates the
                // full size before any data arrives, e.g. 1,048,576 bytes for a 1 MB package.
                randomAccessFile = new RandomAccessFile(file, "rwd");
                randomAccessFile.setLength(length);
                fileInfo.setFileName(fileName);
                fileInfo.setLength(length);

                // The filled FileInfo goes to mHandler as message 1, so the DAO update and
                // Download creation happen on the handler's thread.
                mHandler.obtainMessage(1, fileInfo).sendToTarget();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sendFailDownloadMsg(fileInfo,"下载路径错误"+e.toString());
                Log.e("ERROR","1");
            } catch (IOException e) {
                e.printStackTrace();
                sendFailDownloadMsg(fileInfo,"IO异常"+e.toString());
                Log.e("ERROR","2");
            } catch (Exception e) {
                e.printStackTrace();
                sendFailDownloadMsg(fileInfo, "未知异常"+e.toString());
                Log.e("ERROR","3");
            } finally {
                // Only the probe connection is closed here; the pre-sized file stays on disk for
                // the Download to fill.
                if (connection != null) {
                    connection.disconnect();
                }
                IOUtils.close(randomAccessFile);
            }
        }
    }

    /**
     * Same probe as DownloadThread.run, using the HttpsURLConnection overload of getFileName; it
     * runs on the probe thread that called it.
     */
    private void runHttps(FileInfo fileinfo) {
        HttpsURLConnection connection = null;
        RandomAccessFile randomAccessFile = null;
        try {
            URL url = new URL(fileinfo.getUrl());
            //打开连接
            connection = (HttpsURLConnection) url.openConnection();
            //设置连接超时时间 单位：毫秒
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            //请求类型 POST或GET
            connection.setRequestMethod("GET");
            int responseCode;
            int length = -1;
            if ((responseCode = connection.getResponseCode()) == connection.HTTP_OK) {
                length = connection.getContentLength();
            }
            String fileName = getFileName(fileinfo.getUrl());
            if (fileName == null) {
                fileName = getFileName(connection);
            }
            if (length <= 0 || fileName == null) {
                sendFailDownloadMsg(fileinfo,"未读取到文件大小或文件名");
                return;
            }
            File dir = new File(fileinfo.getPath());
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, fileName);
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.setLength(length);
            fileinfo.setFileName(fileName);
            fileinfo.setLength(length);
            mHandler.obtainMessage(1, fileinfo).sendToTarget();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            sendFailDownloadMsg(fileinfo,"下载路径错误"+e.toString());
            Log.e("ERROR","1");
        } catch (IOException e) {
            e.printStackTrace();
            sendFailDownloadMsg(fileinfo,"IO异常"+e.toString());
            Log.e("ERROR","2");
        } catch (Exception e) {
            e.printStackTrace();
            sendFailDownloadMsg(fileinfo, "未知异常"+e.toString());
            Log.e("ERROR","3");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            IOUtils.close(randomAccessFile);
        }
    }

    /**
     * The download id is read before the row is deleted because the fail record needs it. Deleting
     * the row means the next DOWNLOAD inserts a fresh one for this URL.
     */
    private void sendFailDownloadMsg(FileInfo fileInfo,String errorMessage) {
        String downloadid = downloadInfoDAO.getDownloadId(fileInfo.getId());
        downloadInfoDAO.delete(fileInfo.getUrl());
        fileInfo.setDownloadid(downloadid);
        postDownloadFail(fileInfo,errorMessage);
        sendBroadcast(new Intent(progressIntent).putExtra("PROGRESS", new String[]{fileInfo.getId(), "fail"}));
    }

    private String getFileName(String url) {
        if (url.endsWith(".zip")) {
            return url.substring(url.lastIndexOf("/") + 1);
        }
        return null;
    }

    /**
     * Cleans a raw filename= value. A quoted value yields the text up to the next quote ("a.zip";
     * x gives a.zip; an unclosed "a.zip gives a.zip). An unquoted value yields the trimmed text
     * before the first semicolon (a.zip; size=5 gives a.zip).
     */
    private String stripFileName(String value) {
        value = value.trim();
        if (value.startsWith("\"")) {
            int quoteEnd = value.indexOf('"', 1);
            return quoteEnd > 0 ? value.substring(1, quoteEnd) : value.substring(1);
        }
        int paramEnd = value.indexOf(';');
        return (paramEnd >= 0 ? value.substring(0, paramEnd) : value).trim();
    }

    /**
     * Uses the first header, in map order, whose values mention "filename" anywhere; the skipped
     * null key is the status line. Every value containing "filename=" is parsed and the last one
     * wins; e.g. attachment; filename="pkg.zip" gives pkg.zip. Returns null if there is no such
     * header or value.
     */
    private String getFileName(HttpURLConnection conn) {
        String filetype = "filename=";
        String filename = null;
        List<String> vlist = null;
        Map<String, List<String>> map = conn.getHeaderFields();
        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
            String ks = it.next();
            if (ks == null)
                continue;
            String vs = map.get(ks).toString();
            Log.e(TAG, ks + ":" + vs);
            int k = vs.indexOf("filename");
            if (k >= 0) {
                vlist = map.get(ks);
                break;
            }
        }
        if (vlist != null) {
            for (String s1 : vlist) {
                int i = s1.indexOf(filetype);
                if (i >= 0) {
                    String tmp = s1.substring(i + filetype.length());
                    filename = stripFileName(tmp);
                }
            }
        }
        return filename;
    }

    /**
     * Same header search as the HttpURLConnection overload, applied to an https connection.
     */
    private String getFileName(HttpsURLConnection conn) {
        String filetype = "filename=";
        String filename = null;
        List<String> vlist = null;
        Map<String, List<String>> map = conn.getHeaderFields();
        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
            String ks = it.next();
            if (ks == null)
                continue;
            String vs = map.get(ks).toString();
            Log.e(TAG, ks + ":" + vs);
            int k = vs.indexOf("filename");
            if (k >= 0) {
                vlist = map.get(ks);
                break;
            }
        }
        if (vlist != null) {
            for (String s1 : vlist) {
                int i = s1.indexOf(filetype);
                if (i >= 0) {
                    String tmp = s1.substring(i + filetype.length());
                    filename = stripFileName(tmp);
                }
            }
        }
        return filename;
    }
}
