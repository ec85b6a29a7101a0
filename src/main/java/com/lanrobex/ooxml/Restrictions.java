package com.lanrobex.ooxml;

/**
 * Whether this build of the library is the viewer-only edition, in which the Word controller's
 * editing calls throw. This build edits.
 */
public class Restrictions {
	private static final boolean VIEWER_ONLY = false;

	public static boolean isRestricted() {
		return VIEWER_ONLY;
	}
}
