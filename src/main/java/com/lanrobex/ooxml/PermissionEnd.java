package com.lanrobex.ooxml;

/** A w:permEnd as Paragraph6 keeps it; the tree reader gives one as a PermEndElement. */
public class PermissionEnd extends ModelElement {
}
