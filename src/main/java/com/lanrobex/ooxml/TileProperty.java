package com.lanrobex.ooxml;

/**
 * Tile settings for a fill: alignment, flip, scale ratios and offsets.
 */
public class TileProperty extends PropertyValue {

	private EnumProperty2<Alignment3> alignment;
	private EnumProperty2<LineStyle> tileFlip;
	private Percentage horizontalRatio;
	private Percentage verticalRatio;
	private Width horizontalOffset;
	private Width verticalOffset;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Deep copy through copy(), never a shared instance.
		return this.copy();
	}

	public TileProperty(final EnumProperty2<Alignment3> alignment,
			final EnumProperty2<LineStyle> tileflip,
			final Percentage horizontalRatio,
			final Percentage verticalRatio, final Width horizontalOffset,
			final Width verticalOffset) {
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
		// isInstance also accepts subclasses. A null field equals only a null field; non-null
		// fields are compared through their own isEqualTo.
		if (TileProperty.class.isInstance(p)) {
			final TileProperty o = (TileProperty) p;

			return (alignment == null ? o.alignment == null : alignment.isEqualTo(o.alignment))
					&& (tileFlip == null ? o.tileFlip == null : tileFlip.isEqualTo(o.tileFlip))
					&& (horizontalRatio == null ? o.horizontalRatio == null : o.horizontalRatio != null && horizontalRatio.isEqualTo(o.horizontalRatio))
					&& (verticalRatio == null ? o.verticalRatio == null : o.verticalRatio != null && verticalRatio.isEqualTo(o.verticalRatio))
					&& (horizontalOffset == null ? o.horizontalOffset == null : horizontalOffset.isEqualTo(o.horizontalOffset))
					&& (verticalOffset == null ? o.verticalOffset == null : verticalOffset.isEqualTo(o.verticalOffset));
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
	
	
	public final TileProperty copy() throws CloneNotSupportedException{
		
		// Each non-null field is copied through its own copy(); null fields stay null in the
		// result.
		final EnumProperty2<Alignment3> alignment = this.alignment != null? this.alignment.copy():null;
		final EnumProperty2<LineStyle> tileFlip = this.tileFlip != null?this.tileFlip.copy():null;
		final Percentage horizontalRatio = this.horizontalRatio != null?this.horizontalRatio.copy():null;
		final Percentage verticalRatio = this.verticalRatio != null?this.verticalRatio.copy():null;
		final Width horizontalOffset = this.horizontalOffset != null?this.horizontalOffset.copy() :null;
		final Width verticalOffset = this.verticalOffset != null? this.verticalOffset.copy():null;
		return new TileProperty(alignment, tileFlip, horizontalRatio, verticalRatio, horizontalOffset, verticalOffset);
		
	}
}
