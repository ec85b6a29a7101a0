package com.lanrobex.ooxml;

/** A table property kept apart by TablePropertiesWithChange (tableFlag); no tree handler makes one. */
public class TableFlag extends ModelElement {
}
