/*
 * Reads a CT_SdtDate element: the fullDate attribute is parsed into a Date, and up to four kinds
 * of child element are each kept in their own field; any other child name throws.
 */
package com.lanrobex.ooxml;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDateHandler extends ElementHandler {
    public DocPartRef dateFormat;
    public LanguageId lid;
    public StoreMappedData storeMappedDataAs;
    public CalendarType calendar;
    public Date fullDate;

    @Override
    public final void readAttributes(Attributes attrs) throws SAXException {
        // The attribute is looked up only in the WordprocessingML main namespace, so an
        // unqualified fullDate is not found; when absent, fullDate stays null.
        String value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
        if (value != null) {
            this.fullDate = DateTimeType.parseDate(value);
        }
    }

    @Override
    public final ElementHandler createChild(String localName) {
        // Each child replaces its field, so a repeated child keeps only the last occurrence.
        if ("dateFormat".equals(localName)) {
            this.dateFormat = new DocPartRef();
            return this.dateFormat;
        } else if ("lid".equals(localName)) {
            this.lid = new LanguageId();
            return this.lid;
        } else if ("storeMappedDataAs".equals(localName)) {
            this.storeMappedDataAs = new StoreMappedData();
            return this.storeMappedDataAs;
        } else if ("calendar".equals(localName)) {
            this.calendar = new CalendarType();
            return this.calendar;
        } else {
            throw new RuntimeException("Element 'CT_SdtDate' sholdn't have child element '" + localName + "'!");
        }
    }
}
