package com.lanrobex.ooxml;

/**
 * A section's w:endnotePr as OriginalSectionPropertiesElement keeps it; the tree reader gives it as a EndnotePrElement
 * (EndnotePrHandler).
 */
public class EndnotePr extends ModelElement {
}
