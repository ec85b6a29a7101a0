package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextAtom extends Atom {
	/** A math run: its control properties and its characters. */
	public static class Run {
		public CharProps controlProperties;
		public List<Char> chars;
	}
	public Run getRun() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
