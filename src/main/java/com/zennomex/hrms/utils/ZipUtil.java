/*
 * Extracts a zip archive into an output directory, recreating directory entries and streaming each
 * file entry in 1 KB chunks. Entries whose resolved path falls outside that directory are skipped.
 * Any IO failure propagates to the caller, and the archive stream is closed either way.
 */
package com.zennomex.hrms.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil
{
	public static void UnZipFolder(String zipFileString, String outPathString) throws Exception
	{
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
		try
		{
		ZipEntry zipEntry;

		String szName = "";
		// 解压目标目录的规范路径，用于阻止条目写到目录之外
		String canonicalOutPath = new File(outPathString).getCanonicalPath() + File.separator;

		while ((zipEntry = inZip.getNextEntry()) != null)
		{
			szName = zipEntry.getName();
			// Directory entry names end with a slash, which is dropped before the folder is
			// created.
			if (zipEntry.isDirectory())
			{
				//获取路径且末尾不带"/"分隔符
				szName = szName.substring(0, szName.length() - 1);
				File folder = new File(outPathString + File.separator + szName);
				// Canonical paths resolve .. segments and symbolic links, so an entry named like
				// ../x is skipped instead of created.
				if (!folder.getCanonicalPath().startsWith(canonicalOutPath))
				{
					continue;
				}
				folder.mkdirs();
			}
			else
			{
				// Parent folders are created as needed.
				File file = new File(outPathString + File.separator + szName);
				if (!file.getCanonicalPath().startsWith(canonicalOutPath))
				{
					continue;
				}
				file.getParentFile().mkdirs();
				if (!file.exists())
				{
					file.createNewFile();
				}
				// FileOutputStream truncates an existing file, so a later entry overwrites any
				// earlier file at the same path.
				FileOutputStream out = new FileOutputStream(file);
				try
				{
				int len;
				byte[] buffer = new byte[1024];
				// read returns -1 at the end of the current entry, not of the whole archive, so
				// each loop copies exactly one entry.
				while ((len = inZip.read(buffer)) != -1)
				{
					out.write(buffer, 0, len);
					out.flush();
				}
				}
				finally
				{
					out.close();
				}
			}
		}
		}
		finally
		{
			inZip.close();
		}
	}
}
