package com.lanrobex.ooxml;

/** w:richText of structured document tag properties: the tag holds rich text. */
public class RichTextProperty extends ModelElement {
}
