package com.zennomex.hrms.utils.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the user's to-dos that the server has not yet written to this phone into the system
 * calendar, then tells the server which ones were written.
 * <p>
 * GET i/api/calendar/findAllNOtWriteByUser answers {success, rows:[{id, title, startTime, endTime
 * ("yyyy-MM-dd HH:mm:ss"), notes, location, allDay, firstReminderMinutes, secondReminderMinutes,
 * status: going|update|cancel}]}; POST i/api/calendar/updateWriteOrNot sends {ids:[...]}.
 */
public class CalendarHelper {

    public interface OnSuccessListener {
        /**
         * At least one to-do was written to the calendar.
         */
        void onSuccess(Context context);

        void onFailure();
    }

    private static final String PREFS = "calendar_todo";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Context mContext;
    private OnSuccessListener mListener;

    public CalendarHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setListener(OnSuccessListener listener) {
        mListener = listener;
    }

    public void acceptCalendarTodo() {
        OkHttpClientManager.getAsyn(new HttpInfoBean(Constants.URL_GET_CALENDAR_TODO, "GET",
                SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.optBoolean("success")) {
                        fail();
                        return;
                    }
                    writeTodos(parse(object.optJSONArray("rows")));
                } catch (Exception e) {
                    LogUtils.error("calendar todo: " + e);
                    fail();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                fail();
            }
        });
    }

    private void fail() {
        if (mListener != null) {
            mListener.onFailure();
        }
    }

    private List<CalendarBean> parse(JSONArray rows) throws JSONException, ParseException {
        List<CalendarBean> beans = new ArrayList<>();
        if (rows == null) {
            return beans;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            CalendarBean bean = new CalendarBean();
            bean.setSid(row.getString("sid"));
            bean.setStatus(row.optString("status", CalendarBean.STATUS_GOING));
            bean.setTitle(row.optString("title"));
            bean.setNotes(row.optString("notes"));
            bean.setLocation(row.optString("location"));
            String allDay = row.optString("allDay");
            bean.setAllDay("true".equals(allDay) || "Y".equals(allDay));
            if (!CalendarBean.STATUS_CANCEL.equals(bean.getStatus())) {
                bean.setStartTime(format.parse(row.getString("startTime")));
                bean.setEndTime(format.parse(row.getString("endTime")));
            }
            bean.setFirstReminderMinutes(row.optLong("firstReminderMinutes", -1));
            bean.setSecondReminderMinutes(row.optLong("secondReminderMinutes", -1));
            beans.add(bean);
        }
        return beans;
    }

    private void writeTodos(List<CalendarBean> beans) {
        if (beans.isEmpty()) {
            return;
        }
        long calendarId = findCalendarId();
        if (calendarId < 0) {
            fail();
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ContentResolver resolver = mContext.getContentResolver();
        JSONArray written = new JSONArray();
        for (CalendarBean bean : beans) {
            // An update or a cancel removes the event written before for the same to-do.
            long oldEventId = prefs.getLong(bean.getSid(), -1);
            if (oldEventId >= 0) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, oldEventId), null, null);
                prefs.edit().remove(bean.getSid()).apply();
            }
            if (!CalendarBean.STATUS_CANCEL.equals(bean.getStatus())) {
                bean.setCalendarId((int) calendarId);
                long eventId = insertEvent(resolver, bean);
                if (eventId < 0) {
                    continue;
                }
                bean.setEventId(String.valueOf(eventId));
                prefs.edit().putLong(bean.getSid(), eventId).apply();
            }
            written.put(bean.getSid());
        }
        if (written.length() == 0) {
            fail();
            return;
        }
        reportWritten(written);
        if (mListener != null) {
            mListener.onSuccess(mContext);
        }
    }

    /**
     * The first visible calendar the user can write to, or -1.
     */
    private long findCalendarId() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.VISIBLE + " = 1 AND "
                            + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtils.error("calendar: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private long insertEvent(ContentResolver resolver, CalendarBean bean) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, bean.getCalendarId());
        event.put(CalendarContract.Events.TITLE, bean.getTitle());
        event.put(CalendarContract.Events.DESCRIPTION, bean.getNotes());
        event.put(CalendarContract.Events.EVENT_LOCATION, bean.getLocation());
        event.put(CalendarContract.Events.DTSTART, bean.getStartTime().getTime());
        event.put(CalendarContract.Events.DTEND, bean.getEndTime().getTime());
        event.put(CalendarContract.Events.ALL_DAY, bean.isAllDay() ? 1 : 0);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM,
                bean.getFirstReminderMinutes() >= 0 || bean.getSecondReminderMinutes() >= 0 ? 1 : 0);
        Uri uri;
        try {
            uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        } catch (Exception e) {
            LogUtils.error("calendar insert: " + e);
            return -1;
        }
        if (uri == null) {
            return -1;
        }
        long eventId = ContentUris.parseId(uri);
        addReminder(resolver, eventId, bean.getFirstReminderMinutes());
        addReminder(resolver, eventId, bean.getSecondReminderMinutes());
        return eventId;
    }

    private void addReminder(ContentResolver resolver, long eventId, long minutes) {
        if (minutes < 0) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.MINUTES, minutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        try {
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (Exception e) {
            LogUtils.error("calendar reminder: " + e);
        }
    }

    private void reportWritten(JSONArray ids) {
        JSONObject body = new JSONObject();
        try {
            body.put("ids", ids);
        } catch (JSONException e) {
            return;
        }
        OkHttpClientManager.postAsyn(new HttpInfoBean(Constants.URL_POST_CALENDAR_WRITE_SUCCESSFULLY, "POST",
                SharedPreferenceUtils.getToken(), body.toString()), null);
    }
}
