/*
 * Writes debug messages to the Android log at error level under one fixed tag, and only while
 * enabled is true. logCall puts the caller's class name in front of the method name.
 */
package com.lanrobex.ooxml;

import android.util.Log;

import com.lanrobex.office.word.util.DUtils;

import java.util.HashMap;
import java.util.Map;

public final class OfficeLog
{
	public static boolean enabled = true;

	/**
	 * If source is a Class, that class is named; otherwise its runtime class is. The format goes
	 * through String.format only when args are given, so with no args a "%" is logged as written.
	 * From class Foo, logCall(this, "save", "n=%d", 3) logs "Foo.save()  n=3".
	 */
	public static void logCall(Object source, String method, String format,
			Object... args)
	{
		if (!enabled)
			return;
		if (source != null)
		{
			Class<?> cls = source instanceof Class ? (Class<?>) source : source
					.getClass();
			String clsName = cls.getSimpleName();
			// Anonymous classes have an empty simple name, so the full name of that
			// class is used instead.
			if (clsName.length() == 0)
			{
				clsName = cls.getName();
			}
			method = clsName + "." + method;
		}

		if (args == null || args.length == 0)
			Log.e("OfficeOffice", method + "()  " + format);
		else
			Log.e("OfficeOffice", method + "()  " + String.format(format, args));
	}

	public static void logValue(Object value)
	{
		if (!enabled)
			return;

		Log.e("OfficeOffice", value + "");
	}

	private static final Map<String, DUtils.ExecutionCost> executionCosts = new HashMap<String, DUtils.ExecutionCost>();
}
