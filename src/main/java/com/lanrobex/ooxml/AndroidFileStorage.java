/*
 * Provides, through an Android Context, the directories and the stored version number that the
 * storage-provider interface asks for. The temp directory comes from the first of three that
 * works: the external app cache, a cache path built by hand on mounted external storage, then the
 * internal cache. The version number is read from version.ini inside the private internal
 * directory and kept in a field until it is written again.
 */
package com.lanrobex.ooxml;

import com.lanrobex.internal.ApiLevel;
import android.content.Context;
import android.os.Environment;

import com.lanrobex.office.FileStorageProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public final class AndroidFileStorage implements FileStorageProvider {
    
    private Context context;
    /**
     * Null until the version file is first read or written. Once it is set, the getter returns it
     * without touching the file.
     */
    private Integer cachedVersion;       
    
    public AndroidFileStorage(Context context) {
        this.context = context;
        cachedVersion = null;
    }
    
    @Override
    public File getTempFileDir() {
        Context ctx = context;
        // getExternalCacheDir only exists from API level 8, so older devices go straight to the
        // path built by hand below.
        if(ApiLevel.isAtLeast(8)) {
            File file = ctx.getExternalCacheDir();
            if (file != null && file.exists()) {        
                return file;
            }
        }
        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = Environment.getExternalStorageDirectory();
        }
        if (storageDir != null) {
            File cacheDir = new File(storageDir, "Android/data/" + ctx.getPackageName() + "/cache");
            // mkdirs returns false when the directory already exists, so isDirectory covers that
            // case.
            if (cacheDir.mkdirs() || cacheDir.isDirectory()) {
                return cacheDir;
            }
        }
        File cacheDir = ctx.getCacheDir();
        return Preconditions.checkNotNull(cacheDir);
    }
    
    @Override
    public File getInternalFileDir() {
        File baseDir = context.getDir("OliveOffice", Context.MODE_PRIVATE);
        File destDir = new File(baseDir, context.getApplicationInfo().packageName);
        // The result of mkdirs is not checked, so the directory is returned whether or not it
        // could be created.
        if (!destDir.exists()) {
                destDir.mkdirs();
        }
        return destDir;
    }
    
    @Override
    public int getInternalFileVersionCode() {
        if (cachedVersion == null) {
            File versionFile = new File(getInternalFileDir(), "version.ini");
            if (versionFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(versionFile));
                    try {
                        // Only the first line is parsed. An empty file or non-numeric text throws,
                        // and the catch below records 0.
                        cachedVersion = Integer.parseInt(reader.readLine());
                    } finally {
                        reader.close();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    cachedVersion = 0;
                }
            } else {
                cachedVersion = 0;
            }
        }
        return cachedVersion;
    }
    
    @Override
    public void setInternalFileVersionCode(int version) {
        // Cleared first so that, if the write fails, the next read goes back to the file and not
        // to the old value.
        cachedVersion = null;
        File versionFile = new File(getInternalFileDir(), "version.ini");
        FileOutputStream os;
        try {
            os = new FileOutputStream(versionFile);
            os.write(String.valueOf(version).getBytes());
            os.flush();
            os.close();
            cachedVersion = version;
        } catch (IOException e) {
            throw new RuntimeException("IOException", e);
        }
    }
}
