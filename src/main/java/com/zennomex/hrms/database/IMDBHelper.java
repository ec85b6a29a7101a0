/*
 * Opens the local "im_db" database at schema version 1 through one process-wide helper. On first
 * creation it makes tb_im_user_info, keyed by targetId, with a name and URL for each target.
 */
package com.zennomex.hrms.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennomex.hrms.utils.Utils;

public class IMDBHelper extends SQLiteOpenHelper{
    private static volatile IMDBHelper instance;

    private static final String DB = "im_db";

    private IMDBHelper(){
        super(Utils.getContext(),DB, null, 1);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * helper, and the lock ensures only one is created.
     */
    public static IMDBHelper getInstance(){
        if(instance == null){
            synchronized (IMDBHelper.class){
                if(instance == null){
                    instance = new IMDBHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // targetId is the primary key, so inserting a second row for the same target fails.
        db.execSQL(String.format("create table %s ("
                        + "%s text primary key,"
                        + "%s text,"
                        + "%s text"
                        +")",
                "tb_im_user_info",
                "targetId",
                "targetName",
                "targetUrl"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
