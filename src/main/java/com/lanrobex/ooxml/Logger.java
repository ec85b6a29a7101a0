/*
 * Wraps android.util.Log behind level flags that are fixed when the class loads, and sends every
 * message under one fixed tag. With the values set here, error and warn calls reach Log, while
 * info, debug and both log overloads do nothing.
 */
package com.lanrobex.ooxml;

import android.util.Log;

import javax.annotation.Nullable;

public final class Logger {

	public static final boolean ERROR_ENABLED;
	public static final boolean WARN_ENABLED;
	public static final boolean INFO_ENABLED;
	public static final boolean DEBUG_ENABLED;
	public static final boolean VERBOSE_ENABLED = false;

	static {
		// These four flags are assigned here rather than at their declarations, so they are not
		// compile-time constants, unlike VERBOSE_ENABLED.
		ERROR_ENABLED = true;
		WARN_ENABLED = true;
		INFO_ENABLED = false;
		DEBUG_ENABLED = false;
	}

	public static void debug(String msg){
		if (DEBUG_ENABLED) {
			Log.d("Examplesoft", msg) ;
		}
	}

	public static void log(String msg){
		debug(msg);
	}

	public static void log(Throwable t) {
		if (DEBUG_ENABLED) {
			Log.d("Examplesoft", "", t);
		}
	}

	public static void info(String msg){
		if (INFO_ENABLED) {
			Log.i("Examplesoft", msg);
		}
	}

	public static void warn(String msg){
		if (WARN_ENABLED) {
			Log.w("Examplesoft", msg) ;
		}
	}

	public static void warn(String msg, Throwable t) {
		if (WARN_ENABLED) {
			Log.w("Examplesoft", msg, t) ;
		}
	}

	public static void warn(Throwable t) {
		if (WARN_ENABLED) {
			Log.w("Examplesoft", t) ;
		}
	}

	public static void error(String msg){
		if (ERROR_ENABLED) {
			Log.e("Examplesoft", msg) ;
		}
	}

	public static void error(@Nullable String msg, Throwable t) {
		if (ERROR_ENABLED) {
			Log.e("Examplesoft", msg, t);
		}
	}

	public static void error(Throwable t) {
		// Passes a null message, so Log.e receives only the throwable alongside the tag.
		error(null, t);
	}

	public static void errorThrowable(@Nullable String msg, @Nullable Throwable t) {
		error(msg, t);
	}
}
