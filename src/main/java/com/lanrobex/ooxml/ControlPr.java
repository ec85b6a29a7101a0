package com.lanrobex.ooxml;

/**
 * m:ctrlPr (CT_CtrlPr): the character properties of a math object's operator characters, as
 * WordprocessingML (w:rPr) or DrawingML (a:rPr) run properties; a tracked insertion or deletion
 * of them (w:ins, w:del) keeps its own run properties.
 */
public class ControlPr extends ElementHandler {
	public RunProperties runProperties;
	public CharacterProperties drawingRunProperties;
	public ControlPr inserted;
	public ControlPr deleted;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("rPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			return drawingRunProperties = new CharacterProperties();
		}
		if ("rPr".equals(name)) {
			return runProperties = new RunProperties();
		}
		if ("ins".equals(name)) {
			return inserted = new ControlPr();
		}
		if ("del".equals(name)) {
			return deleted = new ControlPr();
		}
		throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '" + name + "'!");
	}
}
