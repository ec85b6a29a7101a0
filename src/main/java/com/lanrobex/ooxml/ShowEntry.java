package com.lanrobex.ooxml;

/** A show of a binary presentation's show list, with its settings. */
public class ShowEntry {
	/** The flags of one show entry: whether its shapes may be sized to their text, and their text fitted to them. */
	public static class Settings {
		private final boolean autoFit, autoSize;

		public Settings(boolean autoFit, boolean autoSize) {
			this.autoFit = autoFit;
			this.autoSize = autoSize;
		}

		public boolean allowsAutoFit() {
			return autoFit;
		}

		public boolean allowsAutoSize() {
			return autoSize;
		}
	}

	public Settings settings;
}
