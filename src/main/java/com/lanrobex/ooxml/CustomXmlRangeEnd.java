package com.lanrobex.ooxml;

/** The end of a custom XML range under revision in inline content (w:customXmlInsRangeEnd and its kin; no content). */
public class CustomXmlRangeEnd extends ElementHandler {
}
