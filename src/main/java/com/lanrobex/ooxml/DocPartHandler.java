/*
 * Collects StringValElement results into a DocPart named placeholder and hands that DocPart to the
 * callback once the element ends. Only a child whose local name, taken with localName(namespace,
 * p), is docPart gets a DocPartElementHandler, with this class as its listener. Every other child
 * is left to p.delegateToSubtree() and adds nothing to the DocPart here.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocPartHandler extends XmlElementHandler implements DocPartElementHandler.Listener {
	public interface DocPartCallback {
		void onComplete(DocPart officeDocument);
	}
	
	private DocPartCallback callback;
	private DocPart docPart;
	
	public DocPartHandler(DocPartCallback callback) {
		super("placeholder");
		
		this.callback = callback;
		docPart = new DocPart();
		docPart.setName("placeholder");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(docPart);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		String name = localName(namespace, p);
		/*
		 * docPart
		 */
		if ("docPart".equals(name)) {
        	pushChild(new DocPartElementHandler(this, "docPart"), p, namespace, a);
        } else {
			p.delegateToSubtree();
		}
	}
	
	@Override
	public final void addChild(StringValElement child) {
		// Appends children in the order they report, with no check for duplicates.
		docPart.addChild(child);
	}
}
