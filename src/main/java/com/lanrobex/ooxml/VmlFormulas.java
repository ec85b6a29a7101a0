package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** The v:formulas model of a VML shape: its v:f entries in document order. */
public class VmlFormulas extends ModelElement {
	public List<Formula> entries = new ArrayList<Formula>();

	public void addFormula(Formula formula) {
		entries.add(formula);
	}
}
