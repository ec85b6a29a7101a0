package com.lanrobex.ooxml;

/** w:headers of cell properties read into a tree (HeadersParser). */
public class Headers extends ModelElement {
}
