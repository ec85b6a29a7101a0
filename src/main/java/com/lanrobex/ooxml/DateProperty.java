package com.lanrobex.ooxml;

/**
 * w:date of sdt properties as SdtPropertiesElement keeps it; the tree reader gives it as a
 * SdtDateElement (SdtDateParser).
 */
public class DateProperty extends ModelElement {
}
