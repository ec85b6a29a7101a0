package com.lanrobex.ooxml;

/** A cell's text with its formatting runs: each run starts at a character and names a font index. */
public class RichText {
	private final String text;
	private final int[] runStarts;
	private final short[] runFonts;

	public RichText(String text) {
		this(text, new int[0], new short[0]);
	}

	RichText(String text, int[] runStarts, short[] runFonts) {
		this.text = text;
		this.runStarts = runStarts;
		this.runFonts = runFonts;
	}

	public int getRunCount() {
		return runStarts.length;
	}

	public short getRunFont(int run) {
		return runFonts[run];
	}

	public int getRunStart(int run) {
		return runStarts[run];
	}

	public String getString() {
		return text;
	}

	public String getText() {
		return text;
	}
}
