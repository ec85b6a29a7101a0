package com.lanrobex.ooxml;

/** The start of a custom XML range under revision in inline content (w:customXmlInsRangeStart and its kin; no content). */
public class CustomXmlRangeStart extends ElementHandler {
}
