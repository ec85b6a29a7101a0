/*
 * Converts a table style model into containers of numbered properties. buildShapeProps records the
 * style id, name and background fill, then one nested container per table part that is present.
 * buildTextProps fills each such container from the part's text style and cell style, and
 * buildFillProps converts each border line. A fill or line given directly becomes a fixed lookup.
 * A reference into the theme's style matrix becomes a lookup that keeps only the index and fetches
 * the fill or line when it is resolved against a ThemeStyles.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;

public final class PropertyConverter {

	public List<ComponentHost> items = new ArrayList<>();

	public final ComponentHost buildShapeProps(TableStyle t) {
		ComponentHost ret = new ComponentHost();
		// Braces become spaces and are trimmed, so "{id}" reaches UUID.fromString as "id"; an id
		// not in UUID form makes fromString throw IllegalArgumentException.
		ret.set(2401, new UuidValue(UUID.fromString(t.styleId.replace('{', ' ').replace('}', ' ').trim())));
		ret.set(2402, new Char(t.styleName));

		// A direct fill wins over fillRef when both are set; with neither set, key 2403 stays
		// unset.
		if (t.tableBackground != null) {
			if (t.tableBackground.fill != null) {
				Property prop = new DrawingFillConverter().convertFill(t.tableBackground.fill);
				ret.set(2403, LookupValue.of(Lookup.of(prop)));
			} else if (t.tableBackground.fillRef != null) {
				// The index and reference are captured here. The fill style itself is looked up
				// only when the lookup is resolved against a ThemeStyles.
				final int index = (int) t.tableBackground.fillRef.index;
				final StyleMatrixReference reference = t.tableBackground.fillRef;
				Lookup lookup = new Lookup() {

					@Override
					public Property resolve(ThemeStyles ctx) {
						return ctx.getFillStyle(index);
					}

					@Override
					@CheckForNull
					public Color2 getColor() {
						// The color comes from the reference itself and needs no ThemeStyles.
						return ColorTransformConverter.toColor(reference);
					}
				};
				ret.set(2403, LookupValue.of(lookup));
			}
		}
		// Each part that is present gets its own container under a fixed key from 2405 to 2417; an
		// absent part leaves its key unset.
		if (t.wholeTable != null) {
			ret.set(2405, ColorWrapper.of(buildTextProps(t.wholeTable)));
		}
		if (t.band1Horizontal != null) {
			ret.set(2406, ColorWrapper.of(buildTextProps(t.band1Horizontal)));
		}
		if (t.band2Horizontal != null) {
			ret.set(2407, ColorWrapper.of(buildTextProps(t.band2Horizontal)));
		}
		if (t.band1Vertical != null) {
			ret.set(2408, ColorWrapper.of(buildTextProps(t.band1Vertical)));
		}
		if (t.band2Vertical != null) {
			ret.set(2409, ColorWrapper.of(buildTextProps(t.band2Vertical)));
		}
		if (t.lastColumn != null) {
			ret.set(2410, ColorWrapper.of(buildTextProps(t.lastColumn)));
		}
		if (t.firstColumn != null) {
			ret.set(2411, ColorWrapper.of(buildTextProps(t.firstColumn)));
		}
		if (t.lastRow != null) {
			ret.set(2412, ColorWrapper.of(buildTextProps(t.lastRow)));
		}
		if (t.southEastCell != null) {
			ret.set(2413, ColorWrapper.of(buildTextProps(t.southEastCell)));
		}
		if (t.southWestCell != null) {
			ret.set(2414, ColorWrapper.of(buildTextProps(t.southWestCell)));
		}
		if (t.firstRow != null) {
			ret.set(2415, ColorWrapper.of(buildTextProps(t.firstRow)));
		}
		if (t.northEastCell != null) {
			ret.set(2416, ColorWrapper.of(buildTextProps(t.northEastCell)));
		}
		if (t.northWestCell != null) {
			ret.set(2417, ColorWrapper.of(buildTextProps(t.northWestCell)));
		}

		return ret;

	}

	/**
	 * Builds one part's container from its text style (keys 2501 to 2504) and its cell style
	 * (borders 2505 to 2512, fill 2513); either style may be absent.
	 */
	private ComponentSource buildTextProps(TablePartStyle s) {
		ComponentSource property = new ComponentSource();
		if (s.tcTxStyle != null) {
			if (s.tcTxStyle.bold != null) {
				property.set(2501, BooleanFlag.of(parseOnOff(s.tcTxStyle.bold)));
			}
			if (s.tcTxStyle.italic != null) {
				property.set(2502, BooleanFlag.of(parseOnOff(s.tcTxStyle.italic)));
			}
			if (s.tcTxStyle.font != null) {
				property.set(2503, Property.EMPTY);
			} else if (s.tcTxStyle.fontReference != null) {
				property.set(2503, Property.EMPTY);
			}
			// Key 2504 is set only when the text style yields a color; the conversion then runs a
			// second time to obtain the stored value.
			if (ColorTransformConverter.toColor(s.tcTxStyle) != null) {
				property.set(2504, ColorTransformConverter.toColor(s.tcTxStyle));
			}
		}
		if (s.tcStyle != null) {

			if (s.tcStyle.tableBorders != null) {
				if (s.tcStyle.tableBorders.left != null) {
					property.set(2505, buildFillProps(s.tcStyle.tableBorders.left));
				}
				if (s.tcStyle.tableBorders.right != null) {
					property.set(2507, buildFillProps(s.tcStyle.tableBorders.right));
				}
				if (s.tcStyle.tableBorders.top != null) {
					property.set(2506, buildFillProps(s.tcStyle.tableBorders.top));
				}
				if (s.tcStyle.tableBorders.bottom != null) {
					property.set(2508, buildFillProps(s.tcStyle.tableBorders.bottom));
				}
				if (s.tcStyle.tableBorders.insideH != null) {
					property.set(2509, buildFillProps(s.tcStyle.tableBorders.insideH));
				}
				if (s.tcStyle.tableBorders.insideV != null) {
					property.set(2510, buildFillProps(s.tcStyle.tableBorders.insideV));
				}
				if (s.tcStyle.tableBorders.tl2br != null) {
					property.set(2511, buildFillProps(s.tcStyle.tableBorders.tl2br));
				}
				if (s.tcStyle.tableBorders.tr2bl != null) {
					property.set(2512, buildFillProps(s.tcStyle.tableBorders.tr2bl));
				}
			}
			// The same direct-over-reference rule applies as for the table background, here stored
			// under key 2513.
			if (s.tcStyle.fill != null) {
				Property fill = new DrawingFillConverter().convertFill(s.tcStyle.fill);
				property.set(2513, LookupValue.of(Lookup.of(fill)));
			} else if (s.tcStyle.fillReference != null) {
				final int index = (int) s.tcStyle.fillReference.index;
				final StyleMatrixReference reference = s.tcStyle.fillReference;
				Lookup lookup = new Lookup() {

					@Override
					public Property resolve(ThemeStyles ctx) {
						return ctx.getFillStyle(index);
					}

					@Override
					@CheckForNull
					public Color2 getColor() {
						return ColorTransformConverter.toColor(reference);
					}
				};
				property.set(2513, LookupValue.of(lookup));
			}
		}
		return property;

	}

	/**
	 * Converts a border line. A direct lineStyle is turned into an outline once and wrapped in a
	 * fixed lookup. A reference defers to the theme's line style at that index on each resolve. A
	 * border with neither throws a RuntimeException with no message, which aborts the whole
	 * buildShapeProps call.
	 */
	private LookupValue<? extends Property> buildFillProps(ThemeableLineStyle s) {
		if (s.lineStyle != null) {
			Property p = ColorWrapper.of(OutlineConverter.buildOutline(s.lineStyle));
			Lookup lookup = Lookup.of(p);
			return LookupValue.of(lookup);

		} else {
			if (s.lineStyleReference != null) {
				final int index = (int) s.lineStyleReference.index;
				final StyleMatrixReference reference = s.lineStyleReference;
				Lookup lookup = new Lookup() {

					@Override
					public Property resolve(ThemeStyles ctx) {
						// The result is wrapped in ColorWrapper like the direct branch, so both
						// branches yield the same kind of property.
						return ColorWrapper.of(ctx.getLineStyle(index));
					}

					@Override
					@CheckForNull
					public Color2 getColor() {
						return ColorTransformConverter.toColor(reference);

					}
				};
				return LookupValue.of(lookup);

			} else {
				throw new RuntimeException();
			}
		}
	}

	/**
	 * "def" and "off" give false and "on" gives true; any other value throws, so an unexpected
	 * attribute stops the conversion.
	 */
	private static boolean parseOnOff(String value) {
		if ("def".equals(value)) {
			return false;
		}
		if ("off".equals(value)) {
			return false;
		}
		if ("on".equals(value)) {
			return true;
		}
		throw new RuntimeException("Illgal type:" + value);
	}

}
