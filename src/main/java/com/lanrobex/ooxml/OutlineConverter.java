/*
 * Builds a ShapeDefaults table of line settings from parsed line properties, storing each setting
 * under a numeric property key. Width, cap, compound type, alignment, fill, dash, join and both
 * arrow ends are each read when present and stored under their own key. The private parsers map
 * string codes to enum values. buildOutline and buildOutlineDefault differ only in the fill: the
 * first leaves the fill key out when no fill is set, while the second stores a fixed solid colour
 * instead.
 */
package com.lanrobex.ooxml;

public final class OutlineConverter {

	public static ShapeDefaults buildOutline(final LinePropertiesHandler lineProperties) {
		final ShapeDefaults defaults = new ShapeDefaults();

		// Width is always stored. A zero width is replaced by 9545 under the same unit argument 2,
		// and the else branch is reached exactly when width is zero.
		if (lineProperties.width != 0) {
			defaults.put(1801, LengthValue.of(2, lineProperties.width));
		} else if (lineProperties.width == 0) {
			defaults.put(1801, LengthValue.of(2, 9545));
		}

		if (lineProperties.capType != null) {
			defaults.put(1813, AxisSpec.of(parseCapStyle(lineProperties.capType)));
		}

		if (lineProperties.compoundType != null) {
			defaults.put(1802, AxisSpec.of(parseCompoundStyle(lineProperties.compoundType)));
		}

		if (lineProperties.alignment != null) {
			defaults.put(1814, AxisSpec.of(parseAlignment(lineProperties.alignment)));
		}

		final Fill3 fill;
		// An instance built with no arguments is enough here, because the line overload of
		// convertFill is static and reads no field.
		DrawingFillConverter fillConverter = new DrawingFillConverter();

		fill = fillConverter.convertFill(lineProperties);
		if (fill != null) {
			defaults.put(1804, fill);
		}



		// A presetDash without a value stores no dash and also keeps customDash from being read.
		if (lineProperties.presetDash != null) {
			if (lineProperties.presetDash.value != null) {
				defaults.put(1803, parseDashStyle(lineProperties.presetDash.value));
			}
		} else if (lineProperties.customDash != null) {
			defaults.put(1803, parseCustomDash(lineProperties.customDash));
		}

		// Only the first join present is used. A miter join stores its limit under its own key and
		// leaves the join type key unset.
		if (lineProperties.roundJoin != null) {
			defaults.put(1811, AxisSpec.of(LineStyles.JoinType.Round));
		} else if (lineProperties.bevelJoin != null) {
			defaults.put(1811, AxisSpec.of(LineStyles.JoinType.Bevel));
		} else if (lineProperties.miterJoin != null) {
			defaults.put(1812, IntValue3.of(lineProperties.miterJoin.limit));
		}

		// Each end attribute is optional and stored independently. An unknown type, width or
		// length string parses to null and is still stored.
		if (lineProperties.headEnd != null) {
			if (lineProperties.headEnd.type != null) {
				defaults.put(1805, AxisSpec.of(parseLineEndType(lineProperties.headEnd.type)));
			}
			if (lineProperties.headEnd.width != null) {
				defaults.put(1807, AxisSpec.of(parseArrowWidth(lineProperties.headEnd.width)));
			}
			if (lineProperties.headEnd.length != null) {
				defaults.put(1806, AxisSpec.of(parseArrowLength(lineProperties.headEnd.length)));
			}
		}

		if (lineProperties.tailEnd != null) {
			if (lineProperties.tailEnd.type != null) {
				defaults.put(1808, AxisSpec.of(parseLineEndType(lineProperties.tailEnd.type)));
			}
			if (lineProperties.tailEnd.width != null) {
				defaults.put(1810, AxisSpec.of(parseArrowWidth(lineProperties.tailEnd.width)));
			}
			if (lineProperties.tailEnd.length != null) {
				defaults.put(1809, AxisSpec.of(parseArrowLength(lineProperties.tailEnd.length)));
			}
		}

		return defaults;
	}

