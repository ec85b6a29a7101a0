package com.lanrobex.ooxml;

/** A chart child of a shape model. */
public class ChartChild extends ModelElement {
}
