/*
 * Represents a math element made of an optional property block and rows. An mPr child fills
 * mathProps. Each mr child is appended as a new MrElement, so rows stay in document order. Any
 * other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MathElement extends ElementHandler
{
    public MProps mathProps;
    /**
     * Created with the object, so it is never null. It stays empty when no mr child occurs.
     */
    public List<MrElement> rows = new ArrayList<MrElement>();
    
    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("mPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            mathProps = new MProps();
            return mathProps;
        }
        if ("mr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            // A new row is added for every mr. Unlike the single-value fields, duplicates
            // accumulate here rather than replace.
            MrElement mr = new MrElement();
            rows.add(mr);
            return mr;
        }
        throw new RuntimeException("Element 'CT_M' sholdn't have child element '" + name + "'!");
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
