/*
 * Parses a group of shapes, which may itself contain groups: a grpSp child creates another
 * GroupShapeHandler, so nesting depth follows the document. Five kinds of shape child share one
 * list typed as ElementHandler, in the order they appear. Group properties, the extension list and
 * AlternateContent children go to their own fields.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupShapeHandler extends ElementHandler {

	public GroupShapeNonVisual nonVisualGroupProps;
	public GroupShapePropertiesHandler groupProps;
	/**
	 * Holds SlideShape, GroupShapeHandler, GraphicalObjectFrame, Connector and Picture instances,
	 * so callers must check the runtime type of each entry.
	 */
	public List<ElementHandler> shapes = new ArrayList<ElementHandler>();
	public SkippedExtensionList extensionList;
	public List<AlternateContent> alternateContents = new ArrayList<AlternateContent>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("nvGrpSpPr".equals(localName)) {
			nonVisualGroupProps = new GroupShapeNonVisual();
			return nonVisualGroupProps;
		} else if ("grpSpPr".equals(localName)) {
			groupProps = new GroupShapePropertiesHandler();
			return groupProps;
		} else if ("sp".equals(localName)) {
			SlideShape child = new SlideShape();
			shapes.add(child);
			return child;
		} else if ("grpSp".equals(localName)) {
			GroupShapeHandler child = new GroupShapeHandler();
			shapes.add(child);
			return child;
		} else if ("graphicFrame".equals(localName)) {
			GraphicalObjectFrame child = new GraphicalObjectFrame();
			shapes.add(child);
			return child;
		} else if ("cxnSp".equals(localName)) {
			Connector child = new Connector();
			shapes.add(child);
			return child;
		} else if ("pic".equals(localName)) {
			Picture child = new Picture();
			shapes.add(child);
			return child;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else if ("AlternateContent".equals(localName)) {
			// AlternateContent children are listed apart from shapes, so their position among the
			// shapes is not recorded.
			AlternateContent child = new AlternateContent();
			alternateContents.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_GroupShape' sholdn't have child element '" + localName + "'!");
		}
	}

}
