package com.lanrobex.ooxml;

/** w:permEnd read into a tree (PermEndHandler). */
public class FieldCode2 extends ModelElement {
}
