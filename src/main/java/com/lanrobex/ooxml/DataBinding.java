package com.lanrobex.ooxml;

/** w:dataBinding in sdt properties: the custom XML node the tag's content is bound to (no content). */
public class DataBinding extends ElementHandler {
}
