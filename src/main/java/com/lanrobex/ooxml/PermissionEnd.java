package com.lanrobex.ooxml;

/** A w:permEnd as Paragraph6 keeps it; the tree reader gives one as a FieldCode2. */
public class PermissionEnd extends ModelElement {
}
