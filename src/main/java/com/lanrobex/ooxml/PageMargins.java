package com.lanrobex.ooxml;

/** w:pgMar of section properties read into a tree (PgMarHandler). */
public class PageMargins extends ModelElement {
}
