package com.lanrobex.ooxml;

/** The w:framePr node of a paragraph's properties: the paragraph sits in a text frame. */
public class ParagraphFrame extends ModelElement {
}
