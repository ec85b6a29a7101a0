package com.lanrobex.ooxml;

/**
 * A colour scheme of a binary presentation (ColorSchemeAtom, MS-PPT 2.4.17): eight colours,
 * background, text and lines, shadows, title text, fills, accent, accent and hyperlink, accent and
 * followed hyperlink. The named getters give them as ARGB; getColor and getSchemeColor give a
 * colour as stored (0x00BBGGRR), as colour indexes are resolved.
 */
public class PptColorScheme extends RecordItem {
	public PptColorScheme(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** A copy of that scheme. */
	protected PptColorScheme(PptColorScheme scheme) {
		super(scheme.recVerInstance);
		this.body = scheme.body;
	}

	private int argb(int index) {
		int c = getColor(index);
		return 0xFF000000 | (c & 0xFF) << 16 | (c & 0xFF00) | (c >> 16 & 0xFF);
	}

	public int getAccent1() {
		return argb(5);
	}

	public int getBackground1() {
		return argb(0);
	}

	/** Colour index (0 to 7) as stored. */
	public int getColor(int index) {
		return readInt(4 * index) & 0xFFFFFF;
	}

	/** The shadow colour. */
	public int getDark1() {
		return argb(2);
	}

	public int getHyperlink() {
		return argb(6);
	}

	public int getHyperlinkFollowed() {
		return argb(7);
	}

	/** The fill colour. */
	public int getLight1() {
		return argb(4);
	}

	public int getSchemeColor(int index) {
		return getColor(index);
	}

	/** The text and line colour. */
	public int getText1() {
		return argb(1);
	}

	/** The title text colour. */
	public int getText2() {
		return argb(3);
	}
}
