package com.lanrobex.ooxml;

/** w:permEnd read into a tree (PermEndHandler). */
public class PermEndElement extends ModelElement {
}
