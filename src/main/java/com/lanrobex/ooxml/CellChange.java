package com.lanrobex.ooxml;

/** The section runs a deletion took out of the section tree. */
public class CellChange extends PositionedSerializableList<ChildSequence> {
	public CellChange(int start, int count) {
		super(start, count);
	}
}
