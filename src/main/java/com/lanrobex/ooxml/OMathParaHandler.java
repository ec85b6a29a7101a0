/*
 * The child test strips the prefix against the namespace found by p.findNamespace(-1003) rather
 * than the one localName uses, so only an oMath in that namespace is read, and anything else is
 * left to p.delegateToSubtree(). The MathParaElement reaches the callback from finish, after
 * super.finish, with every equation already added.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.OMathParaHandler.OMathParaCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads an oMathPara into a named MathParaElement holding an Annotation for each of its oMath equations
 * (read by OMathHandler); its properties (oMathParaPr) are skipped.
 */
public final class OMathParaHandler extends XmlElementHandler {
	public interface OMathParaCallback {
		void onComplete(MathParaElement mathPara);
	}
	
	private OMathParaCallback callback;
	private MathParaElement mathPara;
	
	public OMathParaHandler(OMathParaCallback callback) {
		super("oMathPara");
		
		this.callback = callback;
		mathPara = new MathParaElement();
		mathPara.setName("oMathPara");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(mathPara);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		if ("oMath".equals(stripPrefix(namespace, p.findNamespace(-1003)))) {
			// The anonymous callback appends each Annotation to mathPara as its oMath closes, so
			// equations keep document order; nothing else in this class adds to mathPara.
			pushChild(new OMathHandler(new OMathHandler.OMathCallback() {
				public void onComplete(Annotation math) {
					mathPara.addChild(math);
				}
			}), p, namespace, a);
		} else {
			p.delegateToSubtree();
		}
	}
}
