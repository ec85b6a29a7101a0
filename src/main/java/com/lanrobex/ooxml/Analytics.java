package com.lanrobex.ooxml;

import android.content.Context;
import java.util.HashMap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Analytics {
	public enum Category {
		Word
	}
	public enum Event {
		WordUser
	}
	public static void log(Context p0, Category p1, Event p2, HashMap<String,String> p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
