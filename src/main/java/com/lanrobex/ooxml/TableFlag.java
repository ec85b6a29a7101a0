package com.lanrobex.ooxml;

/** A table property kept apart by TableProperties4 (tableFlag); no tree handler makes one. */
public class TableFlag extends ModelElement {
}
