package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapSquareProperties extends Element2 {
	public Long distBottom;
	public Long distLeft;
	public Long distRight;
	public Long distTop;
	public String wrapText;
	public void setEffectExtent(PictureExtent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
