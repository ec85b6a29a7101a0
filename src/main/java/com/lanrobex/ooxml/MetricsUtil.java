/*
 * Unit conversions and one shared set of default display metrics.
 */
package com.lanrobex.ooxml;

import android.util.DisplayMetrics;

public final class MetricsUtil {

	private static DisplayMetrics defaultMetrics = new DisplayMetrics();

	static{
		defaultMetrics.setToDefaults();
	}

	public static int roundScale(int emu) {
		// Rounds to the nearest unit: 952 gives 1269 / 635 = 1.
		return (emu + 317) / 635;
	}
	
	public static DisplayMetrics getDefaultMetrics() {
		return defaultMetrics;
	}

	public static int pointsToTwips(int points) {
		return 20 * points;
	}
	
}
