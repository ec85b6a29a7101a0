/*
 * Builds a tree of ElementHandler objects from SAX events for a view-properties part. The
 * outermost element must be viewPr and becomes a PresentationViewProperties root. Each nested
 * element is made by the open parent's createChild, given its attributes and kept on the stack
 * until its end tag.
 */
package com.lanrobex.ooxml;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ViewPropertiesParser extends SaxHandlerBase {

	@Override
	public final void handleStartElement(final String uri, final String localName, final String qName,
			final Attributes attributes) throws SAXException {
		String name = localName(localName, qName);
		if (!"".equals(name)) {
			try {
				if (elementStack.isEmpty()) {
					if (root != null) {
						// A second top-level element after the root has closed is refused here.
						throw new RuntimeException("What happen?");
					}
					if ("viewPr".equals(name)) {
						root = new PresentationViewProperties();
						elementStack.push(root);
					} else {
						throw new RuntimeException(localName);
					}
				} else {
					ElementHandler child = elementStack.peek().createChild(uri, name);
					child.readAttributes(attributes);
					elementStack.push(child);
					// Only the root falls through to the attribute read below; children have
					// already read theirs.
					return;
				}
				root.readAttributes(attributes);
			} catch (RuntimeException e) {
				for (ElementHandler h : elementStack) {
					System.out.println(h);
				}
				throw e;
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		String name = localName(localName, qName);
		if (!"".equals(name)) {
			// Pushes and pops both skip nameless elements, so the stack stays balanced.
			elementStack.pop();
		}
	}

	@Override
	public final void characters(char ch[], int start, int length) throws SAXException {
		if (TextConsumer.class.isAssignableFrom(elementStack.peek().getClass())) {
			String text = new String(ch, start, length);
			((TextConsumer) elementStack.peek()).appendText(text);
		}
	}

	private static String localName(String localName, String qName) {
		if (localName != null && !("".equals(localName))) {
			return localName;
		} else if (qName != null) {
			// With no local name, any prefix is dropped: "p:viewPr" gives "viewPr", and a name
			// without a colon is kept whole.
			return qName.substring(qName.indexOf(':') + 1);
		} else {
			return "";
		}
	}

	public ViewPropertiesParser() {
		elementStack = new Stack<ElementHandler>();
	}
}
