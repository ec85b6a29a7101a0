package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_CommonSlideData
 * <p>
 * Common Slide Data
 */
public final class CommonSlideData extends ElementHandler{

	/**
	 * <p>
	 * Elt : bg - ( CT_Background)
	 * <p>
	 * Background
	 */
	public Background background;

	/**
	 * <p>
	 * Elt : spTree - ( GroupShapeHandler)
	 * <p>
	 * Shape Tree
	 */
	public GroupShapeHandler shapeTree;

	/**
	 * <p>
	 * Elt : custDataLst - ( CT_CustomerDataList)
	 * <p>
	 * Customer Data List
	 */
	public CustomerDataList customData;

	/**
	 * <p>
	 * Elt : controls - ( ControlList)
	 * <p>
	 * Controls
	 */
	public ControlList controls;

	/**
	 * <p>
	 * Elt : extLst - ( PresentationExtensionList)
	 * <p>
	 * Extension List
	 */
	public PresentationExtensionList extensionList;

	/**
	 * <p>
	 * Attr : name
	 * <p>
	 * Descriptive Name
	 */
	public String name;

	public CommonSlideData(){
		super();
	}

	/**
	 * name stays null when the attribute is absent. Callers must handle that, since there is no
	 * default.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String temp=attrs.getValue("name");
		if (temp!=null){
			name=new String(temp);
		}
	}

	/**
	 * All five children are single-valued, and a repeat replaces the earlier handler. The match is
	 * by local name only, with no namespace check.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("bg".equals(localName)) {
			background = new Background();
			return background;
		}
		if ("spTree".equals(localName)) {
			shapeTree = new GroupShapeHandler();
			return shapeTree;
		}
		if ("custDataLst".equals(localName)) {
			customData = new CustomerDataList();
			return customData;
		}
		if ("controls".equals(localName)) {
			controls = new ControlList();
			return controls;
		}
		if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_CommonSlideData' sholdn't have child element '"+localName+"'!");
	}

}
