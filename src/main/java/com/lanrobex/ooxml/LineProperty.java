/*
 * Bundles the settings of a drawn line: width, compound and border styles, dash, fill, the
 * arrowheads at both ends, join, miter limit, cap and stroke alignment. Instances come from
 * create, which gives the defaults, or from LinePropertyBuilder, whose public fields are set and
 * then moved into a new LineProperty by build. The class has getters only, so after build a line
 * changes only through objects it shares with others. copy rebuilds a line field by field through
 * a builder, and clone delegates to it.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LineStyles.Alignment;
import com.lanrobex.ooxml.LineStyles.ArrowLength;
import com.lanrobex.ooxml.LineStyles.ArrowShape;
import com.lanrobex.ooxml.LineStyles.ArrowWidth;
import com.lanrobex.ooxml.LineStyles.CapType;
import com.lanrobex.ooxml.LineStyles.JoinType;

public final class LineProperty extends PropertyValue {

	private Width width;

	private EnumProperty2<BorderStyle2> borderStyle;

	private EnumProperty2<CompoundLineType> compoundType;

	private LineDash dash;
	
	private Fill3 fill;

	/**
	 * Arrow settings for the start of the line; the three tail fields below mirror them for the
	 * end.
	 */
	private EnumProperty2<ArrowShape> headLineEndType;

	private EnumProperty2<ArrowWidth> headLineEndWidth;

	private EnumProperty2<ArrowLength> headLineEndLength;

	private EnumProperty2<ArrowShape> tailLineEndType;

	private EnumProperty2<ArrowWidth> tailLineEndWidth;

	private EnumProperty2<ArrowLength> tailLineEndLength;

	/**
	 * lineJoin, lineJoinMiterLimit and cap start as null, like borderStyle, and both copy and
	 * isEqualTo check for null on these.
	 */
	private EnumProperty2<JoinType> lineJoin;

	private Percentage lineJoinMiterLimit;

	private EnumProperty2<CapType> cap;

	private EnumProperty2<Alignment> strokeAlignment;

	/**
	 * Returns a line holding every default from the constructor below.
	 */
	public static LineProperty create() {
		return new LineProperty();
	}

	/**
	 * These defaults must stay the same as those in LinePropertyBuilder's constructor, because
	 * copy relies on the builder's defaults for any field that is null here.
	 */
	protected LineProperty() {

		width = Width.EMUS;

		/* defaults to null */
		borderStyle = null;

		/* Defaults to Simple. */
		compoundType = EnumProperty2.of(CompoundLineType.SINGLE_LINE);

		/* Defaults to SysDot. */
		dash = LineDash.SYS_DOT;

		// Each new line gets its own fill object, unlike dash, which points at the shared SYS_DOT
		// constant.
		fill = new Fill3.SolidFill(ColorValue2.TRANSPARENT);

		/* Defaults to None. */
		headLineEndType = EnumProperty2.of(ArrowShape.NONE);

		/* Defaults to Medium. */
		headLineEndWidth = EnumProperty2.of(ArrowWidth.Medium);

		/* Defaults to Medium. */
		headLineEndLength = EnumProperty2.of(ArrowLength.Medium);

		/* Defaults to None. */
		tailLineEndType = EnumProperty2.of(ArrowShape.NONE);

		/* Defaults to Medium. */
		tailLineEndWidth = EnumProperty2.of(ArrowWidth.Medium);

		/* Defaults to Medium. */
		tailLineEndLength = EnumProperty2.of(ArrowLength.Medium);

		/* defaults to null */
		lineJoin = null;

		/* defaults to null */
		lineJoinMiterLimit = null;

		/* defaults to null */
		cap = null;

		/* Defaults to Center. */
		strokeAlignment = EnumProperty2.of(Alignment.CENTER);
	}

	/**
	 * Getters return the stored objects, not copies, so changes made through them reach this line
	 * and any line sharing them.
	 */
	public Width getWidth() {
		return width;
	}

	public EnumProperty2<BorderStyle2> getBorderStyle() {
		return borderStyle;
	}

	public EnumProperty2<CompoundLineType> getCompoundType() {
		return compoundType;
	}

	public LineDash getDash() {
		return dash;
	}

	public Fill3 getFill() {
		return fill;
	}

	public EnumProperty2<ArrowShape> getHeadLineEndType() {
		return headLineEndType;
	}

	public EnumProperty2<ArrowWidth> getHeadLineEndWidth() {
		return headLineEndWidth;
	}

	public EnumProperty2<ArrowLength> getHeadLineEndLength() {
		return headLineEndLength;
	}

	public EnumProperty2<ArrowShape> getTailLineEndType() {
		return tailLineEndType;
	}

	public EnumProperty2<ArrowWidth> getTailLineEndWidth() {
		return tailLineEndWidth;
	}

	public EnumProperty2<ArrowLength> getTailLineEndLength() {
		return tailLineEndLength;
	}

	public EnumProperty2<JoinType> getLineJoin() {
		return lineJoin;
	}

	public Percentage getLineJoinMiterLimit() {
		return lineJoinMiterLimit;
	}

	public EnumProperty2<CapType> getCap() {
		return cap;
	}

	public EnumProperty2<Alignment> getStrokeAlignment() {
		return strokeAlignment;
	}

	/**
	 * Two lines are equal only when every field matches. borderStyle, lineJoin, lineJoinMiterLimit
	 * and cap may be null, and two nulls count as equal.
	 */
	@Override
	public boolean isEqualTo(PropertyValue rhs) {
		if (rhs instanceof LineProperty) {
			LineProperty propRHS = (LineProperty) rhs;
			// Fields other than the four nullable ones are called directly, so they must be
			// non-null on this line; how a null on the rhs side is handled is left to each
			// isEqualTo. The chain stops at the first field that differs.
			return width.isEqualTo(propRHS.width)
					&& isEqual(borderStyle, propRHS.borderStyle)
					&& compoundType.isEqualTo(propRHS.compoundType)
					&& dash.isEqualTo(propRHS.dash)
					&& fill.isEqualTo(propRHS.fill)
					&& headLineEndType.isEqualTo(propRHS.headLineEndType)
					&& headLineEndWidth.isEqualTo(propRHS.headLineEndWidth)
					&& headLineEndLength.isEqualTo(propRHS.headLineEndLength)
					&& tailLineEndType.isEqualTo(propRHS.tailLineEndType)
					&& tailLineEndWidth.isEqualTo(propRHS.tailLineEndWidth)
					&& tailLineEndLength.isEqualTo(propRHS.tailLineEndLength)
					&& isEqual(lineJoin, propRHS.lineJoin)
					&& isEqual(lineJoinMiterLimit, propRHS.lineJoinMiterLimit)
					&& isEqual(cap, propRHS.cap)
					&& strokeAlignment.isEqualTo(propRHS.strokeAlignment);
		} else
			return false;
	}

	/**
	 * Copies each non-null field into a fresh builder; a null field leaves the builder's default
	 * in place, so a null dash comes back as SYS_DOT and a null width as Width.EMUS, while a null
	 * borderStyle, lineJoin, lineJoinMiterLimit or cap stays null.
	 */
	public LineProperty copy() throws CloneNotSupportedException {
		LinePropertyBuilder builder = new LinePropertyBuilder();
		if (width != null)
			builder.width = width.copy();
		if (borderStyle != null)
			builder.borderStyle = borderStyle.copy();
		if (compoundType != null)
			builder.compoundType = compoundType.copy();
		// For the predefined dashes this returns the same shared constant; only a CustomLineDash
		// gets a new object.
		if (dash != null)
			builder.dash = dash.copy();
		// The fill is duplicated through create rather than copy.
		if (fill != null)
			builder.fill = fill.create();
		if (headLineEndType != null)
			builder.headLineEndType = headLineEndType.copy();
		if (headLineEndWidth != null)
			builder.headLineEndWidth = headLineEndWidth.copy();
		if (headLineEndLength != null)
			builder.headLineEndLength = headLineEndLength.copy();
		if (tailLineEndType != null)
			builder.tailLineEndType = tailLineEndType.copy();
		if (tailLineEndWidth != null)
			builder.tailLineEndWidth = tailLineEndWidth.copy();
		if (tailLineEndLength != null)
			builder.tailLineEndLength = tailLineEndLength.copy();
		if (lineJoin != null)
			builder.lineJoin = lineJoin.copy();
		if (lineJoinMiterLimit != null)
			builder.lineJoinMiterLimit = lineJoinMiterLimit.copy();
		if (cap != null)
			builder.cap = cap.copy();
		if (strokeAlignment != null)
			builder.strokeAlignment = strokeAlignment.copy();
		return builder.build();
	}

	/**
	 * Delegates to copy, so clone returns a LineProperty built through the builder.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Lists every field in declaration order and prints null for unset ones.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("LineProperty: [");
		str.append("width=" + width);
		str.append(", borderStyle=" + borderStyle);
		str.append(", compoundType=" + compoundType);
		str.append(", dash=" + dash);
		str.append(", fill=" + fill);
		str.append(", headLineEndType=" + headLineEndType);
		str.append(", headLineEndWidth=" + headLineEndWidth);
		str.append(", headLineEndLength=" + headLineEndLength);
		str.append(", tailLineEndType=" + tailLineEndType);
		str.append(", tailLineEndWidth=" + tailLineEndWidth);
		str.append(", tailLineEndLength=" + tailLineEndLength);
		str.append(", lineJoin=" + lineJoin);
		str.append(", lineJoinMiterLimit=" + lineJoinMiterLimit);
		str.append(", cap=" + cap);
		str.append(", strokeAlignment=" + strokeAlignment);
		str.append("]");
		return str.toString();
	}

	/**
	 * Mutable holder for building a LineProperty: callers assign the public fields, which start at
	 * the same defaults as LineProperty's constructor, then call build.
	 */
	public static final class LinePropertyBuilder {

		public Width width;

		public EnumProperty2<BorderStyle2> borderStyle;

		public EnumProperty2<CompoundLineType> compoundType;

		public LineDash dash;

		public Fill3 fill;

		public EnumProperty2<ArrowShape> headLineEndType;

		public EnumProperty2<ArrowWidth> headLineEndWidth;

		public EnumProperty2<ArrowLength> headLineEndLength;

		public EnumProperty2<ArrowShape> tailLineEndType;

		public EnumProperty2<ArrowWidth> tailLineEndWidth;

		public EnumProperty2<ArrowLength> tailLineEndLength;

		public EnumProperty2<JoinType> lineJoin;

		public Percentage lineJoinMiterLimit;

		public EnumProperty2<CapType> cap;

		public EnumProperty2<Alignment> strokeAlignment;

		public LinePropertyBuilder() {

			width = Width.EMUS;

			/* defaults to null */
			borderStyle = null;

			/* Defaults to Simple. */
			compoundType = EnumProperty2.of(CompoundLineType.SINGLE_LINE);

			/* Defaults to SysDot. */
			dash = LineDash.SYS_DOT;

			// Each builder gets its own transparent fill, but every line built from the same
			// builder shares it.
			fill = new Fill3.SolidFill(ColorValue2.TRANSPARENT);

			/* Defaults to None. */
			headLineEndType = EnumProperty2.of(ArrowShape.NONE);

			/* Defaults to Medium. */
			headLineEndWidth = EnumProperty2.of(ArrowWidth.Medium);

			/* Defaults to Medium. */
			headLineEndLength = EnumProperty2.of(ArrowLength.Medium);

			/* Defaults to None. */
			tailLineEndType = EnumProperty2.of(ArrowShape.NONE);

			/* Defaults to Medium. */
			tailLineEndWidth = EnumProperty2.of(ArrowWidth.Medium);

			/* Defaults to Medium. */
			tailLineEndLength = EnumProperty2.of(ArrowLength.Medium);

			/* defaults to null */
			lineJoin = null;

			/* defaults to null */
			lineJoinMiterLimit = null;

			/* defaults to null */
			cap = null;

			/* Defaults to Center. */
			strokeAlignment = EnumProperty2.of(Alignment.CENTER);
		}

		/**
		 * The new LineProperty first sets its own defaults, and every one of them is then
		 * overwritten here, nulls included; the objects are assigned, not copied, so reusing the
		 * builder after build makes the lines share them.
		 */
		public LineProperty build() {
			LineProperty line = new LineProperty();
			line.width = width;
			line.borderStyle = borderStyle;
			line.compoundType = compoundType;
			line.dash = dash;
			line.fill = fill;
			line.headLineEndType = headLineEndType;
			line.headLineEndWidth = headLineEndWidth;
			line.headLineEndLength = headLineEndLength;
			line.tailLineEndType = tailLineEndType;
			line.tailLineEndWidth = tailLineEndWidth;
			line.tailLineEndLength = tailLineEndLength;
			line.lineJoin = lineJoin;
			line.lineJoinMiterLimit = lineJoinMiterLimit;
			line.cap = cap;
			line.strokeAlignment = strokeAlignment;
			return line;
		}

	}

}
