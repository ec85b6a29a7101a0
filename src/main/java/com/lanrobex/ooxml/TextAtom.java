package com.lanrobex.ooxml;

import java.util.List;

/** A text atom of an equation (m:r): its run of characters with their control properties. */
public class TextAtom extends Atom {
	/** A math run: its control properties and its characters. */
	public static class Run {
		public CharProps controlProperties;
		public List<Char> chars;
	}
	private final Run run;

	public TextAtom(Run run) {
		this.run = run;
	}

	/** The run of the atom, or null. */
	public Run getRun() {
		return run;
	}
}
