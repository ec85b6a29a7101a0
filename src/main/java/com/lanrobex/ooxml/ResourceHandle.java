package com.lanrobex.ooxml;

import android.util.Log;

/**
 * Watches that an OpenGL shape's resources are released: a handle finished while still open
 * logs where the shape was created.
 */
public class ResourceHandle {
	private Throwable site;

	public static ResourceHandle create() {
		ResourceHandle handle = new ResourceHandle();
		handle.trace("create");
		return handle;
	}

	/** Notes where the resources were last used, for the log of a missing release. */
	public void trace(String where) {
		site = new Throwable(where);
	}

	public void release() {
		site = null;
	}

	/** At the end of the handle's life: logs a release that never happened. */
	public void finish() {
		if (site != null) {
			Log.w("ResourceHandle", "resources were not released", site);
		}
	}
}
