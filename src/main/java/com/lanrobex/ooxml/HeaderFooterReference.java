package com.lanrobex.ooxml;

/**
 * w:headerReference or w:footerReference of section properties read into a tree by its name
 * (ReferenceHandler).
 */
public class HeaderFooterReference extends ModelElement {
}
