package com.lanrobex.ooxml;

/**
 * w:group of sdt properties as SdtPropertiesElement keeps it; the tree reader gives sdt type tags as
 * SpecialChar.
 */
public class GroupProperty extends ModelElement {
}
