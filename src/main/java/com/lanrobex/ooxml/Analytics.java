package com.lanrobex.ooxml;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/** Notes how the Word view is used, in the device log (nothing leaves the device). */
public class Analytics {
	public enum Category {
		Word
	}

	public enum Event {
		WordUser
	}

	public static void log(Context context, Category category, Event event, HashMap<String, String> params) {
		Log.i("Analytics", category + " " + event + " " + params);
	}
}
