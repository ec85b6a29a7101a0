package com.lanrobex.ooxml;

/** A tab stop of a paragraph: its alignment, position in twips and leader. */
public class ListLevel {
	public final int alignment;
	public final int position;
	public final int leader;

	public ListLevel(int alignment, int position, int leader) {
		this.alignment = alignment;
		this.position = position;
		this.leader = leader;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ListLevel)) {
			return false;
		}
		ListLevel t = (ListLevel) o;
		return t.alignment == alignment && t.position == position && t.leader == leader;
	}

	@Override
	public int hashCode() {
		return (alignment * 31 + position) * 31 + leader;
	}
}
