package com.lanrobex.ooxml;

import com.lanrobex.ooxml.OMathHandler.OMathCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads an oMath element into its OMML element tree (OMath), each element by the handler its parent
 * names, and hands it over as a named Annotation whose row holds the equation's atoms.
 */
public final class OMathHandler extends XmlElementHandler {
	public interface OMathCallback {
		void onComplete(Annotation math);
	}
	
	private OMathCallback callback;
	private Annotation math;
	private OMath tree = new OMath();
	
	public OMathHandler(OMathCallback callback) {
		super("oMath");
		
		this.callback = callback;
		math = new Annotation();
		math.setName("oMath");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		math.row = OMathConverter.row(tree);
		callback.onComplete(math);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		TreeElementHandler.push(tree, p, namespace, a);
	}

	/** An element of the tree in the stream: its children become the handlers it names, its text goes to it. */
	static final class TreeElementHandler extends XmlTagHandler {
		private final ElementHandler element;
		private final String tag;

		TreeElementHandler(ElementHandler element, String tag) {
			this.element = element;
			this.tag = tag;
		}

		/** Reads the element of the given tag as the child its parent makes for its namespace and local name. */
		static void push(ElementHandler parent, XmlParser p, String tag, Attributes a) throws SAXException {
			DeclaredNamespace namespace = p.findNamespaceByPrefix(tag);
			ElementHandler child = parent.resolveChildElement(namespace == null ? null : namespace.uri,
					tag.substring(tag.lastIndexOf(':') + 1));
			child.readAttributes(a);
			pushChild(new TreeElementHandler(child, tag), p, tag, a);
		}

		@Override
		public void startElement(XmlParser p, String tag, Attributes a) throws SAXException {
			push(element, p, tag, a);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (element instanceof TextConsumer) {
				((TextConsumer) element).setText(new String(ch, start, length));
			}
		}

		@Override
		public String getTagName() {
			return tag;
		}

		@Override
		public DeclaredNamespace getContext(XmlParser p) {
			return p.findNamespaceByPrefix(tag);
		}
	}
}
