/*
 * Keeps a local record of hot-patch entries in the "hotpatch" table, with a name, version and
 * local path for each code, reached through HotpatchDataBaseHelper's shared instance. Every method
 * opens a database handle, runs one statement and closes the handle in finally, so no connection
 * outlives a call. update works as an upsert: it rewrites version and path for a code and falls
 * back to insert when no row matched. queryAll hands the whole table to a callback as a map keyed
 * by code.
 */
package com.zennomex.hrms.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.utils.IOUtils;
import com.zennomex.hrms.utils.LogUtils;

import java.util.HashMap;

public class HotpatchDataBaseUtils {
	public static void insert(ApplicationBean appmenuBo){
		LogUtils.error("插入数据"+appmenuBo.toString());
		// This only logs the text of a table definition. Nothing is executed here; the table
		// itself comes from the helper.
		LogUtils.error("create table hotpatch(_id integer primary key autoincrement," + "name"
				+ "  text," + "version"
				+ "  text," + "code"
				+ "  text,"+"localpath"+"  text)");
		SQLiteDatabase sql = HotpatchDataBaseHelper.getInstance().getWritableDatabase();
		try {
			ContentValues values  = new ContentValues();
			// The bean's menu id is stored in the code column, which every lookup, update and
			// delete below matches on.
			values.put("code", appmenuBo.getMenuId());
			values.put("version", appmenuBo.getMenuVersion());
			values.put("name", appmenuBo.getMenuName());
			values.put("localpath", appmenuBo.getMenuLocalPath());
			sql.insert("hotpatch",null,values);
		} catch (Exception e) {
			e.printStackTrace();
		}  finally{
			sql.close();
		}
	}
	/**
	 * Returns the version string of the first row whose code equals the bean's menu id. Returns
	 * null when no row matches or the query throws.
	 */
	public static String query(ApplicationBean appmenuBo){
		String result=null;
		SQLiteDatabase sql = HotpatchDataBaseHelper.getInstance().getWritableDatabase();
		Cursor cursor = null;
		try {
			 cursor = sql.query("hotpatch",null,"code=?",new String[]{appmenuBo.getMenuId()},null,null,null);
			 while(cursor.moveToNext()){
				 result=cursor.getString(cursor.getColumnIndex("version"));
				 return result;
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}  finally{
			IOUtils.close(cursor);
			sql.close();
		}
		return null;
	}
	/**
	 * 查询所有数据库文件
	 */
	public static void queryAll(IqueryallCallBack iqueryallCallBack){
		SQLiteDatabase sql = HotpatchDataBaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = sql.query("hotpatch",null,null,null,null,null,null);
			// Rows are keyed by code. When several rows share a code, the first one the cursor
			// returns is kept and later ones are ignored.
			HashMap<String, ApplicationBean> hashMap = new HashMap<String, ApplicationBean>();
			while(cursor.moveToNext()){
				String id=cursor.getString(cursor.getColumnIndex("code"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				String version=cursor.getString(cursor.getColumnIndex("version"));
				String localpath=cursor.getString(cursor.getColumnIndex("localpath"));
				ApplicationBean applicationBean=new ApplicationBean();
				applicationBean.setMenuId(id);
				applicationBean.setMenuName(name);
				applicationBean.setMenuVersion(version);
				applicationBean.setMenuLocalPath(localpath);
				LogUtils.error("本地id:"+id);
				LogUtils.error("本地version："+version);
				if(!hashMap.containsKey(id)){
					hashMap.put(id,applicationBean);
				}
			}
			// The callback runs only after the whole cursor has been read. If anything throws
			// before this point, it is never called.
			iqueryallCallBack.success(hashMap);
		} catch (Exception e) {
			e.printStackTrace();
		}  finally{
			IOUtils.close(cursor);
			sql.close();
		}
	}

	/**
	 * Upsert by code: sets version and localpath on matching rows, and when the returned row count
	 * is zero or less, inserts a new row instead. That inserted row takes its local path from the
	 * bean, not from the localpath argument.
	 */
	public static synchronized void update(ApplicationBean info,String localpath){
		LogUtils.error("这是code:"+info.getMenuId());
		SQLiteDatabase sql = HotpatchDataBaseHelper.getInstance().getReadableDatabase();
		try {
			ContentValues value = new ContentValues();
			value.put("version", info.getMenuVersion());
			value.put("localpath",localpath);
			int row=sql.update("hotpatch", value, "code=?", new String[] {info.getMenuId()});
			LogUtils.error("更新行数："+row);
			if(row<=0){
				HotpatchDataBaseUtils.insert(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  finally{
			sql.close();
		}
	}
	/**
	 * 删除
	 */
	public static synchronized void delete(ApplicationBean info){
		// Removes every row whose code matches the bean's menu id, however many there are.
		String sql = String.format("delete from %s where %s = ?",
				"hotpatch",
				"code");
		SQLiteDatabase db = HotpatchDataBaseHelper.getInstance().getReadableDatabase();
		try {
			db.execSQL(sql, new Object[]{String.valueOf(info.getMenuId())});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	//判断是否有当前代码
	public static synchronized boolean isMenuExist(ApplicationBean info) {
		// True as soon as one row with the bean's code exists. False when none match or the query
		// fails.
		String sql = String.format("select *from %s where %s = ?",
				"hotpatch",
				"code");
		SQLiteDatabase db = HotpatchDataBaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(info.getMenuId())});
			if(cursor.moveToNext()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.close(cursor);
			db.close();
		}
		return false;
	}



	// 回调
	public interface IqueryallCallBack{
		/**
		 * Receives the code-keyed map built by queryAll. The map is empty when the table has no
		 * rows.
		 */
		void success(HashMap<String, ApplicationBean> response);
	}
}
