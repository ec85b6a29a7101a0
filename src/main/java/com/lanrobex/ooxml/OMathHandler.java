package com.lanrobex.ooxml;

import com.lanrobex.ooxml.OMathHandler.OMathCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Records an oMath element only as a named Annotation. Its content is never read, so the callback
 * receives no math structure.
 */
public final class OMathHandler extends ElementHandler2 {
	public interface OMathCallback {
		void onComplete(Annotation math);
	}
	
	private OMathCallback callback;
	private Annotation math;
	
	public OMathHandler(OMathCallback callback) {
		super("oMath");
		
		this.callback = callback;
		math = new Annotation();
		math.setName("oMath");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(math);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		// child elements are not parsed
		p.delegateToSubtree();
	}
}
