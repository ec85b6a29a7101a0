/*
 * Downloads an APK from the URL given to execute into the app's external files directory, showing
 * percentage progress in a dialog that cannot be cancelled, and then asks the system to open the
 * file for installation. onPreExecute builds the dialog and the target File. doInBackground
 * streams the response into that file and sets mDownloaded only after a 200 response has been
 * fully written. onProgressUpdate drives the bar and its label, and onPostExecute launches the
 * install intent only when mDownloaded is set. Fields are cleared at the end, so an instance runs
 * once.
 */
package com.zennomex.hrms.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.hrms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Description:用于下载补丁包
 */
public class HotPatchApkUtils extends AsyncTask<String, Integer, Void> {
    private Context context;
    private File mApkFile;
    private boolean mDownloaded;
    private ProgressDialog mProgressDialog;
    private ProgressBar mProgressBar;
    private TextView mTitle;

    public HotPatchApkUtils(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();
        View view = Utils.inflate(R.layout.layout_hotpatch_dialog);
        mProgressBar = (ProgressBar) view.findViewById(R.id.hotpatch_progressBar);
        mTitle = (TextView) view.findViewById(R.id.hotpatch_title);
        mProgressDialog.setContentView(view);
        // The target file name is fixed, so each download overwrites the previous one.
        mApkFile = new File(context.getExternalFilesDir("file").getPath(), "updata.apk");
    }

    @Override
    protected Void doInBackground(String... params) {
        String mDwonUrl = params[0];
        // A URL that StringUtils.isEmpty rejects skips the download, so onPostExecute only closes
        // the dialog.
        if(StringUtils.isEmpty(mDwonUrl)){
            return null;
        }
        URL url = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            url = new URL(mDwonUrl);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5 * 1000);
            connection.setDoInput(true);
            is = connection.getInputStream();
            // Progress is bytes written over the Content-Length; for example, 512 of 2048 bytes
            // gives 25.
            int maxFileSize = connection.getContentLength();
            fos = new FileOutputStream(mApkFile);
            // For any other status the file stays empty, because opening the stream truncated it,
            // and mDownloaded stays false.
            if (connection.getResponseCode() == 200) {
                int len = -1;
                byte buffer[] = new byte[1024];
                int totalSpace=0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    totalSpace=totalSpace+len;
                    float progress= (1.0f*totalSpace/maxFileSize)*100f;
                    publishProgress((int) progress);
                }
                fos.flush();
                mDownloaded = true;
            }
        }  catch (MalformedURLException e) {
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            IOUtils.close(fos);
            IOUtils.close(is);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mProgressBar.setProgress(values[0]);
        // The label shows the bar value as a share of the bar's max; with a max of 100 it equals
        // the published value.
        float progress=(1.0f*values[0]/mProgressBar.getMax())*100f;
        mTitle.setText((int)progress+"%");

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mProgressDialog.dismiss();
        if (mApkFile != null && mDownloaded) {
            Intent installApkIntent = new Intent("android.intent.action.VIEW");
            installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApkIntent.setDataAndType(Uri.parse("file://" + mApkFile.toString()), "application/vnd.android.package-archive");
            context.startActivity(installApkIntent);
        }
        mProgressDialog=null;
        mProgressBar=null;
        context=null;
    }
}
