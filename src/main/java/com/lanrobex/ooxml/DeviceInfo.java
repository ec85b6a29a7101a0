package com.lanrobex.ooxml;

import android.content.res.Resources;

/** What kind of device the views run on. */
public class DeviceInfo {
	/** True on a screen whose shorter side is at least 600 dp wide. */
	public static boolean isTablet() {
		return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
	}
}
