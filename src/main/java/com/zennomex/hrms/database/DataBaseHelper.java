/*
 * Opens the database holding the often-contact table at schema version 4, through one shared
 * helper created lazily with double-checked locking.
 */
package com.zennomex.hrms.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennomex.hrms.utils.Utils;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB = "platform_db";
    private static DataBaseHelper instance;


    private DataBaseHelper() {
        // Utils.getContext() must return a usable context by the first getInstance call.
        super(Utils.getContext(), DB, null, 4);
    }

    public static DataBaseHelper getInstance() {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null)
                    instance = new DataBaseHelper();
            }
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // accountNumber is UNIQUE, which lets ContactDataBaseUtils.replace overwrite by account,
        // and date defaults to the current local time, which getOftenContacts sorts by.
        String sql = String.format("create table %s (id integer primary key autoincrement, %s varchar(40), %s text UNIQUE,%s text, %s text, %s varchar(15),%s varchar(40),%s timestamp not null default (datetime('now','localtime')))",
                "tb_often_contact_v4", "targetId", "accountNumber", "targetName", "targetUrl", "targetTel", "userId", "date");
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Upgrading from an earlier version runs the same create statement as onCreate, with no
        // drop or migration of existing data.
        String sql = String.format("create table %s (id integer primary key autoincrement, %s varchar(40), %s text UNIQUE,%s text, %s text, %s varchar(15),%s varchar(40),%s timestamp not null default (datetime('now','localtime')))",
                "tb_often_contact_v4", "targetId", "accountNumber", "targetName", "targetUrl", "targetTel", "userId", "date");
        sqLiteDatabase.execSQL(sql);
    }
}
