package com.lanrobex.ooxml;

/** w:pgNumType of section properties read into a tree (PgNumTypeHandler). */
public class PageNumbering extends ModelElement {
}
