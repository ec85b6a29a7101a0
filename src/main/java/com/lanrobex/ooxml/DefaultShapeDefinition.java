package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_DefaultShapeDefinition)
 *
 * Default Shape Definition
 *
 * Default look of an inserted shape or text box.
 *
 * Attributes: none, Child Elements: spPr, bodyPr, lstStyle, style, extLst
 **/
public final class DefaultShapeDefinition extends ElementHandler {

	/** (bodyPr)
	 * Text body properties.
	 **/
	public TextBodyProperties bodyProperties;

	/** (extLst)
	 * Extension List
	 **/
	public ExtensionList extList;

	/** (lstStyle)
	 * List of Text Styles
	 **/
	public TextListStyle listStyle;

	/** (spPr)
	 * Shape Properties
	 */
	public ShapeProperties shapeProperties;

	/** (style)
	 * Shape Style.*/
	public ShapeStyle style;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Each child fills one field, and a repeated element replaces the earlier handler, so the last
	 * wins. Children may arrive in any order. Any other name throws.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("spPr".equals(localName)) {

			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("bodyPr".equals(localName)) {

			bodyProperties = new TextBodyProperties();
			return bodyProperties;
		} else if ("lstStyle".equals(localName)) {

			listStyle = new TextListStyle();
			return listStyle;
		} else if ("style".equals(localName)) {

			style = new ShapeStyle();
			return style;
		} else if ("extLst".equals(localName)) {

			extList = new ExtensionList();
			return extList;
		}
		throw new RuntimeException(
				"Element 'CT_DefaultShapeDefinition' sholdn't have child element '" + localName + "'!");
	}
}
