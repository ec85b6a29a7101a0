package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_CommonSlideViewProperties
 * <p>
 * Common Slide Properties
 */
public final class CommonSlideViewProperties extends ElementHandler{

	/**
	 * <p>
	 * Elt : cViewPr - ( CT_CommonViewProperties)
	 * <p>
	 * Common View Properties
	 */
	public CommonViewProperties viewProperties;

	/**
	 * <p>
	 * Elt : guideLst - ( CT_GuideList)
	 * <p>
	 * List of Guides
	 */
	public GuideList guides;

	/**
	 * <p>
	 * Attr : snapToGrid
	 * <p>
	 * Snap Objects To Grid
	 */
	public boolean snapToGrid = true;

	/**
	 * <p>
	 * Attr : snapToObjects
	 * <p>
	 * Snap Objects to Other Objects
	 */
	public boolean snapToObjects = false;

	/**
	 * <p>
	 * Attr : showGuides
	 * <p>
	 * Show Drawing Guides
	 */
	public boolean showGuides = false;

	public CommonSlideViewProperties(){
		super();
	}

	/**
	 * Each flag keeps its declared default when its attribute is absent: snapToGrid true, the
	 * other two false. A present value is true only for "1" or a case-insensitive "true", so
	 * snapToGrid="0" turns it off.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String attrStr=null;
		attrStr=attrs.getValue("snapToGrid");
		if (attrStr!=null){
			snapToGrid=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
		attrStr=attrs.getValue("snapToObjects");
		if (attrStr!=null){
			snapToObjects=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
		attrStr=attrs.getValue("showGuides");
		if (attrStr!=null){
			showGuides=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
	}

	/**
	 * Both children are single-valued. Any other child name throws.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("cViewPr".equals(localName)) {
			viewProperties = new CommonViewProperties();
			return viewProperties;
		}
		if ("guideLst".equals(localName)) {
			guides = new GuideList();
			return guides;
		}
		throw new RuntimeException("Element 'CT_CommonSlideViewProperties' sholdn't have child element '"+localName+"'!");
	}

}
