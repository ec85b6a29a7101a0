/*
 * Holds a run's character formatting as integer values keyed by a fixed set of properties, with
 * booleans stored as 1 or 0. readFrom fills every key from a RunFormat. toRunProperties turns
 * whatever keys are present into a DefaultStyle keyed by numeric property ids. Equality and
 * hashing depend only on the stored map, so two maps with the same keys and values are equal
 * however they were filled.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

public final class CharacterPropertyMap {

	public enum CharacterProperty {
		FONT_SIZE,
		FONT_ID,
		BOLD,
		ITALIC,
		BASELINE,
		TEXT_COLOR,
		BACK_COLOR,
		STRIKETHROUGH,
		SMALL_CAPS,
		ALL_CAPS,
		TEXT_DECORATION,
		UNDERLINE_TYPE,
		UNDERLINE_COLOR,
	}

	/**
	 * Only the keys that were set are present, so a missing key means "not specified", not zero.
	 */
	private final Map<CharacterProperty, Integer> properties = new HashMap<CharacterProperty, Integer>();

	public final boolean contains(CharacterProperty prop) {
		return properties.containsKey(prop);
	}

	public final void put(CharacterProperty prop, int value) {
		properties.put(prop, value);
	}

	public final void putFlag(CharacterProperty prop, boolean value) {
		properties.put(prop, toInt(value));
	}

	public final void remove(CharacterProperty property) {
		properties.remove(property);
	}

	/**
	 * Call contains first: unboxing the result of a missing key throws NullPointerException.
	 */
	public final int getInt(CharacterProperty prop) {
		return properties.get(prop);
	}

	/**
	 * Same precondition as getInt; a stored 1 from a true flag gives true, and 0 or any negative
	 * value gives false.
	 */
	public final boolean isPositive(CharacterProperty prop) {
		return properties.get(prop) > 0;
	}

	/**
	 * Overwrites all thirteen keys, so after this call contains is true for each. The font size is
	 * converted from points to pixels and rounded to a whole number, so fractional sizes are not
	 * kept.
	 */
	public final void readFrom(RunFormat src) {
		int fontSizeInt = Math.round(UnitConverter.pointsToPixels(src.getFontSize()));
		properties.put(CharacterProperty.FONT_SIZE, fontSizeInt);
		properties.put(CharacterProperty.FONT_ID, src.getFontId());
		properties.put(CharacterProperty.BOLD, toInt(src.isBold()));
		properties.put(CharacterProperty.ITALIC, toInt(src.isItalic()));
		properties.put(CharacterProperty.UNDERLINE_TYPE, src.getUnderlineType());
		properties.put(CharacterProperty.UNDERLINE_COLOR, src.getUnderlineColor());

		int baseline;
		// Superscript is checked first, so a run marked both superscript and subscript stores 1,
		// not 2; a run with neither stores 0.
		if (src.isSuperscript()) {
			baseline = 1;
		} else if (src.isSubscript()) {
			baseline = 2;
		} else {
			baseline = 0;
		}
		properties.put(CharacterProperty.BASELINE, baseline);
		properties.put(CharacterProperty.TEXT_COLOR, src.getTextColor());
		properties.put(CharacterProperty.BACK_COLOR, src.getBackColor());
		properties.put(CharacterProperty.STRIKETHROUGH, src.getStrikethrough());
		properties.put(CharacterProperty.SMALL_CAPS, toInt(src.isSmallCaps()));
		properties.put(CharacterProperty.ALL_CAPS, toInt(src.isAllCaps()));
		int textDecoration;
		// Embossed wins over outline in the same way: embossed gives 4, outline alone gives 2,
		// neither gives 0.
		if (src.isEmbossed()) {
			textDecoration = 4;
		} else if (src.isOutline()) {
			textDecoration = 2;
		} else {
			textDecoration = 0;
		}
		properties.put(CharacterProperty.TEXT_DECORATION, textDecoration);
	}

	/**
	 * Emits a property only for keys that are present, so a map filled by put and putFlag alone
	 * yields a partial style. The font size goes back from pixels to points, which may not exactly
	 * match the size first read because readFrom rounded it.
	 */
	public final DefaultStyle toRunProperties() {
		DefaultStyle result = new DefaultStyle();
		if (contains(CharacterProperty.FONT_SIZE)) {
			result.setProperty(107,IntValue2.of(UnitConverter.pixelsToPoints(getInt(CharacterProperty.FONT_SIZE))));
		}
		if (contains(CharacterProperty.FONT_ID)) {
			result.setProperty(100,IntValue2.of(getInt(CharacterProperty.FONT_ID)));
		}
		if (contains(CharacterProperty.BOLD)) {
			result.setProperty(105,BooleanValue2.valueOf(isPositive(CharacterProperty.BOLD)));
		}
		if (contains(CharacterProperty.ITALIC)) {
			result.setProperty(104,BooleanValue2.valueOf(isPositive(CharacterProperty.ITALIC)));
		}
		if (contains(CharacterProperty.BASELINE)) {
			result.setProperty(112,IntValue2.of(getInt(CharacterProperty.BASELINE)));
		}
		if (contains(CharacterProperty.TEXT_COLOR)) {
			final int temp = getInt(CharacterProperty.TEXT_COLOR);
			// The value -16777217 is written as Color5.AUTO instead of a concrete color; the same
			// rule applies to the back and underline colors.
			result.setProperty(108,temp == -16777217 ? Color5.AUTO : Color5.of(temp));
		}
		if (contains(CharacterProperty.BACK_COLOR)) {
			final int temp = getInt(CharacterProperty.BACK_COLOR);
			result.setProperty(109,temp == -16777217 ? Color5.AUTO : Color5.of(temp));
			// Property 111 is set to 1 whenever a back color is present, whatever that color is.
			result.setProperty(111,IntValue2.of(1));
		}
		if (contains(CharacterProperty.STRIKETHROUGH)) {
			result.setProperty(114,IntValue2.of(getInt(CharacterProperty.STRIKETHROUGH)));
		}
		if (contains(CharacterProperty.SMALL_CAPS)) {
			result.setProperty(127,BooleanValue2.valueOf(isPositive(CharacterProperty.SMALL_CAPS)));
		}
		if (contains(CharacterProperty.ALL_CAPS)) {
			result.setProperty(128,BooleanValue2.valueOf(isPositive(CharacterProperty.ALL_CAPS)));
		}
		if (contains(CharacterProperty.TEXT_DECORATION)) {
			result.setProperty(115,IntValue2.of(getInt(CharacterProperty.TEXT_DECORATION)));
		}
		if (contains(CharacterProperty.UNDERLINE_TYPE)) {
			result.setProperty(106,IntValue2.of(getInt(CharacterProperty.UNDERLINE_TYPE)));
			// An underline color is written only together with an underline type; on its own it is
			// dropped.
			if (contains(CharacterProperty.UNDERLINE_COLOR)) {
				final int temp = getInt(CharacterProperty.UNDERLINE_COLOR);
				result.setProperty(113,temp == -16777217 ? Color5.AUTO : Color5.of(temp));
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((properties == null) ? 0 : properties.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CharacterPropertyMap other = (CharacterPropertyMap) obj;
		if (properties == null) {
			if (other.properties != null)
				return false;
		} else if (!properties.equals(other.properties))
			return false;
		return true;
	}

	private static int toInt(boolean b) {
		return b ? 1 : 0;
	}
}
