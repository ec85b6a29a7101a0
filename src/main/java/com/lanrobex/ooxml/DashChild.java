package com.lanrobex.ooxml;

/** A dash child of a line model. */
public class DashChild extends ModelElement {
}
