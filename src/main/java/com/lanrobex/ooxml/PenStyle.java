/*
 * Converts a packed integer pen style into Android Paint settings: the low four bits select the
 * dash pattern, bits 8 to 11 the line cap and bits 12 to 15 the join. Each converter masks out its
 * field and compares it with the codes of the enum constants; a value with no match logs a warning
 * and gets a default. Several constants share code 0, so a single constant does not pick out one
 * field.
 */
package com.lanrobex.ooxml;

import android.graphics.DashPathEffect;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.util.Log;

public enum PenStyle {

	/* Pen Types */
	PS_COSMETIC(0x00000000),
	PS_GEOMETRIC(0x00010000),

	/* Pen Styles */
	PS_ENDCAP_ROUND(0x00000000),
	PS_ENDCAP_SQUARE(0x00000100),
	PS_ENDCAP_FLAT(0x00000200),
	PS_JOIN_ROUND(0x00000000),
	PS_JOIN_BEVEL(0x00001000),
	PS_JOIN_MITER(0x00002000),
	PS_SOLID(0x00000000),
	PS_DASH(0x00000001),
	PS_DOT(0x00000002),
	PS_DASHDOT(0x00000003),
	PS_DASHDOTDOT(0x00000004),
	PS_NULL(0x00000005),
	PS_INSIDEFRAME(0x00000006),
	PS_USERSTYLE(0x00000007),
	PS_ALTERNATE(0x00000008);

	private int code;

	public static Cap toPaintCap(int style) {
		// Example: 0x00010201 masks to 0x200, which matches PS_ENDCAP_FLAT and gives Cap.BUTT;
		// 0x300 matches nothing, so a warning is logged and ROUND is returned.
		int joinStyle = style & 0xF00;
		if (joinStyle == PS_ENDCAP_ROUND.getCode())
			return Cap.ROUND;
		if (joinStyle == PS_ENDCAP_SQUARE.getCode())
			return Cap.SQUARE;
		if (joinStyle == PS_ENDCAP_FLAT.getCode())
			return Cap.BUTT;
		Log.w("RENDER", "no such pen cap: " + joinStyle);
		return Cap.ROUND;
	}
	
	public static DashPathEffect toDashEffect(int style) {
		int penStyle = style & 0xF;
		// The interval arrays alternate on and off lengths, so {4, 2, 1, 2} draws 4 on, 2 off, 1
		// on and 2 off; a null result means no dash effect is applied.
		if (penStyle == PS_SOLID.getCode())
			return null;
		else if (penStyle == PS_DASH.getCode())
			return new DashPathEffect(new float[]{4, 4}, 0);
		else if (penStyle == PS_DOT.getCode())
			return new DashPathEffect(new float[]{1, 3}, 0);
		else if (penStyle == PS_DASHDOT.getCode())
			return new DashPathEffect(new float[]{4, 2, 1, 2}, 0);
		else if (penStyle == PS_DASHDOTDOT.getCode())
			return new DashPathEffect(new float[]{4, 2, 1, 2, 1, 2}, 0);
		else if (penStyle == PS_USERSTYLE.getCode())
			return new DashPathEffect(new float[]{1, 0}, 0);
		else if (penStyle == PS_INSIDEFRAME.getCode() || penStyle == PS_NULL.getCode())
			return null;
		else
			Log.w("RENDER", "no such dash: " + penStyle);
		
		return new DashPathEffect(new float[]{1, 0}, 0);
	}

	public static PenStyle fromCode(int styles) {
		// values() is scanned in declaration order and the first equal code wins, so a masked 0
		// returns PS_COSMETIC, which is declared before PS_SOLID, and 9 to 15 match nothing and
		// fall through to PS_NULL.
		int style = styles & 0xF;
		for (PenStyle ps : PenStyle.values()) {
			if (style == ps.getCode())
				return ps;
		}
		
		return PS_NULL;
	}

	public static Join toPaintJoin(int style) {
		Join join;
		// 0x1000 gives BEVEL, 0x2000 gives MITER and 0 gives ROUND; any other masked value logs a
		// warning and falls back to ROUND.
		int joinStyle = style & 0xF000;
		if (joinStyle == PS_JOIN_ROUND.getCode())
			join = Join.ROUND;
		else if (joinStyle == PS_JOIN_BEVEL.getCode())
			join = Join.BEVEL;
		else if (joinStyle == PS_JOIN_MITER.getCode())
			join = Join.MITER;
		else {
			Log.w("RENDER", "no such pen cap: " + joinStyle);
			join = Join.ROUND;
		}
		
		return join ;
	}

	private PenStyle(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
