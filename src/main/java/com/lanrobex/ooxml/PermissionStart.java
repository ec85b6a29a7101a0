package com.lanrobex.ooxml;

/** A w:permStart as TableElement keeps it; the tree reader gives one as an Image. */
public class PermissionStart extends ModelElement {
}
