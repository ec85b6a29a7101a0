package com.lanrobex.internal;

import android.content.Context;
import android.util.Log;

/** Notes what a view of the library did, in the device log (nothing leaves the device). */
public class Tracker {
	public enum Action {
		Open
	}

	public enum Product {
		Excel
	}

	public static void log(Context context, Product product, Action action, Object detail) {
		Log.i("Tracker", product + " " + action + (detail != null ? " " + detail : ""));
	}
}
