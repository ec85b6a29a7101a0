package com.lanrobex.ooxml;

/** w:ind of a paragraph in the Word model. */
public class ParagraphIndentation extends ModelElement {
}
