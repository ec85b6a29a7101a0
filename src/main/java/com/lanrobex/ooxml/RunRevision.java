package com.lanrobex.ooxml;

/** A run revision kept apart by TableCellElement (runRevisions); no tree handler makes one. */
public class RunRevision extends ModelElement {
}
