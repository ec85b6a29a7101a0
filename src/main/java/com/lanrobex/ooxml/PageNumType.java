package com.lanrobex.ooxml;

/** w:pgNumType of section properties read into a tree (PageNumTypeHandler). */
public class PageNumType extends ModelElement {
}
