/*
 * Sends a usage event carrying a TAG parameter under the Word category. It does nothing until
 * appContext is set, and in debug mode it writes to OfficeLog instead of Analytics.
 */
package com.lanrobex.ooxml;

import android.content.Context;

import java.util.HashMap;

public final class UsageLogger
{
	private static Context appContext;

	public static void logUsage(String rawTag)
	{
		if (appContext == null)
			return;

		final Analytics.Event actMode = Analytics.Event.WordUser;
		String tag = rawTag;

		if (debugMode)
		{
			OfficeLog.logValue(actMode + " " + tag);
			return;
		}

		HashMap<String, String> params1 = new HashMap<String, String>();
		params1.put("TAG", tag);
		Analytics.log(appContext, Analytics.Category.Word, actMode, params1);
	}

	private static boolean debugMode = false;
}
