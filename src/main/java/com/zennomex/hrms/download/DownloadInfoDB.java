/*
 * Defines the SQLite database that keeps one row per download in tb_download_info, with its
 * server-side download id, URL, folder, file name, length and the integer columns start, now and
 * status.
 */
package com.zennomex.hrms.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadInfoDB extends SQLiteOpenHelper {

    public DownloadInfoDB(Context context) {
        super(context,"download_info_db",null,2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("drop table if exists tb_download_info");
        db.execSQL("create table tb_download_info (id text primary key,downloadid text,url text,path text,filename text,length integer,start integer,now integer,status integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade to version 2 drops and recreates the table, so every stored download row is
        // lost on a schema change.
        db.execSQL("drop table if exists tb_download_info");
        db.execSQL("create table tb_download_info (id text primary key,downloadid text,url text,path text,filename text,length integer,start integer,now integer,status integer)");
    }
}
