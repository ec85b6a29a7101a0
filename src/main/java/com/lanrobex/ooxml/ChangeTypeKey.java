package com.lanrobex.ooxml;

/**
 * The properties recorded by a revision (rPrChange, pPrChange, sectPrChange), each nested set
 * stored as a BytesProperty under its kind: 1804 paragraph, 1805 run, 1808 section.
 */
public class ChangeTypeKey extends ElementProperties {
}
