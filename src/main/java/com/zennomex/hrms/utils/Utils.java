/*
 * Static helpers built on the application-wide Context, Handler and main thread id that
 * HrmsApplication holds: resource lookup, pixel unit conversion, main-thread dispatch, date
 * wording, and file, permission and device checks. The splash ad cache is the one multi-step flow.
 * saveAdsPicture reads the serialized list in the private file "ads" through loadLocalAds and
 * prunes expired entries, then fetches the current list on a background thread. It hands each
 * picture that needs downloading to writeFile through publishProgress and rewrites the list with
 * updateLocalAds. getValidAds later reads the same file to pick an ad.
 */
package com.zennomex.hrms.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.bean.AdsBean;
import com.zennomex.hrms.global.HrmsApplication;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return HrmsApplication.getContext();
    }

    /**
     * 获取颜色（getResourson()中的方法）
     */
    public static int getColor(int color) {
        return getContext().getResources().getColor(color);
    }

    /**
     * 获取Drawable（getResourson()中的方法）
     */
    public static Drawable getDrawable(int resourse) {
        return getContext().getResources().getDrawable(resourse);
    }

    /**
     * 获取字符串（getResourson()中的方法）
     */
    public static String getString(int resourse) {
        return getContext().getResources().getString(resourse);
    }

    /**
     * 加载XML文件成View对象（android中的方法）（试验）
     *
     * @param id 待加载的XML文件
     */
    public static View inflate(int id) {
        return LayoutInflater.from(getContext()).inflate(id, null);
    }

    public static View inflate(int resource, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(getContext()).inflate(resource, root, attachToRoot);
    }

    /**
     * 获取Drawable（getResourson()中的方法）
     */
    public static Drawable getDrawables(int resourse) {
        return getContext().getResources().getDrawable(resourse);
    }

    /**
     * 判断是否运行在主线程中
     */
    public static boolean isRunUiThread() {
        // Compares the caller's kernel thread id (Process.myTid) with the main thread id that
        // HrmsApplication holds, so the answer is only as correct as that stored value.
        return android.os.Process.myTid() == getMainThreadId();
    }

    /**
     * 在主线程中执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs synchronously and is done before this call returns;
        // from any other thread it is posted to the shared Handler and runs later, after this
        // method has returned.
        if (isRunUiThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    /**
     * 获取全局的 Handler
     */
    public static Handler getHandler() {
        return HrmsApplication.getmHandler();
    }

    /**
     * 获取主线程 ID
     */
    public static int getMainThreadId() {
        return HrmsApplication.getMainThreadID();
    }

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The four-digit year is formatted in the default time zone and parsed back to an int.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy");
        return Integer.parseInt(fm.format(date));
    }

    /**
     * px转dp
     */
    public static int px2dp(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole number instead of truncating:
        // at density 2.0, 25 px gives 12.5 + 0.5 = 13 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Same rounding: at density 1.5, 10 dp gives 15 + 0.5 = 15.5, which the cast truncates to
        // 15 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(int sp) {
        // scaledDensity is used instead of density, so the result follows the user's font-size
        // setting as well as the screen density.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;

        return (int) (sp * density + 0.5f);
    }

    /**
     * px转sp
     */
    public static int px2sp(int px) {
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取窗口的宽度
     */
    public static int getWindowWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point out = new Point();
        // getSize fills the point with the default display size in pixels, so x is the width here
        // and y the height in getWindowHeight.
        windowManager.getDefaultDisplay().getSize(out);
        return out.x;
    }

    /**
     * 获取窗口的高度
     */
    public static int getWindowHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point out = new Point();
        windowManager.getDefaultDisplay().getSize(out);
        return out.y;
    }

    /**
     * 带文本参数的Toast
     */
    public static void showToast(String context) {
        // The parameter holds the message text, not a Context; the toast always uses the
        // application context.
        Toast.makeText(getContext(), context, Toast.LENGTH_SHORT).show();
    }


    /**
     * 判断当前程序在前台或后台
     * 需要权限
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); // 获取应用程序管理器
        // Only the single most recent task is requested. If its top activity belongs to another
        // package the app counts as in the background, and an empty list counts as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测手机是否被root
     *
     * @return boolean 是否是root
     */
    public static boolean isRoot() {
        boolean bool = false;

        try {
            // Root is reported when a su binary exists at either of the two fixed system paths; an
            // exception while checking leaves the result false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
            } else {
                bool = true;
            }
        } catch (Exception e) {

        }
        return bool;

    }

    /**
     * 检测是否为手机号
     *
     * @param number 手机号
     * @return boolean 是否是手机号
     */
    public static boolean isMobile(String number) {
        // Only delegates to isNumeric, so any non-empty all-digit string of any length counts,
        // such as 123, while a leading + or any space fails.
        return isNumeric(number);
    }

    /**
     * 检测是否为数字
     *
     * @param string 待检测的数字字符串
     * @return boolean 是否是数字
     */
    public static boolean isNumeric(String string) {
        // matches() requires the whole string to be digits, so an empty string returns false; the
        // pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(string);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 检测文件是否存在
     *
     * @param file 待检测的文件路径
     * @return boolean 文件是否存在
     */
    public static boolean isFileExist(String file) {
        boolean isExist = false;
        try {
            // True only when the path exists, whether file or directory; an exception while
            // checking returns false.
            File file1 = new File(file);
            isExist = file1.exists();
        } catch (Exception e) {
            return false;
        }
        if (!isExist) {
            return false;
        }
        return true;
    }

    /**
     * 删除文件
     *
     * @param file 待删除的文件
     * @return boolean 文件删除的结果
     */
    public static boolean deleteFile(File file) {
        // Deletes depth-first so each directory is empty before its own delete; the first failing
        // child stops the walk and returns false, leaving the rest of the tree in place.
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

    /**
     * 获取时间的描述文字
     */
    public static String getTimeDescribe(long timeInMillis) {
        // Both calendars use the default time zone and locale, so the week comparison in the
        // private overload follows the locale's first day of week.
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        return getTimeDescribe(now, c);
    }

    public static String getTimeRecentDescribe(String time, String fromFormat) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();

        // If parsing fails the error is only printed and c keeps the current time, so the result
        // is the current HH:mm rather than an error.
        SimpleDateFormat s = new SimpleDateFormat(fromFormat);
        try {
            Date date = s.parse(time);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getTimeDescribe(now, c);
    }

    private static String getTimeDescribe(Calendar now, Calendar c) {

        // The short forms are used only when both times share the same year and WEEK_OF_YEAR.
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.WEEK_OF_YEAR) == c.get(Calendar.WEEK_OF_YEAR)) {

            // 同一周可以显示星期
            int weekDay = now.get(Calendar.DAY_OF_WEEK);
            int weekDayC = c.get(Calendar.DAY_OF_WEEK);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String timeShow = format.format(c.getTime());
            // Uses the DAY_OF_WEEK difference (Sunday = 1 through Saturday = 7): with now on
            // Wednesday (4) and c on Monday (2) the difference is 2, so the long Chinese weekday
            // name plus HH:mm is returned; a difference of 1 gives 昨天 plus the time, and 0 gives
            // the time alone.
            if (weekDay == weekDayC) {
                // 当天的只显示时间
                return timeShow;
            } else if (weekDay - weekDayC == 1) {
                // 昨天的显示“昨天 ”
                return "昨天 " + timeShow;
            } else if (weekDay - weekDayC > 1) {
                // 比昨天早的显示星期
                String display = c.getDisplayName(Calendar.DAY_OF_WEEK,
                        Calendar.LONG, Locale.CHINESE);
                return display + " " + timeShow;
            }
        }
        // 不同周的显示实际时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Reached for a different week or year, and also when c falls later in the current week
        // than now, since the branches above only handle a non-negative day difference.
        return format.format(c.getTime());
    }

    public static String getDate(String time, String fromFormat) {
        // The time string is parsed with fromFormat and reformatted to month and day only; on a
        // parse failure the method returns an empty string.
        SimpleDateFormat s = new SimpleDateFormat(fromFormat);
        String format;
        try {
            Date date = s.parse(time);
            format = new SimpleDateFormat("MM月dd日").format(date);
            return format;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件大小，例如：7.34KB
     *
     * @param size 文件大小
     */
    public static float getSizeFromKB(String size) {
        // Upper-casing first lets kb and Kb match too: 7.34kb becomes 7.34KB, the last two
        // characters are cut, and 7.34 is parsed. Any other unit, or the bare string KB, returns
        // 0, while a non-numeric prefix such as abcKB throws NumberFormatException.
        size = size.toUpperCase();
        if (size.endsWith("KB")
                && size.length() >= 3) {
            return Float.parseFloat(size.substring(0, size.length() - 2));
        }
        return 0;
    }

    public static String getUserId() {
        return SharedPreferenceUtils.getSavedUserAcount();
    }

    /**
     * 判断当前设备是否支持指纹识别功能
     */
    public static boolean isFingerprintEnable(Context con) {
        // The fingerprint API exists only from API 23. Below that, without the USE_FINGERPRINT
        // permission, or on any exception, the answer is false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            try {
                FingerprintManager manager =
                        (FingerprintManager) con.getSystemService(Context.FINGERPRINT_SERVICE);
                if (ActivityCompat.checkSelfPermission(con, Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                boolean hardwareDetected = manager.isHardwareDetected();
                boolean hasEnrolledFingerprints = manager.hasEnrolledFingerprints();
                Log.e("FINGER-PRINT", hardwareDetected + "-" + hasEnrolledFingerprints);
                // Both a sensor and at least one enrolled fingerprint are required, so a device
                // with hardware but no enrolled finger returns false.
                return hardwareDetected && hasEnrolledFingerprints;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and keeps only the first line of its output; the
            // result is null on IOException or when the command prints nothing.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Utils", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("Utils", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public static Uri getImageContentUri(Context context, String imagePath) {
        // Looks up the MediaStore row whose DATA column equals the given path, asking only for the
        // _ID column.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // The URI is built as the external images base path followed by the found row id.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // When no row is found the cursor is closed. An existing file is then registered with
            // MediaStore by inserting its path, and the new row's URI is returned; a path with no
            // file returns null.
            IOUtils.close(cursor);
            if (isFileExist(imagePath)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 所有权限是否已授权
     *
     * @return 是否同意授权
     */
    public static boolean isAllPermissionGranted(int[] grantResults) {
        // An empty results array returns true, since no entry fails the check.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 从网络上下载图片并保存到本地
     * 如果服务器上有图片更新，即本地上次获取的图片不为最新
     */
    public static void saveAdsPicture() {
        // GET request for the splash list, sent with the saved token; the path is relative and the
        // showType value is fixed.
        final HttpInfoBean infoBean = new HttpInfoBean(
                String.format(Locale.getDefault(), "i/api/getBannerOrSplash?showType=%s", "splash"),
                "GET", SharedPreferenceUtils.getToken(), "");

        new AsyncTask<HttpInfoBean, AdsBean, Void>() {

            @Override
            protected Void doInBackground(HttpInfoBean... params) {
                // loadLocalAds returns an empty list rather than null when the cache is missing or
                // unreadable.
                ArrayList<AdsBean> localAds = loadLocalAds();
                if (localAds != null) {
                    for (Iterator<AdsBean> iterator = localAds.iterator(); iterator.hasNext(); ) {
                        AdsBean next = iterator.next();
                        // Expired entries lose both their image file, which Context.deleteFile
                        // removes from the app's files directory, and their place in the in-memory
                        // list. The trimmed list is only used for matching below and is not
                        // written back on its own.
                        if (next.isExpired() && next.getFileName() != null) {
                            //会删除本地过时广告图片
                            getContext().deleteFile(next.getFileName());
                            Log.d(TAG, "doInBackground: deleted file = " + next.getFileName());
                            iterator.remove();
                        }
                    }
                }
                // The blocking call is done in doInBackground, off the main thread. A null
                // response ends the task without rewriting the cache list, though expired image
                // files are already gone.
                String result = OkHttpClientManager.getSync(params[0]);
                Log.d(TAG, "doInBackground: Response=" + result);
                if (result == null) return null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects an object with a boolean success and an array rows. A missing key
                    // throws JSONException, which is printed and leaves the cache list as it was.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");

                        // Gson maps each row to an AdsBean; the TypeToken keeps the ArrayList
                        // element type that erasure would otherwise lose.
                        ArrayList<AdsBean> latestAds = new Gson().fromJson(
                                jsonArray.toString(),
                                new TypeToken<ArrayList<AdsBean>>() {
                                }.getType());

                        // An empty or null server list leaves the cached list file untouched
                        // rather than clearing it.
                        if (latestAds != null && latestAds.size() > 0) {
                            // Collects the non-expired server ads. Once the loop ends this list
                            // replaces the whole cached list, so local entries the server no
                            // longer returns drop out of it, though their files are not deleted
                            // here. The list is written at once, while the downloads started
                            // through publishProgress finish later.
                            ArrayList<AdsBean> ads = new ArrayList<>();
                            for (AdsBean latestAd : latestAds) {
                                if (latestAd == null) continue;
                                //跳过过期图片
                                if (latestAd.isExpired()) {
                                    continue;
                                }
                                if (localAds != null) {
                                    //如果本地已存在
                                    int i = localAds.indexOf(latestAd);
                                    if (i != -1) {
                                        AdsBean localAd = localAds.get(i);
                                        // The cached image sits in the app's private files
                                        // directory under the local entry's file name, the same
                                        // directory writeFile writes to.
                                        File file = new File(getContext().getFilesDir() + File.separator + localAd.getFileName());
                                        if (latestAd.getPicUrl() != null && !latestAd.getPicUrl().equals(localAd.getPicUrl())) {
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            // publishProgress hands the ad to onProgressUpdate,
                                            // which AsyncTask runs on the main thread, where
                                            // writeFile starts the Glide download.
                                            publishProgress(latestAd);
                                        } else if (!file.exists()) {
                                            publishProgress(latestAd);
                                            Log.d(TAG, "doInBackground: 文件不存在,重写");
                                        }
                                        ads.add(latestAd);
                                        continue;
                                    }
                                }
                                // Ads not yet in the local cache are always kept and downloaded.
                                ads.add(latestAd);
                                publishProgress(latestAd);
                            }
                            //更新本地缓存
                            updateLocalAds(ads);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(AdsBean... values) {
                super.onProgressUpdate(values);
                // Only the first value is used, matching the single ad passed to each
                // publishProgress call.
                writeFile(values[0]);
            }
        }.execute(infoBean);
    }

    private static void writeFile(final AdsBean ads) {
        // Glide decodes the picture as a Bitmap and re-encodes it to bytes. The callback receives
        // them asynchronously, so the file appears some time after this method returns.
        Glide.with(getContext())
                .load(ads.getPicUrl())
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        FileOutputStream fos = null;
                        try {
                            if (ads.getFileName() != null) {
                                // MODE_PRIVATE overwrites any existing file of that name in the
                                // app's files directory; an ad with no file name is skipped and
                                // nothing is written.
                                fos = getContext().openFileOutput(ads.getFileName(), Context.MODE_PRIVATE);
                                Log.d(TAG, "onResourceReady: openFileOutput=" + ads.getFileName());
                                //创建新数据
                                fos.write(resource);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public static AdsBean getValidAds() {
        // Returns the first cached ad, in cache order, whose isValid() holds. It returns null when
        // none does or when the cache is unreadable, because loadLocalAds then yields an empty
        // list.
        for (AdsBean ad : loadLocalAds()) {
            if (ad.isValid()) {
                return ad;
            }
        }
        return null;
    }

    /**
     * 存储本地广告的缓存
     */
    private static boolean updateLocalAds(List<AdsBean> ads) {
        FileOutputStream fos = null;
        boolean saveFinished = true;
        ObjectOutputStream ous = null;
        try {
            // Replaces the whole file named ads with the serialized list. If the list or an
            // AdsBean cannot be serialized, writeObject throws NotSerializableException, an
            // IOException, and false is returned.
            fos = getContext().openFileOutput("ads", Context.MODE_PRIVATE);
            ous = new ObjectOutputStream(fos);
            ous.writeObject(ads);
            ous.close();
        } catch (IOException e) {
            saveFinished = false;
            IOUtils.close(fos);
        }
        return saveFinished;
    }

    /**
     * 读取本地广告的缓存
     */
    private static ArrayList<AdsBean> loadLocalAds() {
        ArrayList<AdsBean> localAds;
        FileInputStream fis = null;
        try {
            // Reads back the list written by updateLocalAds; the unchecked cast assumes that only
            // that method writes this file.
            fis = getContext().openFileInput("ads");
            ObjectInputStream ois = new ObjectInputStream(fis);
            localAds = (ArrayList<AdsBean>) ois.readObject();
            ois.close();
        } catch (IOException | ClassNotFoundException e) {
            IOUtils.close(fis);
            // A missing file, as before the first save, or an unreadable one gives an empty list,
            // never null.
            localAds = new ArrayList<>();
        }
        return localAds;
    }


    /**
     * 始终返回 0
     */
	@SuppressLint(value = "HardwareIds")
    public static int getProvidersName() {
        return 0;
    }

}
