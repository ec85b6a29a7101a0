package com.lanrobex.ooxml;

/** A .doc paragraph style as StyleSheet's Word members give it (the .doc reader reads styles through ObjectTableReader); Alignment, its alignment. */
public class ParagraphStyle {
	public static class Alignment {
	}
}
