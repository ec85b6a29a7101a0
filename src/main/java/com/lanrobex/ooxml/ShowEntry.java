package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShowEntry {
	/** The flags of one show entry. */
	public static class Settings {
		public boolean allowsAutoFit() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public boolean allowsAutoSize() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public Settings settings;
}
