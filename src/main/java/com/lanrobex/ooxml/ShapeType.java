package com.lanrobex.ooxml;

/**
 * Kinds of shape: which format a drawing object came from (DocShape for .doc, DocxShape for
 * .docx), the VML element kinds a ShapeNode is read from (CT_*), and the diagram layouts a group
 * can have (Canvas ... Bullseye, Nil for none).
 */
public enum ShapeType {
	DocShape, DocxShape,
	CT_Arc, CT_Curve, CT_Group, CT_Image, CT_Line, CT_Oval, CT_PolyLine, CT_Rect, CT_RoundRect,
	CT_Shape_Custom, CT_Shape_Preset,
	Canvas, Radial, Cycle, Stacked, Venn, Bullseye, Nil;

	/** The VML diagram layout name (o:dgmlayout style), or null for kinds that are no layout. */
	public String getName() {
		if (ordinal() < Canvas.ordinal() || this == Nil)
			return null;
		return name().toLowerCase();
	}
}
