/*
 * Drives SAX parsing with a stack of element handlers. Each start tag pushes a handler, each end
 * tag pops it, and character data goes to the handler on top. The root must be Relationships,
 * which is read into a new RelationshipList, and each deeper handler is obtained from its parent
 * on the stack.
 */
package com.lanrobex.ooxml;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ElementStackHandler extends SaxHandlerBase {
	public ElementStackHandler() {
		super();

		stack = new Stack<ElementHandler>();
	}

	@Override
	public final void handleStartElement(final String uri, final String localName,
			final String qName, final Attributes atts) throws SAXException {
		// See if local element is not blank.
		final String elementName = localName(localName, qName);
		if (!"".equals(elementName)) {
			try {
				if (stack.isEmpty()) {
					if (relationships != null) {
						throw new RuntimeException("What happen?");
					}
					// The first non-blank element must be Relationships, and only one root is
					// accepted.
					if (!"Relationships".equals(elementName)) {
						throw new RuntimeException(localName);
					}
					relationships = new RelationshipList();
					stack.push(relationships);

					relationships.readAttributes(atts);
				} else {
					// Get new child, and readAttributes!
					ElementHandler child = stack.peek().resolveChildElement(uri,
							elementName);
					// Attributes are read before the push, so a failing readAttributes leaves the
					// stack unchanged.
					child.readAttributes(atts);

					// Push new child on top of stack.
					stack.push(child);
				}
			} catch (RuntimeException ex) {
				// Prints the open handlers from root to top on standard output, then rethrows the
				// same exception.
				for (ElementHandler element : stack) {
					System.out.println(element);
				}
				throw ex;
			}
		}
	}

	@Override
	public final void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		// See if local element is not blank.
		final String elementName = localName(localName, qName);

		if (!"".equals(elementName)) {
			// Pop element on top of stack
			stack.pop();
		}
	}

	@Override
	public final void characters(final char[] ch, final int start,
			final int length) throws SAXException {
		// SAX may split one element's text across several calls, so accept can receive it in
		// pieces.
		if (TextConsumer.class.isAssignableFrom(stack.peek().getClass())) {
			String content = new String(ch, start, length);

			((TextConsumer) stack.peek()).accept(content);
		}
	}

	private static String localName(String localName, String qName) {
		if (localName == null || "".equals(localName)) {
			if (qName != null) {
				// For qName "c:ser", indexOf gives 1 and the result is "ser". With no colon,
				// indexOf gives -1 and the whole qName is kept.
				localName = qName.substring(qName.indexOf(':') + 1);
			} else {
				localName = "";
			}
		}
		return localName;
	}

}
