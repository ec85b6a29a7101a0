package com.lanrobex.ooxml;

/** w:pgBorders of section properties read into a tree (PageBordersHandler, PgBordersHandler). */
public class PageBorders extends ModelElement {
}
