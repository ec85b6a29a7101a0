package com.lanrobex.ooxml;

/**
 * w:footnoteReference or w:endnoteReference of a run read into a tree by its name
 * (FootnoteReferenceHandler).
 */
public class FootnoteRef extends ModelElement {
}
