package com.zennomex.hrms.utils;

import android.content.Context;

import java.io.File;

/**
 * Wipes the app's own data, as when the server orders the device erased.
 */
public class DataCleanManager {

    /**
     * Clears the preferences, then deletes every database, the files, caches and the
     * preference files.
     */
    public static void cleanApplicationData(Context context) {
        SharedPreferenceUtils.clearSharedPreference();
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
        cleanDirectory(context.getFilesDir());
        cleanDirectory(context.getCacheDir());
        cleanDirectory(context.getExternalCacheDir());
        cleanDirectory(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /**
     * Deletes what the directory holds, keeping the directory itself.
     */
    private static void cleanDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            Utils.deleteFile(child);
        }
    }
}
