package com.lanrobex.ooxml;

/** The extent of a Word drawing (wp:extent) as a node of the drawing's properties. */
public class EndnotePosElement extends ModelElement {
}
