package com.lanrobex.internal;

import android.os.Build;

/** The Android version the library runs on. */
public class ApiLevel {
	/** True when the platform's API level is at least {@code level}. */
	public static boolean isAtLeast(int level) {
		return Build.VERSION.SDK_INT >= level;
	}
}
