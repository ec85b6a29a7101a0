/*
 * Groups six line-ending style values into one Property: two axis specs, plus start and end widths
 * and lengths, all set at construction.
 */
package com.lanrobex.ooxml;

public class LineStyle2 implements Property {
	public LineStyle2(AxisSpec<Alignment3> layers, AxisSpec<Hint> hints,
			IntValue3 startWidth, IntValue3 endWidth, LengthValue startLength,
			LengthValue endLength) {
		super();
		this.layers = layers;
		this.hints = hints;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.startLength = startLength;
		this.endLength = endLength;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (LineStyle2.class.isInstance(property)) {
			LineStyle2 other = (LineStyle2) property;
			// Fields are compared by reference, not through isEqualTo, so a match relies on shared
			// instances. Two styles built with IntValue3.of(0) widths both get IntValue3.ZERO and
			// match, while two separate IntValue3.of(5) objects do not.
			return this.layers == other.layers && this.hints == other.hints
					&& this.startWidth == other.startWidth
					&& this.endWidth == other.endWidth
					&& this.startLength == other.startLength
					&& this.endLength == other.endLength;
		} else {
			return false;
		}
	}

	public final AxisSpec<Alignment3> getLayers() {
		return layers;
	}

	public final AxisSpec<Hint> getHints() {
		return hints;
	}

	public final IntValue3 getStartWidth() {
		return startWidth;
	}

	public final IntValue3 getEndWidth() {
		return endWidth;
	}

	public final LengthValue getStartLength() {
		return startLength;
	}

	public final LengthValue getEndLength() {
		return endLength;
	}

	private AxisSpec<Alignment3> layers;
	private AxisSpec<Hint> hints;
	private IntValue3 startWidth;
	private IntValue3 endWidth;
	private LengthValue startLength;
	private LengthValue endLength;
}
