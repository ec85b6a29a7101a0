package com.lanrobex.ooxml;

/** The caps and strike-through styles of a run of text. */
public class TextStyles {
	public static enum CapsType {
		None, All, Small
	}
	public static enum StrikeThroughType {
		None, Single, Double
	}
}
