package com.lanrobex.ooxml;

/**
 * w:date of sdt properties as SdtProperties2 keeps it; the tree reader gives it as a
 * SectionContent (SdtDateHandler2).
 */
public class DateProperty extends ModelElement {
}
