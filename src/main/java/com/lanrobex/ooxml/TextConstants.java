package com.lanrobex.ooxml;

/** GDI text constants. */
public class TextConstants {
	/** The TA_* text-alignment flags. */
	public enum TextAlignment {
		TA_BASELINE(24), TA_BOTTOM(8), TA_CENTER(6), TA_RIGHT(2);

		private final int value;

		TextAlignment(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
