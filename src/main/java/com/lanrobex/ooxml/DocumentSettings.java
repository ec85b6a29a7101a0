/*
 * Holds process-wide settings: a lazily created singleton with a revising-style field and an
 * enabled flag. It also keeps a static application context, which init stores once from the first
 * non-null context.
 */
package com.lanrobex.ooxml;

import android.content.Context;

public final class DocumentSettings {

    public DocumentViewCallbacks.RevisingStyle zoomMode = DocumentViewCallbacks.RevisingStyle.OriginalShowReviStat;
	public boolean enabled = false;
	private static Context appContext;
	
	/**
	 * The holder defers creating the instance until getInstance first touches it, relying on the
	 * JVM's thread-safe class initialization.
	 */
	static final class InstanceHolder {
		private static DocumentSettings INSTANCE = new DocumentSettings();
	}

	public static DocumentSettings getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static void init(Context context) {
	    // Later calls cannot replace the stored context. Keeping the application context rather
	    // than the caller's avoids holding an activity.
	    if (appContext == null && context != null) {
	        appContext = context.getApplicationContext();
	    }
	}

    public static Context getContext() {
        return appContext;
    }
}
