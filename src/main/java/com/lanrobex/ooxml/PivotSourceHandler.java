/*
 * Records a pivot source's name, format id and extension lists. createChild returns the new
 * handler for each matching child and throws for any other tag.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotSourceHandler extends ElementHandler {
    public XstringText name;
    public IdElement formatId;
    /**
     * This is a list rather than a single field, so every "extLst" child is kept in document order
     * instead of the last one replacing the rest.
     */
    public List<ExtensionListElement> extensions = new ArrayList<ExtensionListElement>();

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("name".equals(tagName)) {
            this.name = new XstringText();
            return name;
        }
        if ("fmtId".equals(tagName)) {
            this.formatId = new IdElement();
            return formatId;
        }
        if ("extLst".equals(tagName)) {
            ExtensionListElement ext = new ExtensionListElement();
            this.extensions.add(ext);
            return ext;
        }
        throw new RuntimeException("Element 'CT_PivotSource' sholdn't have child element '"+tagName+"'!");
    }
}
