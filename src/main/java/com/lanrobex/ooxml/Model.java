package com.lanrobex.ooxml;

/** A laid-out table's model: its rows and the text range it covers. */
public abstract class Model {
	public java.util.List<Row> rows;
	public abstract int getEnd();
	public abstract int getStart();
}
