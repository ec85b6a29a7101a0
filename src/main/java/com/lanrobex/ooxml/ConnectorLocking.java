/*
 * Reads a connector's locking flags from its attributes, plus an optional extension list from its
 * only allowed child. Each flag starts false and is overwritten only when its attribute is
 * present, so absent attributes keep the default. The same parsing rule is applied to all ten
 * flags.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectorLocking extends ElementHandler {

	public ExtensionList extensionList;
	public boolean noGrouping = false;
	public boolean noSelect = false;
	public boolean noRotation = false;
	public boolean noChangeAspect = false;
	public boolean noMove = false;
	public boolean noResize = false;
	public boolean noEditPoints = false;
	public boolean noAdjustHandles = false;
	public boolean noChangeArrowheads = false;
	public boolean noChangeShapeType = false;

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {

		// Attribute names are shorter than the field names: noGrp sets noGrouping and noRot sets
		// noRotation.
		String val = atts.getValue("noGrp");
		if (val != null){
			// Accepts both XML Schema spellings of true: "true" through parseBoolean, which
			// ignores case, and "1". For example, "1" gives true, "0" and "false" give false, and
			// any other text such as "yes" also gives false rather than failing.
			noGrouping = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noSelect");
		if (val != null){
			noSelect = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noRot");
		if (val != null){
			noRotation = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noChangeAspect");
		if (val != null){
			noChangeAspect = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noMove");
		if (val != null){
			noMove = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noResize");
		if (val != null){
			noResize = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noEditPoints");
		if (val != null){
			noEditPoints = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noAdjustHandles");
		if (val != null){
			noAdjustHandles = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noChangeArrowheads");
		if (val != null){
			noChangeArrowheads = Boolean.parseBoolean(val) || "1".equals(val);
		}
		
		val = atts.getValue("noChangeShapeType");
		if (val != null){
			noChangeShapeType = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

	@Override
	public final ElementHandler createChild(final String child) {
		if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_ConnectorLocking' sholdn't have child element '"
							+ child + "'!");
		}
	}
}
