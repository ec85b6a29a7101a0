/*
 * Typed getters and setters over integer-keyed cell properties. Each getter reads one id and falls
 * back to a fixed value when it is missing. Margins use ids 506, 504, 507 and 505 for left, top,
 * right and bottom, and borders use the id order 510, 508, 511, 509, 512, 513. The setters only
 * fill ids that are not yet set, so values already present win. DEFAULT carries the baseline
 * values built once in the static block.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

public class CellProperties extends PropertySet2
{
	public final static CellProperties DEFAULT;
	
	public final int getSpacing()
	{
		return getInt(514, 0);
	}
	
	public final int getLength()
	{
		Width value = (Width) getPropertyOrNull(503);
		return value != null ? (int) value.getRoundedValue() : 0;
	}
	
	/**
	 * True only when 519 holds an IntValue2 whose value is not 1; a missing value or one of
	 * another type gives false.
	 */
	public final boolean isEnabled()
	{
		PropertyValue val = getPropertyOrNull(519);
		return
			val instanceof IntValue2 &&
				((IntValue2)val).getValue() != 1;
	}

	/**
	 * False unless 519 holds an IntValue2; in that case true exactly when its value is 1.
	 */
	public final boolean isUnset()
	{
		if (!( getPropertyOrNull(519) instanceof IntValue2)) return false;
		return !isEnabled();
	}
	
	/**
	 * Kept in a field outside the property map, so getValue, toString and differenceFrom never see
	 * it.
	 */
	private int flags;
	public final void setFlags(int flags) {	this.flags = flags; }
	public final int getFlags() { return flags; }
	
	public final int getAlignment()
	{
		return getInt(501, 1);
	}
	
	public final int getIndent(int level)
	{
		return getInt(517, -1);
	}

	/**
	 * A missing or auto color falls back to opaque black 0xFF000000, so getArgb is never called on
	 * an auto color and its assertion holds.
	 */
	public final int getForeground()
	{
		Color5 clr = (Color5) getPropertyOrNull(515);
		if (clr == null || clr.isAuto())
			clr = Color5.of(0xFF000000);
		return clr.getArgb();
	}

	public final int getBackground()
	{
		Color5 clr = (Color5) getPropertyOrNull(516);
		if (clr == null || clr.isAuto())
			clr = Color5.of(0x00000000);
		return clr.getArgb();
	}

	/**
	 * Copies the margins (left, top, right, bottom) into the given Rect;
	 * a margin that is not set is copied as -1.
	 * @param margins - receives the margins
	 * @param twips - not used.
	 */
	public final void copyMarginsTo(Rect margins, int twips)
	{
		margins.set(getIntOr(506, -1), getIntOr(504, -1),
				getIntOr(507, -1), getIntOr(505, -1));
	}
	
	
	/**
	 * Expects a Width at the id, so another stored type throws ClassCastException; the rounded
	 * value is truncated to int.
	 */
	public int getIntOr(int property, int orValue)
	{
		final Width value = (Width) getPropertyOrNull(property);
		return value != null ? (int) value.getRoundedValue() : orValue;
	}
	
	public final Borders.BorderSpec[] getBorders()
	{
		return new Borders.BorderSpec[] {
				getBorderAt(510),
				getBorderAt(508),
				getBorderAt(511),
				getBorderAt(509),
				getBorderAt(512),
				getBorderAt(513),
		};
	}
	
	/**
	 * Missing or DEFAULT_BORDER gives NONE, EMPTY_BORDER gives EMPTY, and anything else gives its
	 * width and color, with auto replaced by opaque black. The checks compare identity, not
	 * equality.
	 */
	private Borders.BorderSpec getBorderAt(int position)
	{
		BorderValue bv = (BorderValue) getPropertyOrNull(position);
		
		if (bv != null && bv != BorderValue.DEFAULT_BORDER)
		{
			if (bv == BorderValue.EMPTY_BORDER)
				return Borders.BorderSpec.EMPTY;
			
			final int width = bv.getWidth();
			Color5 clr = bv.getColor();
			if (clr.isAuto())
				clr = Color5.of(0xFF000000);
			return new Borders.BorderSpec(width, clr.getArgb());
		}
		
		return Borders.BorderSpec.NONE;
	}
	
	/**
	 * specs must hold six entries in getBorders' order. Only slots that read as NONE, which
	 * includes those holding DEFAULT_BORDER, are written.
	 */
	public final void setBorders(Borders.BorderSpec[] specs)
	{
		if (getBorderAt(510) == Borders.BorderSpec.NONE)
			put(510, specs[0].toValue());
		if (getBorderAt(508) == Borders.BorderSpec.NONE)
			put(508, specs[1].toValue());
		if (getBorderAt(511) == Borders.BorderSpec.NONE)
			put(511, specs[2].toValue());
		if (getBorderAt(509) == Borders.BorderSpec.NONE)
			put(509, specs[3].toValue());
		if (getBorderAt(512) == Borders.BorderSpec.NONE)
			put(512, specs[4].toValue());
		if (getBorderAt(513) == Borders.BorderSpec.NONE)
			put(513, specs[5].toValue());
	}
	
	/**
	 * -1 means no value on both sides. Example: with top already set and margins (5, 7, -1, 9),
	 * left and bottom are written if unset, top is kept and right is skipped.
	 */
	public final void setMargins(Rect margins)
	{
		if (-1 == getIntOr(506, -1) && -1 != margins.left)
		{
			put(506, Width.of(2, margins.left));
		}
		if (-1 == getIntOr(504, -1) && -1 != margins.top)
		{
			put(504, Width.of(2, margins.top));
		}
		if (-1 == getIntOr(507, -1) && -1 != margins.right)
		{
			put(507, Width.of(2, margins.right));
		}
		if (-1 == getIntOr(505, -1) && -1 != margins.bottom)
		{
			put(505, Width.of(2, margins.bottom));
		}
	}

	/**
	 * Runs once at class load. The length, spacing, four margins and 517 set here make getSpacing
	 * and getIndent on DEFAULT return 0 instead of their fallbacks.
	 */
	static
	{
		ConstantNames.registerClass(CellProperties.class);
		DEFAULT = new CellProperties();
		DEFAULT.put(503, new Width(2, 4261L));
		DEFAULT.put(502, BooleanValue2.TRUE_INSTANCE);
		DEFAULT.put(514, IntValue2.of(0));
		DEFAULT.put(504, Width.PROMILS);
		DEFAULT.put(505, Width.PROMILS);
		DEFAULT.put(506, Width.PROMILS);
		DEFAULT.put(507, Width.PROMILS);
		DEFAULT.put(517, IntValue2.of(0));
	}
}
