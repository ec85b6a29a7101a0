package com.lanrobex.internal;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class KeyBindings {
	public static int ZOOM;
}
