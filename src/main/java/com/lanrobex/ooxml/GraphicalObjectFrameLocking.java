package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GraphicalObjectFrameLocking) Graphical Object Frame Locking Properties
 *
 * Locking properties for a graphic frame.
 *
 * Attributes: noChangeAspect, noDrilldown, noGrp, noMove, noResize, noSelect, Child Elements: extLst
 **/
public final class GraphicalObjectFrameLocking extends ElementHandler {

	/** (noChangeAspect)
	 * No Change Aspect
	 **/
	public boolean noChangeAspect = false;

	/** (noDrilldown)
	 * No Drilldown
	 **/
	public boolean noDrilldown = false;

	/** (noGrp)
	 * No Grouping
	 **/
	public boolean noGroup = false;

	/** (noMove)
	 * No Move
	 **/
	public boolean noMove = false;

	/** (noResize)
	 * No Resize
	 **/
	public boolean noResize = false;

	/** (noSelect)
	 * No Selection
	 **/
	public boolean noSelect = false;

	/** (extLst)
	 * Extension List
	 **/
	public ExtensionList extList;

	/**
	 * Each flag stays false unless its attribute is present and is "1" or "true" in any letter
	 * case; "0" or "false" leaves it false. The attributes are independent, so the reading order
	 * does not matter.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			String val =  attributes.getValue("noGrp");
			if (val != null)
				noGroup = Boolean.parseBoolean(val) || "1".equals(val);
		}
		{
			String val =  attributes.getValue("noDrilldown");
			if (val != null)
				noDrilldown = Boolean.parseBoolean(val) || "1".equals(val);
		}
		{
			String val =  attributes.getValue("noSelect");
			if (val != null)
				noSelect = Boolean.parseBoolean(val) || "1".equals(val);
		}
		{
			String val =  attributes.getValue("noChangeAspect");
			if (val != null)
				noChangeAspect = Boolean.parseBoolean(val) || "1".equals(val);
		}
		{
			String val =  attributes.getValue("noMove");
			if (val != null)
				noMove = Boolean.parseBoolean(val) || "1".equals(val);
		}
		{
			String val =  attributes.getValue("noResize");
			if (val != null)
				noResize = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// extLst is the only accepted child. A repeat replaces the earlier handler, and any other
		// name throws.
		if ("extLst".equals(localName)) {

			extList = new ExtensionList();
			return extList;
		}

		throw new RuntimeException(
				"Element 'CT_GraphicalObjectFrameLocking' sholdn't have child element '" + localName + "'!");
	}
}
