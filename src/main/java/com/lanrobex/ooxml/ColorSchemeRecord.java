package com.lanrobex.ooxml;

/** A colour scheme (ColorSchemeAtom) whose named colours are given as stored (0x00BBGGRR), as the notes loaders convert them. */
public class ColorSchemeRecord extends PptColorScheme {
	/** The same scheme as that one. */
	public ColorSchemeRecord(PptColorScheme scheme) {
		super(scheme);
	}

	@Override
	public int getAccent1() {
		return getColor(5);
	}

	@Override
	public int getBackground1() {
		return getColor(0);
	}

	@Override
	public int getDark1() {
		return getColor(2);
	}

	@Override
	public int getHyperlink() {
		return getColor(6);
	}

	@Override
	public int getHyperlinkFollowed() {
		return getColor(7);
	}

	@Override
	public int getLight1() {
		return getColor(4);
	}

	@Override
	public int getText1() {
		return getColor(1);
	}

	@Override
	public int getText2() {
		return getColor(3);
	}
}
