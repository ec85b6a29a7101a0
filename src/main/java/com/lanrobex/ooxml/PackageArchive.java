package com.lanrobex.ooxml;

/** How the .docx writer writes numbers and style ids. */
public class PackageArchive {
	/** A style index as the style id it is written under (see styleIdOf). */
	public static String formatInt(int p0) {
		return styleIdOf(p0);
	}
	/** The w:styleId a style is written under: its index in the document's style table. */
	public static String styleIdOf(int p0) {
		return Integer.toString(p0);
	}
	/** A number as the bytes of its decimal text, for an attribute value. */
	public static byte[] toBytes(int p0) {
		return Integer.toString(p0).getBytes();
	}
}
