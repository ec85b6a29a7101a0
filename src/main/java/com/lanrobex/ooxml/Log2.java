package com.lanrobex.ooxml;

import android.util.Log;

/** The library's log, to the Android log under one tag. */
public final class Log2 {
	private static final String TAG = "lanrobex";

	private Log2() {
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void error(String message, Throwable t) {
		Log.e(TAG, message, t);
	}

	public static void log(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
