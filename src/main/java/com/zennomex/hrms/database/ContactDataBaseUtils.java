/*
 * Reads and writes contact records kept in two SQLite stores: the often-contact table behind
 * DataBaseHelper, tagged with the saved user account, and the IM user-info table behind
 * IMDBHelper, looked up by targetId. Each method fetches its helper's database, runs one statement
 * or query, and closes the database in finally, so no connection is held between calls. Errors are
 * printed and swallowed: writes do nothing and reads return an empty list, null or false.
 * getUserInfoById ties the two stores together by checking the often-contact table before the IM
 * table.
 */
package com.zennomex.hrms.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;

import java.util.ArrayList;

public class ContactDataBaseUtils {


    //保存或更新
    public static void replace(TopContactBean bean) {
        // replace is SQLite INSERT OR REPLACE; accountNumber is UNIQUE in the table schema, so
        // saving an account already present deletes its old row and inserts a new one. The date
        // column is not set here, so it takes its default, the current local time, which moves the
        // contact to the top of getOftenContacts.
        SQLiteDatabase db = DataBaseHelper.getInstance().getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("targetId", bean.getTargetId());
            contentValues.put("accountNumber", bean.getAccountNumber());
            contentValues.put("targetName", bean.getTargetName());
            contentValues.put("targetTel", bean.getTargetTel());
            contentValues.put("targetUrl", bean.getTargetUrl());
            // Rows carry the saved account so getOftenContacts can return only that account's
            // entries.
            contentValues.put("userId", SharedPreferenceUtils.getSavedUserAcount());
            db.replace("tb_often_contact_v4", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }

    //取常用联系人
    public static ArrayList<TopContactBean> getOftenContacts() {
        ArrayList<TopContactBean> datas = new ArrayList<>();
        SQLiteDatabase db = DataBaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        try {
            // Newest first by the date column, at most 15 rows, limited to rows tagged with the
            // saved account.
            String sql = String.format("select * from %s where %s = ? order by %s DESC limit 15", "tb_often_contact_v4", "userId", "date");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(SharedPreferenceUtils.getSavedUserAcount())});
            // If a read fails partway, the rows collected so far are still returned.
            while (cursor.moveToNext()) {
                TopContactBean topContactBean = new TopContactBean();
                String targetId = cursor.getString(cursor.getColumnIndex("targetId"));
                String accountNumber = cursor.getString(cursor.getColumnIndex("accountNumber"));
                String targetName = cursor.getString(cursor.getColumnIndex("targetName"));
                String targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
                String targetTel = cursor.getString(cursor.getColumnIndex("targetTel"));
                topContactBean.setTargetId(targetId);
                topContactBean.setTargetName(targetName);
                topContactBean.setAccountNumber(accountNumber);
                topContactBean.setTargetUrl(targetUrl);
                topContactBean.setTargetTel(targetTel);
                datas.add(topContactBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }

        return datas;
    }


    //删除最近联系人
    public static void deleteOftenContact(String targetId) {
        // The value passed is matched against the accountNumber column, which is UNIQUE, so at
        // most one row is removed.
        String sql = String.format("delete from %s where %s = ?", "tb_often_contact_v4", "accountNumber");
        SQLiteDatabase db = DataBaseHelper.getInstance().getWritableDatabase();
        try {
            db.execSQL(sql, new Object[]{String.valueOf(targetId)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }


    public static void replace(String targetId, String targetName, String targetUrl) {

        // An id already stored is left as it is unless a non-empty url comes with it, so a call
        // without an avatar never replaces a known entry; an unknown id is written even with an
        // empty url. isExistInIM opens and closes the database before this branch opens it again.
        if (isExistInIM(targetId) && StringUtils.isEmpty(targetUrl)){
            return;
        }else {
            SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("targetId", targetId);
                contentValues.put("targetName", targetName);
                contentValues.put("targetUrl", targetUrl);
                db.replace("tb_im_user_info", null, contentValues);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) db.close();
            }
        }

    }


    public static boolean isExistInIM(String targetId) {
        SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();
        Cursor cursor = null;
        String sql = "select *from tb_im_user_info where targetId = ?";
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(targetId)});
            // True as soon as one matching row exists; a failed query yields false.
            if (cursor != null && cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }

        return false;
    }

