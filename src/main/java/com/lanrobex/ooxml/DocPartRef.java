package com.lanrobex.ooxml;

/** A string-valued reference in run or sdt properties (w:rStyle, w:docPart, w:dateFormat, ...; no content). */
public class DocPartRef extends ElementHandler {
}
