package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface StyleContext extends ThemeOwner {
	void addStyle(FillStyle p0);
	Theme getTheme();
	public default void setTypeface(String p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
