/*
 * Builds a tree of element handlers from SAX events for a theme part. The first named element must
 * be theme and becomes an OfficeStyleSheet root on a stack of open handlers. Later start elements
 * are created by the top handler, read their attributes and are pushed; end elements pop.
 * Character data goes to the top handler only when it is a TextConsumer. Any runtime failure in a
 * start element prints the open handlers and is rethrown.
 */
package com.lanrobex.ooxml;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThemeHandler extends SaxHandlerBase {

    public ThemeHandler() {
        stack = new Stack<>();
    }

    @Override
    public final void handleStartElement(String namespaceUri, String localName, String qName, Attributes atts)
            throws SAXException {
        String name = stripPrefix(localName, qName);
        if ("".equals(name)) return;
        try {
            if (stack.isEmpty()) {
                // A root that is already set while the stack is empty means a second top-level
                // element.
                if (root != null) throw new RuntimeException("What happen?");
                if (!"theme".equals(name)) throw new RuntimeException(localName);
                root = new OfficeStyleSheet();
                stack.push(root);
                root.readAttributes(atts);
            } else {
                ElementHandler parent = stack.peek();
                ElementHandler current = parent.createChild(namespaceUri, name);
                current.readAttributes(atts);
                stack.push(current);
            }
        } catch (RuntimeException e) {
            for (ElementHandler element : stack) {
                System.out.println(element);
            }
            throw e;
        }
    }

    @Override
    public final void endElement(String namespaceUri, String localName, String qName) throws SAXException {
        localName = stripPrefix(localName, qName);
        if ("".equals(localName)) return;
        // Pops regardless of name, relying on matched events; both methods ignore empty names, so
        // they stay balanced.
        stack.pop();
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        // Requires an open element, since Stack.peek throws when the stack is empty. SAX may split
        // one text node, and each piece is forwarded on its own.
        if (TextConsumer.class.isAssignableFrom(stack.peek().getClass())) {
            String r = new String(ch, start, length);
            ((TextConsumer) stack.peek()).setText(r);
        }
    }

    private static String stripPrefix(String localName, String qName) {
        if ((localName == null || "".equals(localName))) {
            if (qName == null) {
                localName = "";
            } else {
                // For example, a:clrScheme gives clrScheme; a name without a colon comes back
                // unchanged.
                localName = qName.substring(qName.indexOf(':') + 1);
            }
        }
        return localName;
    }
}
