package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum VerticalAlign {
	Absolute, Bottom, Center, Inside, Outside, Top;
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getXmlValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Absolute {
	}
	public static class Bottom {
	}
	public static class Center {
	}
	public static class Inside {
	}
	public static class Outside {
	}
	public static class Top {
	}
}