	/**
	 * Same as buildOutline, except that a line with no fill kind still gets a fill entry.
	 */
	public static ShapeDefaults buildOutlineDefault(final LinePropertiesHandler lineProperties) {
		final ShapeDefaults defaults = new ShapeDefaults();

		if (lineProperties.width != 0) {
			defaults.put(1801, LengthValue.of(2, lineProperties.width));
		} else if (lineProperties.width == 0) {
			defaults.put(1801, LengthValue.of(2, 9545));
		}

		if (lineProperties.capType != null) {
			defaults.put(1813, AxisSpec.of(parseCapStyle(lineProperties.capType)));
		}

		if (lineProperties.compoundType != null) {
			defaults.put(1802, AxisSpec.of(parseCompoundStyle(lineProperties.compoundType)));
		}

		if (lineProperties.alignment != null) {
			defaults.put(1814, AxisSpec.of(parseAlignment(lineProperties.alignment)));
		}

		final Fill3 fill;
		DrawingFillConverter fillConverter2 = new DrawingFillConverter();

		fill = DrawingFillConverter.convertFill(lineProperties);
		if (fill != null) {
			defaults.put(1804, fill);
		}else {
			// Fallback solid colour whose three components are equal.
			defaults.put(1804, new Fill3.GradientFill2(Color2.rgbPercent(134000000,134000000,134000000)));
		}

		if (lineProperties.presetDash != null) {
			if (lineProperties.presetDash.value != null) {
				defaults.put(1803, parseDashStyle(lineProperties.presetDash.value));
			}
		} else if (lineProperties.customDash != null) {
			defaults.put(1803, parseCustomDash(lineProperties.customDash));
		}

		if (lineProperties.roundJoin != null) {
			defaults.put(1811, AxisSpec.of(LineStyles.JoinType.Round));
		} else if (lineProperties.bevelJoin != null) {
			defaults.put(1811, AxisSpec.of(LineStyles.JoinType.Bevel));
		} else if (lineProperties.miterJoin != null) {
			defaults.put(1812, IntValue3.of(lineProperties.miterJoin.limit));
		}

		if (lineProperties.headEnd != null) {
			if (lineProperties.headEnd.type != null) {
				defaults.put(1805, AxisSpec.of(parseLineEndType(lineProperties.headEnd.type)));
			}
			if (lineProperties.headEnd.width != null) {
				defaults.put(1807, AxisSpec.of(parseArrowWidth(lineProperties.headEnd.width)));
			}
			if (lineProperties.headEnd.length != null) {
				defaults.put(1806, AxisSpec.of(parseArrowLength(lineProperties.headEnd.length)));
			}
		}

		if (lineProperties.tailEnd != null) {
			if (lineProperties.tailEnd.type != null) {
				defaults.put(1808, AxisSpec.of(parseLineEndType(lineProperties.tailEnd.type)));
			}
			if (lineProperties.tailEnd.width != null) {
				defaults.put(1810, AxisSpec.of(parseArrowWidth(lineProperties.tailEnd.width)));
			}
			if (lineProperties.tailEnd.length != null) {
				defaults.put(1809, AxisSpec.of(parseArrowLength(lineProperties.tailEnd.length)));
			}
		}

		return defaults;
	}

	/**
	 * An unknown or null code falls back to Square, the same as sq.
	 */
	private static LineStyles.CapType parseCapStyle(final String value) {
		LineStyles.CapType defaultValue = LineStyles.CapType.Square;
		if ("flat".equals(value)) {
			defaultValue = LineStyles.CapType.Flat;
		} else if ("rnd".equals(value)) {
			defaultValue = LineStyles.CapType.Round;
		} else if ("sq".equals(value)) {
			defaultValue = LineStyles.CapType.Square;
		}
		return defaultValue;
	}

	/**
	 * An unknown or null code gives a single line.
	 */
	private static LineMode parseCompoundStyle(final String value) {
		LineMode defaultValue = LineMode.SINGLE_LINE;
		if ("dbl".equals(value)) {
			defaultValue = LineMode.DOUBLE_LINES;
		} else if ("sng".equals(value)) {
			defaultValue = LineMode.SINGLE_LINE;
		} else if ("thickThin".equals(value)) {
			defaultValue = LineMode.THICK_THIN_LINES;
		} else if ("thinThick".equals(value)) {
			defaultValue = LineMode.THIN_THICK_LINES;
		} else if ("tri".equals(value)) {
			defaultValue = LineMode.THIN_THICK_THIN_LINES;
		}
		return defaultValue;
	}

