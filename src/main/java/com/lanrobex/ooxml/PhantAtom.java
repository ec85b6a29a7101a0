package com.lanrobex.ooxml;

/** A phantom (m:phant): its base takes its room in the row, drawn only when shown (m:show, on by default); laid out by PhantBox. */
public class PhantAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;

	public PhantAtom(ElementProps properties, CellNode base) {
		this.properties = properties;
		this.base = base;
	}

	public ElementProps getProperties() {
		return properties;
	}

	public CellNode getBase() {
		return base;
	}

	public BooleanFlag getShow() {
		Property show = properties == null ? null : getProperty(properties.values, "show");
		return show != null ? (BooleanFlag) show : BooleanFlag.TRUE;
	}
}
