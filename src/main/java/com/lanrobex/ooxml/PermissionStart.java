package com.lanrobex.ooxml;

/** A w:permStart as Paragraph6 keeps it; the tree reader gives one as an Image. */
public class PermissionStart extends ModelElement {
}
