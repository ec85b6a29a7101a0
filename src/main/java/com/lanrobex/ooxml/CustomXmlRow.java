package com.lanrobex.ooxml;

/** A row-level w:customXml as TableElement keeps it; no tree handler makes one. */
public class CustomXmlRow extends ModelElement {
}
