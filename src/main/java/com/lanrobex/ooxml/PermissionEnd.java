package com.lanrobex.ooxml;

/** A w:permEnd as TableElement keeps it; the tree reader gives one as a PermEndElement. */
public class PermissionEnd extends ModelElement {
}
