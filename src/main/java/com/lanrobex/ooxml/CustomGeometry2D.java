package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_CustomGeometry2D)
 * Custom Geometry
 *
 * A custom geometric shape defined by adjust values, guides, adjust handles, connection sites,
 * a text rectangle and a list of paths.
 **/
public final class CustomGeometry2D extends ElementHandler {

	/** (avLst)
	 * Adjust Value List
	 * List of shape adjust values. */
	public GeomGuideList avList;

	/** (gdLst)
	 * Shape Guide List
	 * List of shape guides. */
	public GeomGuideList gdList;

	/** (ahLst)
	 * List of adjust handles. */
	public AdjustHandleListElement ahList;

	/** (cxnLst)
	 * List of connection sites. */
	public ConnectionSiteList cxnList;

	/** (rect)
	 * Shape Text Rectangle
	 **/
	public GeomRect rect;

	/** (pathLst)
	 * 2D Path Definition List
	 **/
	public PathListHandler pathList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Each list is held in a single field, so a repeated element replaces the earlier handler.
	 * Unknown names throw.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		// avLst and gdLst use the same handler class but are kept in separate fields, so adjust
		// values and guides stay apart.
		if ("avLst".equals(localName)) {

			avList = new GeomGuideList();
			return avList;
		} else if ("gdLst".equals(localName)) {

			gdList = new GeomGuideList();
			return gdList;
		} else if ("ahLst".equals(localName)) {

			ahList = new AdjustHandleListElement();
			return ahList;
		} else if ("cxnLst".equals(localName)) {

			cxnList = new ConnectionSiteList();
			return cxnList;
		} else if ("rect".equals(localName)) {

			rect = new GeomRect();
			return rect;
		} else if ("pathLst".equals(localName)) {

			pathList = new PathListHandler();
			return pathList;
		}
		throw new RuntimeException(
				"Element 'CT_CustomGeometry2D' sholdn't have child element '" + localName + "'!");
	}
}
