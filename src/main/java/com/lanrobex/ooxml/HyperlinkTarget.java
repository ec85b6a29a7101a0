package com.lanrobex.ooxml;

/**
 * wp:inline (an inline drawing) read into a tree (InlineElement): its distances from the text,
 * wp:docPr, cNvGraphicFramePr and a:graphic.
 */
public class HyperlinkTarget extends Element2 {
	public Long distB;
	public Long distL;
	public Long distR;
	public Long distT;
	public DocPrProps docPr;
	public Graphic graphic;
	public NonVisualProperties nvProps;
	/** Keeps each child InlineElement delivers; docPr and graphic are also kept by type. */
	public void add(Object p0) {
		addChild((Element2) p0);
		if (p0 instanceof DocPrProps) {
			docPr = (DocPrProps) p0;
		} else if (p0 instanceof NonVisualProperties) {
			nvProps = (NonVisualProperties) p0;
		} else if (p0 instanceof Graphic) {
			graphic = (Graphic) p0;
		}
	}
}
