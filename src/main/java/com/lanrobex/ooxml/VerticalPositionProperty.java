/*
 * Holds a vertical position made of three optional parts: an alignment, an offset and a relation.
 * The parts are set through Builder and read back through getters. The builder's offset field is
 * stored as posOffset. copy and clone rebuild through a fresh Builder, and null parts stay null.
 */
package com.lanrobex.ooxml;

public final class VerticalPositionProperty extends PropertyValue {
	
	public static final class Builder {
		
		public EnumProperty2<VerticalAlign> align;
		public Width offset;
		public EnumProperty2<VerticalRelation> relativeFrom;

		public final VerticalPositionProperty build() {
			// Builder fields start null and are assigned by reference; nothing is defaulted.
			final VerticalPositionProperty v = new VerticalPositionProperty();
			v.align = align;
			v.posOffset = offset;
			v.relativeFrom = relativeFrom;
			return v;
		}

	}

    private EnumProperty2<VerticalAlign> align;
    private Width posOffset;
    private EnumProperty2<VerticalRelation> relativeFrom;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final EnumProperty2<VerticalAlign> getAlign() {
        return align;
    }

    public final EnumProperty2<VerticalRelation> getRelativeFrom() {
        return relativeFrom;
    }

    @Override
    public final boolean isEqualTo(final PropertyValue p) {
        // The class is final, so only another VerticalPositionProperty can match; a null argument
        // gives false.
        if (p instanceof VerticalPositionProperty) {
            final VerticalPositionProperty value = (VerticalPositionProperty) p;
            // A null field of this position matches only a null field of the other position.
            return isEqual(this.align, value.align) && isEqual(this.posOffset, value.posOffset)
                    && isEqual(this.relativeFrom, value.relativeFrom);
        } else {
            return false;
        }
    }

    public final VerticalPositionProperty copy() throws CloneNotSupportedException {
        // Each non-null part is copied into a fresh builder; because builder fields start null,
        // parts that are null here stay null in the copy.
        final Builder builder = new Builder();

        if (null != this.align)
            builder.align = this.align.copy();

        if (null != this.posOffset)
            builder.offset = this.posOffset.copy();

        if (null != this.relativeFrom)
            builder.relativeFrom = this.relativeFrom.copy();

        return builder.build();
    }

    @Override
    public final String toString() {
        return "VerticalPositionProperty: [" + "align=" + align + ", posOffset=" + posOffset + ", relativeFrom="
                + relativeFrom + "]";
    }
}
