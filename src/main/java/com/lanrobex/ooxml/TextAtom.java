package com.lanrobex.ooxml;

import java.util.List;

/** A math run (m:r): its characters, drawn one text after another in its control properties (TextBox). */
public class TextAtom extends Atom {
	/** A math run: its control properties and its characters. */
	public static class Run {
		public CharProps controlProperties;
		public List<Char> chars;
	}

	private final Run run = new Run();

	public TextAtom(CharProps controlProperties, List<Char> chars) {
		run.controlProperties = controlProperties;
		run.chars = chars;
	}

	public Run getRun() {
		return run;
	}
}
