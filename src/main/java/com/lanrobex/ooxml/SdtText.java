package com.lanrobex.ooxml;

/** w:text in sdt properties: the tag holds plain text (no content). */
public class SdtText extends ElementHandler {
}
