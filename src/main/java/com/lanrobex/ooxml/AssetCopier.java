package com.lanrobex.ooxml;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 复制资源文件的工具。
 *
 */
public final class AssetCopier
{
  /**
   * 当清单中记录的版本号与上次保存的不同时，把资源文件复制到本地。
   *
   * @param activity          Activity
   * @param filename          文件名
   * @param versionMetaString 版本号对应的 meta-data 键
   */
  public static void copyAssetIfChanged(Activity activity, String filename, String versionMetaString)
      throws PackageManager.NameNotFoundException
  {

    // 先根据本地的信息看看是否需要复制文件
    PackageManager packageManager = activity.getPackageManager();
    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);

    // The meta-data key must be present. A missing key gives a null version, and the comparison
    // below then throws.
    String version = applicationInfo.metaData.getString(versionMetaString);
    SharedPreferences prefs = activity.getSharedPreferences("com.lanrobex.sdk", Context.MODE_PRIVATE);
    boolean equal = version.equalsIgnoreCase(prefs.getString(filename, ""));
    if (!equal)
    {
      SharedPreferences.Editor editor = prefs.edit();
      // The new version is saved before copying; a copy that fails with IOException clears it
      // again so the copy is retried on the next call.
      editor.putString(filename, version);
      editor.commit();
    }

    boolean shouldCopy = !equal;

    if (shouldCopy)
    {
      try
      {
        // 提取asset里的文件到本地
        File mPath = activity.getFilesDir();
        File filePath = new File(mPath, filename);
        if (filePath.exists())
        {
          filePath.delete();
        }

        // MODE_PRIVATE writes the copy into the app's own files directory, which is the same place
        // the delete above targets.
        try (FileOutputStream fos = activity.openFileOutput(filename, Context.MODE_PRIVATE);
             BufferedInputStream bis = new BufferedInputStream(activity.getAssets().open(filename)))
        {
          byte[] buf = new byte[8192];
          int len;
          while ((len = bis.read(buf)) != -1)
          {
            fos.write(buf, 0, len);
          }
        }
      }
      catch (IOException e)
      {
        // IOException is printed and the saved version cleared, and the method returns normally.
        prefs.edit().remove(filename).commit();
        e.printStackTrace();
      }
    }
  }
}
