package com.lanrobex.ooxml;

/** Slide size type of p:sldSz (ST_SlideSizeType). */
public enum PaperSize {
	A3, A4, B4ISO, B4JIS, B5ISO, B5JIS, BANNER, CUSTOM, HAGAKI_CARD, LEDGER, LETTER, OVERHEAD,
	SCREEN16X10, SCREEN16X9, SCREEN4X3, THIRTY_FIVE_MM
}
