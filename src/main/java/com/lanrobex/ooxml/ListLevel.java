package com.lanrobex.ooxml;

/** A paragraph's tab stop: its alignment, position in twips and leader. */
public class ListLevel {
	public final int alignment;
	public final int position;
	public final int leader;

	public ListLevel(int alignment, Object position, int leader) {
		this.alignment = alignment;
		this.position = ((Number) position).intValue();
		this.leader = leader;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListLevel && ((ListLevel) o).alignment == alignment && ((ListLevel) o).position == position
				&& ((ListLevel) o).leader == leader;
	}

	@Override
	public int hashCode() {
		return (alignment * 31 + position) * 31 + leader;
	}
}
