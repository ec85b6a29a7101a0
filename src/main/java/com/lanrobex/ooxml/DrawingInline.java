package com.lanrobex.ooxml;

/**
 * wp:inline (an inline drawing) read into a tree (InlineElement): its distances from the text,
 * wp:docPr, cNvGraphicFramePr and a:graphic.
 */
public class DrawingInline extends ModelElement {
	public Long distB;
	public Long distL;
	public Long distR;
	public Long distT;
	public DocPrProps docPr;
	public Graphic graphic;
	public NonVisualProperties nvProps;
	/** Keeps each child InlineElement delivers; docPr and graphic are also kept by type. */
	public void add(Object child) {
		addChild((ModelElement) child);
		if (child instanceof DocPrProps) {
			docPr = (DocPrProps) child;
		} else if (child instanceof NonVisualProperties) {
			nvProps = (NonVisualProperties) child;
		} else if (child instanceof Graphic) {
			graphic = (Graphic) child;
		}
	}
}
