package com.lanrobex.ooxml;

/**
 * The built-in guides of DrawingML shapes, from the shape size w x h: l, t, r, b, hc, vc, w, h,
 * ls (longer side), ss (shorter side), their fractions (wd2 = w / 2, ssd8 = ss / 8, ...), and the
 * angles cd2 (180 degrees) to 7cd8 in 60000ths of a degree.
 */
public enum GuideConstant {
	_3cd4, _3cd8, _5cd8, _7cd8, _b, _cd2, _cd4, _cd8, _h, _hc, _hd2, _hd4, _hd5, _hd6, _hd8, _l, _ls, _r, _ss,
	_ssd2, _ssd4, _ssd6, _ssd8, _t, _vc, _w, _wd10, _wd2, _wd4, _wd5, _wd6, _wd8;

	private static final double CIRCLE = 21600000d;

	public double evaluate(double w, double h) {
		double ss = Math.min(w, h);
		switch (this) {
		case _3cd4:
			return CIRCLE * 3 / 4;
		case _3cd8:
			return CIRCLE * 3 / 8;
		case _5cd8:
			return CIRCLE * 5 / 8;
		case _7cd8:
			return CIRCLE * 7 / 8;
		case _cd2:
			return CIRCLE / 2;
		case _cd4:
			return CIRCLE / 4;
		case _cd8:
			return CIRCLE / 8;
		case _b:
		case _h:
			return h;
		case _hc:
		case _wd2:
			return w / 2;
		case _vc:
		case _hd2:
			return h / 2;
		case _hd4:
			return h / 4;
		case _hd5:
			return h / 5;
		case _hd6:
			return h / 6;
		case _hd8:
			return h / 8;
		case _l:
		case _t:
			return 0;
		case _ls:
			return Math.max(w, h);
		case _r:
		case _w:
			return w;
		case _ss:
			return ss;
		case _ssd2:
			return ss / 2;
		case _ssd4:
			return ss / 4;
		case _ssd6:
			return ss / 6;
		case _ssd8:
			return ss / 8;
		case _wd4:
			return w / 4;
		case _wd5:
			return w / 5;
		case _wd6:
			return w / 6;
		case _wd8:
			return w / 8;
		case _wd10:
			return w / 10;
		default:
			throw new IllegalStateException();
		}
	}
}
