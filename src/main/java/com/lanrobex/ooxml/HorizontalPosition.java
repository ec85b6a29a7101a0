/*
 * Holds a horizontal position made of an alignment, an offset and the frame it is measured from,
 * each possibly null. copy() runs through the nested Builder, which receives a copy of each
 * non-null part, and clone() returns that copy.
 */
package com.lanrobex.ooxml;

public final class HorizontalPosition extends PropertyValue {

	private EnumProperty2<Alignment2> alignment;
	private Width posOffset;
	private EnumProperty2<HorizontalRelation> relativeFrom;

	public final EnumProperty2<Alignment2> getAlignment() {
		return alignment;
	}

	public final EnumProperty2<HorizontalRelation> getRelativeFrom() {
		return relativeFrom;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		// A null field of this position matches only a null field of the other position.
		if (other instanceof HorizontalPosition) {
			HorizontalPosition other2 = (HorizontalPosition) other;
			return isEqual(this.alignment, other2.alignment)
					&& isEqual(this.posOffset, other2.posOffset)
					&& isEqual(this.relativeFrom, other2.relativeFrom);
		}
		return false;
	}

	public final HorizontalPosition copy() throws CloneNotSupportedException {
		Builder builder = new Builder();
		if (this.alignment != null) {
			builder.align = this.alignment.copy();
		}
		if (this.posOffset != null) {
			builder.offset = this.posOffset.copy();
		}
		if (this.relativeFrom != null) {
			builder.relativeFrom = this.relativeFrom.copy();
		}
		return builder.build();
	}

	@Override
	public String toString() {
		return "HorizontalPositionProperty: [align=" + this.alignment
				+ ", posOffset=" + this.posOffset + ", relativeFrom="
				+ this.relativeFrom + "]";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * Its public fields are set directly before build; they are named align and offset rather than
	 * alignment and posOffset.
	 */
	public final static class Builder {
		public EnumProperty2<Alignment2> align;
		public Width offset;
		public EnumProperty2<HorizontalRelation> relativeFrom;

		/**
		 * Fields are assigned as given, so parts left null in the builder stay null in the
		 * position.
		 */
		public final HorizontalPosition build() {
			HorizontalPosition horizontalPosition = new HorizontalPosition();
			horizontalPosition.alignment = this.align;
			horizontalPosition.posOffset = this.offset;
			horizontalPosition.relativeFrom = this.relativeFrom;
			return horizontalPosition;
		}
	}

}
