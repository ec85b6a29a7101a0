/*
 * Holds one calendar event: its times and texts, up to two reminder lead times, a recurrence rule,
 * identifiers and a status string. The numeric reminder and recurrence fields start at -1, and
 * calendarId starts at 1, until they are set. Equality and hashing look only at title, start, end,
 * notes and the all-day flag. Beans that differ only in ids, location, reminders, recurrence or
 * status therefore count as the same event.
 */
package com.zennomex.hrms.utils.calendar;

import java.util.Arrays;
import java.util.Date;

public class CalendarBean {
	private String sid;//id
	private String title;//标题
	private Date startTime;//开始时间
	private Date endTime;//结束时间
	private String notes;//备注
	private String location;//地点

	/**
	 * Starts at -1, below any real lead time in minutes, until a reminder is set.
	 */
	private long firstReminderMinutes = -1;//提前多少分钟提醒
	private long secondReminderMinutes = -1;//第二次提醒时间  单位：分钟

	//设置循环规则
	private String recurrence;//循环方式
	/**
	 * Starts at -1 until an interval is set. The recurrence fields are plain strings and numbers,
	 * and nothing checks them against each other.
	 */
	private int recurrenceInterval = -1;//循环间隔
	private String recurrenceWeekStart;//周的第一天
	private String recurrenceByDay;//按周循环 提醒的日期
	private String recurrenceByMonthDay;//按月循环 提醒的日期
	/**
	 * Unlike startTime and endTime, this is kept as a raw long timestamp rather than a Date. It is
	 * -1 until set.
	 */
	private long recurrenceEndTime = -1;//循环截止日期 时间戳
	/**
	 * Starts at -1 until a count is set.
	 */
	private long recurrenceCount = -1;//循环次数

	//其他设置
	private boolean allDay;//全天
	/**
	 * Defaults to 1 until setCalendarId changes it.
	 */
	private int calendarId = 1;

	private String attendeeId;//参与者id

	private String eventId;
	/**
	 * Free text: the setter accepts any string, and the STATUS_ constants below hold the three
	 * values named here.
	 */
	private String status;//状态：going，update，cancel

	public static final String STATUS_GOING = "going";
	public static final String STATUS_UPDATE = "update";
	public static final String STATUS_CANCEL = "cancel";

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAttendeeId() {
		return attendeeId;
	}

	public void setAttendeeId(String attendeeId) {
		this.attendeeId = attendeeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getFirstReminderMinutes() {
		return firstReminderMinutes;
	}

	public void setFirstReminderMinutes(long firstReminderMinutes) {
		this.firstReminderMinutes = firstReminderMinutes;
	}

	public long getSecondReminderMinutes() {
		return secondReminderMinutes;
	}

	public void setSecondReminderMinutes(long secondReminderMinutes) {
		this.secondReminderMinutes = secondReminderMinutes;
	}

	public String getRecurrence() {
		return recurrence;
	}

	public void setRecurrence(String recurrence) {
		this.recurrence = recurrence;
	}

	public int getRecurrenceInterval() {
		return recurrenceInterval;
	}

	public void setRecurrenceInterval(int recurrenceInterval) {
		this.recurrenceInterval = recurrenceInterval;
	}

	public String getRecurrenceWeekStart() {
		return recurrenceWeekStart;
	}

	public void setRecurrenceWeekStart(String recurrenceWeekStart) {
		this.recurrenceWeekStart = recurrenceWeekStart;
	}

	public String getRecurrenceByDay() {
		return recurrenceByDay;
	}

	public void setRecurrenceByDay(String recurrenceByDay) {
		this.recurrenceByDay = recurrenceByDay;
	}

	public String getRecurrenceByMonthDay() {
		return recurrenceByMonthDay;
	}

	public void setRecurrenceByMonthDay(String recurrenceByMonthDay) {
		this.recurrenceByMonthDay = recurrenceByMonthDay;
	}

	public long getRecurrenceEndTime() {
		return recurrenceEndTime;
	}

	public void setRecurrenceEndTime(long recurrenceEndTime) {
		this.recurrenceEndTime = recurrenceEndTime;
	}

	public long getRecurrenceCount() {
		return recurrenceCount;
	}

	public void setRecurrenceCount(long recurrenceCount) {
		this.recurrenceCount = recurrenceCount;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public int getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(int calendarId) {
		this.calendarId = calendarId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument passes the cast and is then rejected by the c2 != null check below.
		CalendarBean c2 = (CalendarBean)obj;
		// Compares the five fields that identify an event. Date values match by their millisecond
		// time, so two separately created Dates for the same instant are equal.
		if(c2 != null && same(c2.title, this.title) && same(c2.startTime, this.startTime) && same(c2.endTime, this.endTime) && same(c2.notes, this.notes) && c2.allDay == this.allDay){
			return true;
		}
		return false;
	}

	private static boolean same(Object a, Object b) {
		// Null-safe equality: two nulls match, and one null against a value does not. Otherwise
		// a.equals(b) decides.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal beans get equal hashes.
		// allDay is boxed to Boolean to fit in the array.
		return Arrays.hashCode(new Object[]{title, startTime, endTime, notes, allDay});
	}

	@Override
	public String toString() {
		// Prints every field, including those equals ignores, so two equal beans can print
		// differently.
		return "CalendarBean{" +
				"sid='" + sid + '\'' +
				", title='" + title + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", notes='" + notes + '\'' +
				", location='" + location + '\'' +
				", firstReminderMinutes=" + firstReminderMinutes +
				", secondReminderMinutes=" + secondReminderMinutes +
				", recurrence='" + recurrence + '\'' +
				", recurrenceInterval=" + recurrenceInterval +
				", recurrenceWeekStart='" + recurrenceWeekStart + '\'' +
				", recurrenceByDay='" + recurrenceByDay + '\'' +
				", recurrenceByMonthDay='" + recurrenceByMonthDay + '\'' +
				", recurrenceEndTime=" + recurrenceEndTime +
				", recurrenceCount=" + recurrenceCount +
				", allDay=" + allDay +
				", calendarId=" + calendarId +
				", attendeeId='" + attendeeId + '\'' +
				", eventId='" + eventId + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
