/*
 * Reads page setup settings from attributes alone. Each field starts at a default, such as one
 * copy or 600 dpi, and readAttributes overwrites it only when the attribute is present. The
 * element takes no children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PageSetupHandler extends ElementHandler {
    public long paperSize = 1L;
    public long firstPageNumber = 1L;
    public String orientation = "default";
    public boolean blackAndWhite = false;
    public boolean draft = false;
    public boolean useFirstPageNumber = false;
    public int horizontalDpi = 600;
    public int verticalDpi = 600;
    public long copies = 1L;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
        String value;

        // Attributes are looked up with an empty namespace URI, which matches unprefixed
        // attributes. A malformed number such as "1.5" makes parseLong throw NumberFormatException
        // out of this method.
        value = attrs.getValue("", "paperSize");
        if (value != null) {
            this.paperSize = Long.parseLong(value);
        }
        value = attrs.getValue("", "firstPageNumber");
        if (value != null) {
            this.firstPageNumber = Long.parseLong(value);
        }
        value = attrs.getValue("", "orientation");
        if (value != null) {
            this.orientation = new String(value);
        }
        value = attrs.getValue("", "blackAndWhite");
        if (value != null) {
            // parseBoolean accepts "true" in any case, and "1" is also taken as true. Every other
            // value, including "0" and "yes", gives false rather than an error.
            this.blackAndWhite = Boolean.parseBoolean(value) || "1".equals(value);
        }
        value = attrs.getValue("", "draft");
        if (value != null) {
            this.draft = Boolean.parseBoolean(value) || "1".equals(value);
        }
        value = attrs.getValue("", "useFirstPageNumber");
        if (value != null) {
            this.useFirstPageNumber = Boolean.parseBoolean(value) || "1".equals(value);
        }
        value = attrs.getValue("", "horizontalDpi");
        if (value != null) {
            // Integer.parseInt throws for values outside the int range, such as "3000000000",
            // which the long fields would accept.
            this.horizontalDpi = Integer.parseInt(value);
        }
        value = attrs.getValue("", "verticalDpi");
        if (value != null) {
            this.verticalDpi = Integer.parseInt(value);
        }
        value = attrs.getValue("", "copies");
        if (value != null) {
            this.copies = Long.parseLong(value);
        }
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Every child tag is rejected, since this element only carries attributes.
        throw new RuntimeException("Element 'CT_PageSetup' sholdn't have child element '"+tagName+"'!");
    }
}