	/**
	 * Anything other than in, including null, gives CENTER.
	 */
	private static LineStyles.Alignment parseAlignment(final String value) {
		LineStyles.Alignment defaultValue = LineStyles.Alignment.CENTER;
		if ("ctr".equals(value)) {
			defaultValue = LineStyles.Alignment.CENTER;
		} else if ("in".equals(value)) {
			defaultValue = LineStyles.Alignment.INSET;
		}
		return defaultValue;
	}

	/**
	 * The ds stops as dash and space lengths in whole line widths (d and sp are in 1000ths of a
	 * percent of the width, rounded); a custDash without stops is solid.
	 */
	private static DashSpec parseCustomDash(final DashStopList list) {
		// For stops d=300000 and sp=100000 the pattern is {3, 1}. Values under 50000 round to 0,
		// and a non-numeric d or sp throws NumberFormatException.
		int[] pattern = new int[list.dashStops.size() * 2];
		for (int i = 0; i != list.dashStops.size(); ++i) {
			pattern[i * 2] = Math.round(Integer.parseInt(list.dashStops.get(i).d) / 100000f);
			pattern[i * 2 + 1] = Math.round(Integer.parseInt(list.dashStops.get(i).sp) / 100000f);
		}
		return pattern.length == 0 ? DashSpec.SOLID : new DashSpec.CustomDash(pattern);
	}

	/**
	 * An unrecognised or null value gives SOLID.
	 */
	private static DashSpec parseDashStyle(final String value) {
		if ("dash".equals(value)) {
			return  DashSpec.DASH;
		} else if ("dashDot".equals(value)) {
			return  DashSpec.DASH_DOT;
		} else if ("dot".equals(value)) {
			return  DashSpec.DOT;
		} else if ("lgDash".equals(value)) {
			return  DashSpec.LONG_DASH;
		} else if ("lgDashDot".equals(value)) {
			return  DashSpec.LONG_DASH_DOT;
		} else if ("lgDashDotDot".equals(value)) {
			return  DashSpec.LONG_DASH_DOT_DOT;
		} else if ("solid".equals(value)) {
			return  DashSpec.SOLID;
		} else if ("sysDash".equals(value)) {
			return  DashSpec.SYS_DASH;
		} else if ("sysDashDot".equals(value)) {
			return  DashSpec.SYS_DASH_DOT;
		} else if ("sysDashDotDot".equals(value)) {
			return  DashSpec.SYS_DASH_DOT_DOT;
		} else if ("sysDot".equals(value)) {
			return DashSpec.SYS_DOT;
		}
		return DashSpec.SOLID;
	}

	/**
	 * An unknown value, including null, gives null rather than a default.
	 */
	private static LineStyles.ArrowShape parseLineEndType(final String value) {
		return "arrow".equals(value) ? LineStyles.ArrowShape.ARROW
				: "diamond".equals(value) ? LineStyles.ArrowShape.DIAMOND
						: "none".equals(value) ? LineStyles.ArrowShape.NONE : "oval".equals(value) ? LineStyles.ArrowShape.OVAL : "stealth".equals(value) ? LineStyles.ArrowShape.STEALTH
								: "triangle".equals(value) ? LineStyles.ArrowShape.TRIANGLE : null;
	}

	/**
	 * Codes other than lg, med and sm give null.
	 */
	private static LineStyles.ArrowWidth parseArrowWidth(final String value) {
		return "lg".equals(value) ? LineStyles.ArrowWidth.Large : "med".equals(value) ? LineStyles.ArrowWidth.Medium : "sm".equals(value) ? LineStyles.ArrowWidth.Small : null;
	}

	/**
	 * Same code mapping as parseArrowWidth, for lengths.
	 */
	private static LineStyles.ArrowLength parseArrowLength(final String value) {
		return "lg".equals(value) ? LineStyles.ArrowLength.Large : "med".equals(value) ? LineStyles.ArrowLength.Medium : "sm".equals(value) ? LineStyles.ArrowLength.Small : null;
	}

}
