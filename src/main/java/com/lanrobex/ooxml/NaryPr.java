/*
 * Collects the properties of an n-ary operator. chr maps to a Chr, limLoc to a LimLoc, and grow,
 * subHide and supHide each to an OnOff. ctrlPr maps to a ControlPr. Each handler is stored in its
 * own field and returned to the caller. Any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NaryPr extends ElementHandler
{
    /**
     * All six fields stay null unless their child element appears, so each property is optional
     * here.
     */
    public Chr character;
    public LimLoc limitLocation;
    public OnOff grow;
    public OnOff subHidden;
    public OnOff supHidden;
    public ControlPr controlPr;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("chr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            character = new Chr();
            return character;
        }        
        if ("limLoc".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            limitLocation = new LimLoc();
            return limitLocation;
        }        
        // grow, subHide and supHide all yield OnOff handlers. Only the element name decides which
        // field is set.
        if ("grow".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            grow = new OnOff();
            return grow;
        }        
        if ("subHide".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            subHidden = new OnOff();
            return subHidden;
        }        
        if ("supHide".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            supHidden = new OnOff();
            return supHidden;
        }        
        // A second ctrlPr replaces the first, as with every other single-valued child here.
        if ("ctrlPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            controlPr = new ControlPr();
            return controlPr;
        }        

        throw new RuntimeException("Element 'CT_NaryPr' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Delegates with a null namespace, so matching depends on isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
