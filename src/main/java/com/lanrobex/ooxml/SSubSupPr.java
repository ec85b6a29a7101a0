/*
 * Holds the properties of a combined sub/superscript element. alnScr becomes an OnOff kept in
 * alignScript, and ctrlPr becomes a ControlPr. Any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSubSupPr extends ElementHandler
{
    /**
     * Both fields stay null when their child is absent. A repeated child replaces the earlier
     * handler.
     */
    public OnOff alignScript;
    public ControlPr controlPr;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("alnScr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            alignScript = new OnOff();
            return alignScript;
        }
        if ("ctrlPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            controlPr = new ControlPr();
            return controlPr;
        }
        throw new RuntimeException("Element 'CT_SSubSupPr' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Uses a null namespace, leaving the match to isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }    
}
