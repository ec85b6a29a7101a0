package com.lanrobex.ooxml;

/** How a binary presentation is shown: its pen colour, and whether it is browsed in a window or shown at a kiosk (else presented). */
public class ShowSettings {
	/** The pen colour channels. */
	public static class PenColor {
		public int red, green, blue;
	}

	private final PenColor penColor;
	private final boolean browse, kiosk;

	public ShowSettings(PenColor penColor, boolean browse, boolean kiosk) {
		this.penColor = penColor;
		this.browse = browse;
		this.kiosk = kiosk;
	}

	public PenColor getPenColor() {
		return penColor;
	}

	public boolean isBrowse() {
		return browse;
	}

	public boolean isKiosk() {
		return kiosk;
	}
}
