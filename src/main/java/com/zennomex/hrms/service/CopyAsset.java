package com.zennomex.hrms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zennomex.hrms.utils.IOUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyAsset extends Service {

    public CopyAsset() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


        // mkdir is a guard in case the files directory is missing, so the temp file can be created
        // inside it.
        File file = new File(getFilesDir().getPath());
        if (!file.exists()) {
            file.mkdir();
        }
        copyAsset("www.zip", file.getPath());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void copyAsset(final String oldpath, final String newPath) {
        // Reading assets and unzipping are blocking I/O. They run on their own thread because
        // onStart is called on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String fileNames[] = Utils.getContext().getAssets().list(oldpath);
                    if (fileNames.length <= 0) {//如果是文件

                        InputStream is = Utils.getContext().getAssets().open(oldpath);

                        // Whatever the asset is named, it is written as temp.zip inside newPath,
                        // and its contents are extracted into that same directory.
                        File tempFile = new File(newPath, "temp.zip");
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(tempFile);
                            byte[] buffer = new byte[1024];
                            int byteCount = 0;
                            while ((byteCount = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, byteCount);
                            }
                            fos.flush();
                        } finally {
                            IOUtils.close(is);
                            IOUtils.close(fos);
                        }
                        ZipUtil.UnZipFolder(tempFile.getPath(), tempFile.getParentFile().getPath());
                        // The archive is removed after extraction, leaving only the unpacked
                        // contents.
                        Utils.deleteFile(tempFile);

                    } else {//如果是目录
                        File fileF = new File(newPath);
                        fileF.mkdir();
                        for (String fileName : fileNames) {
                            // Each child starts a separate thread, so children copy in parallel
                            // and this thread does not wait for them.
                            copyAsset(oldpath + "/" + fileName, newPath + "/" + fileName);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }
}
