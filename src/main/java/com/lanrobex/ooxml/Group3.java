package com.lanrobex.ooxml;

/** A run child kept apart by RunElement (groups); no tree handler makes one. */
public class Group3 extends ModelElement {
}
