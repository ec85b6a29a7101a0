/*
 * Reads table-level flags from attributes and collects fill, effect and style handlers from child
 * elements. readAttributes parses seven boolean attributes in the same way, and createChild stores
 * each recognized child in its own field and returns it.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableProperties extends ElementHandler {

	public NoFillPropertiesHandler noFill;

	public SolidColorFill solidFill;

	public GradientFillProperties gradFill;

	public BlipFillProperties blipFill;

	public PatternFill pattFill;

	public GroupFillPropertiesHandler grpFill;

	public EffectList effectList;

	public EffectContainer effectDag;

	public TableStyle tableStyle;

	public GuidType tableStyleId;

	public ExtensionList extensionList;

	/**
	 * All seven flags default to false and stay false when their attribute is absent.
	 */
	public boolean rtl = false;

	public boolean firstRow = false;

	public boolean firstCol = false;

	public boolean lastRow = false;

	public boolean lastCol = false;

	public boolean bandRow = false;

	public boolean bandCol = false;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value;
		value = attributes.getValue("rtl");
		if (value != null) {
			// Each flag is true only for "true" in any letter case or for "1". For example,
			// firstRow="1" sets firstRow, while bandRow="0" leaves bandRow false.
			rtl = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("firstRow");
		if (value != null) {
			firstRow = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("firstCol");
		if (value != null) {
			firstCol = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("lastRow");
		if (value != null) {
			lastRow = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("lastCol");
		if (value != null) {
			lastCol = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("bandRow");
		if (value != null) {
			bandRow = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("bandCol");
		if (value != null) {
			bandCol = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	/**
	 * Each fill or effect child sets only its own field and nothing clears the others, so several
	 * fill fields can be non-null at once. A repeated child replaces its earlier handler.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		if ("noFill".equals(name)) {
			noFill = new NoFillPropertiesHandler();
			return noFill;
		} else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			return solidFill;
		} else if ("gradFill".equals(name)) {
			gradFill = new GradientFillProperties();
			return gradFill;
		} else if ("blipFill".equals(name)) {
			blipFill = new BlipFillProperties();
			return blipFill;
		} else if ("pattFill".equals(name)) {
			pattFill = new PatternFill();
			return pattFill;
		} else if ("grpFill".equals(name)) {
			grpFill = new GroupFillPropertiesHandler();
			return grpFill;
		} else if ("effectLst".equals(name)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(name)) {
			effectDag = new EffectContainer();
			return effectDag;
		} else if ("tableStyle".equals(name)) {
			tableStyle = new TableStyle();
			return tableStyle;
		} else if ("tableStyleId".equals(name)) {
			// The tableStyleId child is handled by GuidType, while tableStyle gets a full
			// TableStyle handler.
			tableStyleId = new GuidType();
			return tableStyleId;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		// Any unrecognized child name throws a RuntimeException.
		throw new RuntimeException("Element 'CT_TableProperties' sholdn't have child element '" + name + "'!");
	}
}
