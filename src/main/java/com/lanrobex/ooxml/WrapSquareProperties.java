package com.lanrobex.ooxml;

/** wp:wrapSquare of a drawing anchor read into a tree (WrapSquareHandler): distances, wrapText and its wp:effectExtent. */
public class WrapSquareProperties extends ModelElement {
	public Long distBottom;
	public Long distLeft;
	public Long distRight;
	public Long distTop;
	public String wrapText;
	public void setEffectExtent(PictureExtent effectExtent) {
		addChild(effectExtent);
	}
}
