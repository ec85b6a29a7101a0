/*
 * The borders object is handed to the callback from finish, after super.finish, so every edge
 * reported before pBdr closes is in it. Children are matched by localName(namespace, p); any name
 * outside the six is left to p.delegateToSubtree() and adds nothing to borders.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds ParagraphBorders for a pBdr element. The six edge names share BorderElementHandler, and
 * each handler is given its own element name. The results come back through addChild(WordBorder) in
 * document order.
 */
public final class ParagraphBordersHandler extends XmlElementHandler implements BorderElementHandler.Listener {
	public interface ParagraphBordersCallback {
		void onComplete(ParagraphBorders borders);
	}
	
	private ParagraphBordersCallback callback;
	private ParagraphBorders borders;
	
	public ParagraphBordersHandler(ParagraphBordersCallback callback) {
		super("pBdr");
		
		this.callback = callback;
		borders = new ParagraphBorders();
		borders.setName("pBdr");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(borders);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		String name = localName(namespace, p);
		if ("top".equals(name)) {
			// Each handler gets the same literal as the name tested. Nothing tracks which edges
			// were seen, so a repeated edge, such as two top elements, gives two handlers and two
			// WordBorder entries.
			pushChild(new BorderElementHandler(this, "top"), p, namespace, a);
        } else if ("left".equals(name)) {
        	pushChild(new BorderElementHandler(this, "left"), p, namespace, a);
        } else if ("bottom".equals(name)) {
        	pushChild(new BorderElementHandler(this, "bottom"), p, namespace, a);
        } else if ("right".equals(name)) {
        	pushChild(new BorderElementHandler(this, "right"), p, namespace, a);
        } else if ("between".equals(name)) {
        	pushChild(new BorderElementHandler(this, "between"), p, namespace, a);
        } else if ("bar".equals(name)) {
        	pushChild(new BorderElementHandler(this, "bar"), p, namespace, a);
        } else {
			p.delegateToSubtree();
		}
	}
	
	/**
	 * An empty pBdr leaves borders with no children, yet it still reaches the callback.
	 */
	@Override
	public final void addChild(WordBorder child) {
		borders.addChild(child);
	}
}
