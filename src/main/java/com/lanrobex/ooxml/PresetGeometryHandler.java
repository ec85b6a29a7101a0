/*
 * Reads a prstGeom element into PresetGeometry and hands it to the callback from finish, after
 * super.finish. The prst attribute is copied as a raw string by its unprefixed name, and a missing
 * one leaves geometry.prst untouched. Only an avLst child, matched in the namespace under id
 * -1000, is read, by GuideListHandler. Its list comes back through accept and is added as a child,
 * and other children are delegated.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetGeometryHandler extends XmlElementHandler implements GuideListHandler.GuideListCallback {
	public interface PresetGeometryCallback {
		void onComplete(PresetGeometry geometry);
	}
	
	private PresetGeometryCallback callback;
	private PresetGeometry geometry;
	
	public PresetGeometryHandler(PresetGeometryCallback callback) {
		super(-1000, "prstGeom");
		
		this.callback = callback;
		geometry = new PresetGeometry();
		geometry.setName("prstGeom");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(geometry);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
		String s;
		if ((s = a.getValue("prst")) != null) {
			geometry.prst = s;
		}
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		String name = localName(namespace, p.findNamespace(-1000));
		
		if ("avLst".equals(name)) {
			pushChild(new GuideListHandler(this, "avLst"), p, namespace, a);
		} else {
			p.delegateToSubtree();
		}
	}
	
	@Override
	public final void accept(GeomGuideListElement avLst) {
		geometry.addChild(avLst);
	}
}
