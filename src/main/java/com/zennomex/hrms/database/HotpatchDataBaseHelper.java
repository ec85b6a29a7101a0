/*
 * Provides one shared SQLiteOpenHelper, created lazily with double-checked locking, for a version
 * 1 database holding a single hotpatch table.
 */
package com.zennomex.hrms.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennomex.hrms.utils.Utils;

public class HotpatchDataBaseHelper extends SQLiteOpenHelper {

    private static HotpatchDataBaseHelper instance;


    private HotpatchDataBaseHelper() {
        super(Utils.getContext(),"create table hotpatch(_id integer primary key autoincrement," +
                "name  text,version  text,code  text,localpath  text)"
                , null, 1);
    }

    public static HotpatchDataBaseHelper getInstance() {
        if (instance == null) {
            synchronized (HotpatchDataBaseHelper.class) {
                if (instance == null) instance = new HotpatchDataBaseHelper();
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Records name, version, code and local path as text columns beside an autoincrement _id.
        String sql = "create table hotpatch(_id integer primary key autoincrement," +
                "name  text,version  text,code  text,localpath  text)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Runs the same create statement as onCreate, with no drop first.
        String sql = "create table hotpatch(_id integer primary key autoincrement," +
                "name  text,version  text,code  text,localpath  text)";
        sqLiteDatabase.execSQL(sql);
    }





}
