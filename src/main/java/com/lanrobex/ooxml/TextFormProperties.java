package com.lanrobex.ooxml;

/** w:text of sdt properties (a plain-text content control) read into a tree (SdtTextHandler). */
public class TextFormProperties extends ModelElement {
}
