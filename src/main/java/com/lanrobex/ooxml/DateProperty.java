package com.lanrobex.ooxml;

/**
 * w:date of sdt properties as SdtPropertiesElement keeps it; the tree reader gives it as a
 * SectionContent (SdtDateParser).
 */
public class DateProperty extends ModelElement {
}
