/*
 * Gathers a sequence of mc children into mcElements. Each one becomes a new McElement, appended in
 * document order and returned for filling. Any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class McsElement extends ElementHandler
{
    /**
     * Initialised at construction, so it is never null. It is empty when the element has no mc
     * children.
     */
    public List<McElement> mcElements = new ArrayList<McElement>();
    
    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("mc".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            // Every mc adds a new entry, so repeated children are all kept.
            McElement mc = new McElement();
            mcElements.add(mc);
            return mc;
        }
        throw new RuntimeException("Element 'CT_MCS' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
