/*
 * Holds tile settings for a fill: an alignment, a flip setting, two percentage ratios and two
 * width offsets. All of them are set once through the constructor and read through getters.
 * isEqualTo compares the fields one by one through isEqual. copy and clone build a new instance
 * from copies of each non-null field and pass null fields through as null.
 */
package com.lanrobex.ooxml;

public class TileProperty extends PropertyValue {

	private EnumProperty2<Alignment3> alignment;
	private EnumProperty2<LineStyle> tileFlip;
	private Percentage horizontalRatio;
	private Percentage verticalRatio;
	private Width horizontalOffset;
	private Width verticalOffset;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copy(), a new instance built from field copies, rather than using Object.clone.
		return this.copy();
	}

	public TileProperty(final EnumProperty2<Alignment3> alignment,
			final EnumProperty2<LineStyle> tileflip,
			final Percentage horizontalRatio,
			final Percentage verticalRatio, final Width horizontalOffset,
			final Width verticalOffset) {
		// Fields are stored as given and any of them may be null; copy, isEqualTo and toString
		// each handle null fields.
		super();
		this.alignment = alignment;
		tileFlip = tileflip;
		this.horizontalRatio = horizontalRatio;
		this.verticalRatio = verticalRatio;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	@Override
	public final boolean isEqualTo(final PropertyValue p) {
		// isInstance also accepts subclasses. A null field equals only a null field.
		if (TileProperty.class.isInstance(p)) {
			final TileProperty o = (TileProperty) p;

			return isEqual(alignment, o.alignment)
					&& isEqual(tileFlip, o.tileFlip)
					&& isEqual(horizontalRatio, o.horizontalRatio)
					&& isEqual(verticalRatio, o.verticalRatio)
					&& isEqual(horizontalOffset, o.horizontalOffset)
					&& isEqual(verticalOffset, o.verticalOffset);
		}
		return false;
	}

	public final EnumProperty2<Alignment3> getAlignment() {
		return alignment;
	}

	public final EnumProperty2<LineStyle> getTileFlip() {
		return tileFlip;
	}

	public final Percentage getHorizontalRatio() {
		return horizontalRatio;
	}

	public final Percentage getVerticalRatio() {
		return verticalRatio;
	}

	public final Width getHorizontalOffset() {
		return horizontalOffset;
	}

	public final Width getVerticalOffset() {
		return verticalOffset;
	}

	@Override
	public String toString() {
		return "TileProperty: [" + "alignment=" + alignment + ", tileFlip="
				+ tileFlip + ", horizontalRatio=" + horizontalRatio
				+ ", verticalRatio=" + verticalRatio + ", horizontalOffset="
				+ horizontalOffset + ", verticalOffset=" + verticalOffset + "]";
	}
	
	
	/**
	 * Each field is copied separately and null stays null. The copies go through the public
	 * constructor, and any CloneNotSupportedException is passed on to callers such as clone.
	 */
	public final TileProperty copy() throws CloneNotSupportedException{
		
		final EnumProperty2<Alignment3> alignment = this.alignment != null? this.alignment.copy():null;
		final EnumProperty2<LineStyle> tileFlip = this.tileFlip != null?this.tileFlip.copy():null;
		final Percentage horizontalRatio = this.horizontalRatio != null?this.horizontalRatio.copy():null;
		final Percentage verticalRatio = this.verticalRatio != null?this.verticalRatio.copy():null;
		final Width horizontalOffset = this.horizontalOffset != null?this.horizontalOffset.copy() :null;
		final Width verticalOffset = this.verticalOffset != null? this.verticalOffset.copy():null;
		return new TileProperty(alignment, tileFlip, horizontalRatio, verticalRatio, horizontalOffset, verticalOffset);
		
	}
}
