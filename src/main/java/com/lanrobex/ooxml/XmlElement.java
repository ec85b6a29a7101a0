/*
 * Generic element node. It keeps every attribute in a map keyed by namespace URI and local name,
 * adds a new child of its own class for each nested element in document order, and stores the text
 * it is given.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class XmlElement extends ElementHandler implements TextConsumer {

    public List<XmlElement> children;
    public Map<AttributeKey, String> attributes = new HashMap<>();
    public String text;

    public XmlElement() {
        children = new ArrayList<>();
        System.out.println();
    }

    @Override
    public final void readAttributes(Attributes sax) throws SAXException {
        for (int i = 0; i < sax.getLength(); i++) {
            // A repeated URI and local-name pair overwrites the earlier value; the same local name
            // under different URIs is kept separately.
            attributes.put(new AttributeKey(sax.getURI(i), sax.getLocalName(i)), sax.getValue(i));
        }
    }

    @Override
    public final ElementHandler createChild(String localName) {
        XmlElement xmlElement = new XmlElement();
        children.add(xmlElement);
        return xmlElement;
    }

    @Override
    public final void setText(String text) {
        // Replaces any earlier text, so only the last chunk passed in is kept.
        this.text = text;
    }

    public static final class AttributeKey {
        public String localName;
        public String uri;

        public AttributeKey(String uri, String localName) {
            this.uri = uri;
            this.localName = localName;
        }

        @Override
        public final int hashCode() {
            // Combines both fields and treats null as 0; for example, both null give 31 * 31 =
            // 961.
            int result = 1;
            result = 31 * result + (localName == null ? 0 : localName.hashCode());
            result = 31 * result + (uri == null ? 0 : uri.hashCode());
            return result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            // Requires an exact class match and compares the same two fields as hashCode, with
            // null equal only to null.
            if (getClass() != obj.getClass()) return false;
            AttributeKey other = (AttributeKey) obj;
            if (localName == null) {
                if (other.localName != null) return false;
            } else if (!localName.equals(other.localName)) return false;

            if (uri == null) {
                if (other.uri != null) return false;
            } else if (!uri.equals(other.uri)) return false;
            return true;
        }

        @Override
        public final String toString() {
            return String.valueOf(localName);
        }
    }
}