    public static ArrayList<ConversationInfo> getTargetNames(ArrayList<String> targetIds) {
        ArrayList<ConversationInfo> datas = new ArrayList<>();
        StringBuilder sb = new StringBuilder("");
        // Each id becomes a quoted literal followed by a comma, and the final comma is cut off
        // below; for ids a and b'c the list is 'a','b''c'.
        for (String i : targetIds) {
            sb.append("'");
            // quotes are doubled so the id stays a single SQL literal
            sb.append(String.valueOf(i).replace("'", "''"));
            sb.append("'");
            sb.append(",");
        }


        // An empty targetIds list leaves sb empty, so substring(0, -1) throws
        // StringIndexOutOfBoundsException here, outside the try block.
        String sql = String.format("select *from tb_im_user_info where targetId in (%s)", sb.substring(0, sb.length() - 1));
        SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();
        Cursor cursor = null;
        try {
            // Results come in table order, not input order, and ids with no stored row are simply
            // absent.
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                ConversationInfo conversationInfo = new ConversationInfo();
                String targetId = cursor.getString(cursor.getColumnIndex("targetId"));
                String targetName = cursor.getString(cursor.getColumnIndex("targetName"));
                String targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
                conversationInfo.setTargetUrl(targetUrl);
                conversationInfo.setTargetName(targetName);
                conversationInfo.setTargetId(targetId);
                datas.add(conversationInfo);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }

        return datas;
    }


    public static ConversationInfo getUserInfoById(String targetId) {
        // The often-contact table wins; the IM table is consulted only when that lookup returns
        // null.
        ConversationInfo conversationInfo = getUserInfoByIdFromOften(targetId);
        if (conversationInfo == null) {
            conversationInfo = getUserInfoByIdFromIM(targetId);
        }
        return conversationInfo;
    }

    public static ConversationInfo getUserInfoByIdFromIM(String targetId) {

        String sql = "select *from tb_im_user_info where targetId = ?";
        SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();
        Cursor cursor = null;
        ConversationInfo conversationInfo = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(targetId)});

            // Only the first matching row is read; null means no row or a failed query.
            if (cursor.moveToNext()) {
                conversationInfo = new ConversationInfo();
                String targetId1 = cursor.getString(cursor.getColumnIndex("targetId"));
                String targetName = cursor.getString(cursor.getColumnIndex("targetName"));
                String targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
                conversationInfo.setTargetUrl(targetUrl);
                conversationInfo.setTargetName(targetName);
                conversationInfo.setTargetId(targetId1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }

        return conversationInfo;
    }

    public static ConversationInfo getUserInfoByIdFromOften(String targetId) {
        SQLiteDatabase db = DataBaseHelper.getInstance().getReadableDatabase();
        ConversationInfo conversationInfo = null;
        // No userId filter is applied, so a row saved under any account can match.
        String sql = String.format("select * from %s where %s = ?", "tb_often_contact_v4", "targetId");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(targetId)});
            if (cursor.moveToNext()) {
                conversationInfo = new ConversationInfo();
                String targetName = cursor.getString(cursor.getColumnIndex("targetName"));
                String targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
                // targetId comes from the argument rather than the row, and accountNumber and
                // targetTel are not carried over.
                conversationInfo.setTargetId(targetId);
                conversationInfo.setTargetName(targetName);
                conversationInfo.setTargetUrl(targetUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }

        return conversationInfo;
    }

    public static ArrayList<ConversationInfo> getConversations() {
        ArrayList<ConversationInfo> datas = new ArrayList<>();
        SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();

        Cursor cursor = null;
        try {
            // Every stored IM user, unfiltered and in table order.
            cursor = db.rawQuery("select *from tb_im_user_info", null);
            while (cursor.moveToNext()){
                ConversationInfo conversationInfo = new ConversationInfo();
                String targetId = cursor.getString(cursor.getColumnIndex("targetId"));
                String targetName = cursor.getString(cursor.getColumnIndex("targetName"));
                String targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
                conversationInfo.setTargetUrl(targetUrl);
                conversationInfo.setTargetName(targetName);
                conversationInfo.setTargetId(targetId);
                datas.add(conversationInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null) cursor.close();
            db.close();
        }

        return datas;
    }
}
