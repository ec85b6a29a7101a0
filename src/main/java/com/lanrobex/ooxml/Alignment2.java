package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum Alignment2 {
	Absolute, Center, Inside, Left, Outside, Right;
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getXmlValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Absolute {
	}
	public static class Center {
	}
	public static class Inside {
	}
	public static class Left {
	}
	public static class Outside {
	}
	public static class Right {
	}
}
