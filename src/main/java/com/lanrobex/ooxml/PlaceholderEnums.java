package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PlaceholderEnums {
	public static class PlaceholderType {
		public static boolean DateTime;
		public static boolean Footer;
		public static boolean SlideNumber;
	}
}
