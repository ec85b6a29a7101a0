package com.lanrobex.ooxml;

import java.util.List;

/** A row of an equation: its atoms, laid out side by side on one baseline (RowBox). */
public class RowNode {
	public final java.util.List<Atom> atoms;

	public RowNode(List<Atom> atoms) {
		this.atoms = atoms;
	}
}
