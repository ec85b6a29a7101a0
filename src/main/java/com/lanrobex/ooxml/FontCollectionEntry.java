package com.lanrobex.ooxml;

/** A font of a binary presentation's font collection, with its settings. */
public class FontCollectionEntry {
	/**
	 * The flags of one font: whether it is embedded (auto size) and embedded as a subset (auto
	 * fit), which the presentation reader takes as keys 2207 and 2208 (a .pptx's embedTrueTypeFonts
	 * and saveSubsetFonts).
	 */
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
