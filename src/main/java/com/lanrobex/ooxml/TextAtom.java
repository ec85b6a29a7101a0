package com.lanrobex.ooxml;

import java.util.List;

/** A math run (m:r): its characters, drawn one text after another in its control properties (TextBox). */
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

	public TextAtom(CharProps controlProperties, List<Char> chars) {
		run = new Run();
		run.controlProperties = controlProperties;
		run.chars = chars;
	}

	/** The run of the atom, or null. */
	public Run getRun() {
		return run;
	}
}
