package com.lanrobex.ooxml;

import android.content.Context;
import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Analytics {
	public static Object Category;
	public static void log(Context p0, Object p1, Event p2, HashMap<String,String> p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Event {
		public static Analytics.Event WordUser;
	}
}
