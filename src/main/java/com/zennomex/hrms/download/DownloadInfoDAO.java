/*
 * Reads and writes rows of tb_download_info through DownloadInfoDB, one row per download. Each row
 * holds id, url, start, now offset, length, path, filename, status and a separate download id.
 * Every method is synchronized on the DAO and opens and closes its own database handle, so calls
 * on one instance run one at a time. insert writes status 1, and update or setAllPause can set it
 * to -1; Download uses these values for running and paused.
 */
package com.zennomex.hrms.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class DownloadInfoDAO {
	/**
	 * The helper that owns the schema. Each call gets a fresh handle from it and closes that
	 * handle.
	 */
	private DownloadInfoDB db;

	/**
	 * 构造函数
	 *
	 * @param context 上下文句柄
	 */
	public DownloadInfoDAO(Context context) {
		db = new DownloadInfoDB(context);
	}

	/**
	 * 插入
	 *
	 * @param info 文件信息
	 */
	public synchronized void insert(FileInfo info) {
		// Status is fixed at 1 on insert. Length, filename and downloadid stay unset until
		// setLengthAndName or setDownloadId fill them.
		String sql = "insert into tb_download_info (id,url,start,now,path,status) values(?,?,?,?,?,1)";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			database.execSQL(sql, new Object[]{
					String.valueOf(info.getId()),
					String.valueOf(info.getUrl()),
					String.valueOf(info.getStart()),
					String.valueOf(info.getNow()),
					String.valueOf(info.getPath())});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * 设置长度、名称
	 *
	 * @param id, length, name 文件标识, 文件长度, 文件名
	 */
	public synchronized void setLengthAndName(String id, int length, String name) {
		String sql = "update tb_download_info set length = ?, filename = ? where id = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			// Matches rows by id, not by URL, unlike update and delete.
			database.execSQL(sql, new Object[]{length, String.valueOf(name), String.valueOf(id)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * 删除
	 *
	 * @param url 文件url
	 */
	public synchronized void delete(String url) {
		String sql = "delete from tb_download_info where url = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			database.execSQL(sql, new Object[]{String.valueOf(url)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/*
	 * 更新文件进度和状态。
	 */
	public synchronized void update(String url, int now, int status) {
		// Changes every row with this URL. The now value is the byte count already written to the
		// file.
		String sql = "update tb_download_info set now = ?, status = ? where url = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			database.execSQL(sql, new Object[]{now, status, String.valueOf(url)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public synchronized void setDownloadId(String id, String downloadId) {
		String sql = "update tb_download_info set downloadid = ? where id = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			database.execSQL(sql, new Object[]{String.valueOf(downloadId), String.valueOf(id)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * Returns the downloadid of the first row with this id. Returns null if no row matches or the
	 * query fails.
	 */
	public synchronized String getDownloadId(String id) {
		String sql = "select downloadid from tb_download_info where id = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
			while (cursor.moveToNext()) {
				return cursor.getString(cursor.getColumnIndex("downloadid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}

		return null;
	}

	public synchronized void setAllPause() {
		// There is no where clause, so every stored download is marked -1 at once.
		String sql = "update tb_download_info set status = -1";
		SQLiteDatabase database = db.getWritableDatabase();
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * 获取全部
	 *
	 * @return 文件信息列表
	 */
	public synchronized List<FileInfo> getAll() {
		String sql = "select *from tb_download_info";
		return getFileList(sql, null);
	}

	public synchronized List<FileInfo> get(String url) {
		String sql = "select *from tb_download_info where url = ?";
		return getFileList(sql, new String[]{String.valueOf(url)});
	}
	
	/**
	 * Builds one FileInfo per row, copying every column. Returns an empty list rather than null
	 * when nothing matches or the query throws.
	 */
	private synchronized List<FileInfo> getFileList(String sql, String[] args) {
		SQLiteDatabase database = db.getWritableDatabase();
		List<FileInfo> list = new ArrayList<FileInfo>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				FileInfo info = new FileInfo();

				String id = cursor.getString(cursor.getColumnIndex("id"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				int length = cursor.getInt(cursor.getColumnIndex("length"));
				int start = cursor.getInt(cursor.getColumnIndex("start"));
				String downloadid = cursor.getString(cursor.getColumnIndex("downloadid"));
				int now = cursor.getInt(cursor.getColumnIndex("now"));
				String path = cursor.getString(cursor.getColumnIndex("path"));
				String filename = cursor.getString(cursor.getColumnIndex("filename"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));

				info.setId(id);
				info.setUrl(url);
				info.setDownloadid(downloadid);
				info.setLength(length);
				info.setStart(start);
				info.setNow(now);
				info.setPath(path);
				info.setFileName(filename);
				info.setStatus(status);

				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}

		return list;
	}

	/**
	 * True if any row has this URL. Download uses this to choose between insert and update before
	 * each run.
	 */
	public synchronized boolean isExist(String url) {
		String sql = "select *from tb_download_info where url = ?";
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, new String[]{String.valueOf(url)});
			if(cursor.moveToNext()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			database.close();
		}

		return false;
	}
}
