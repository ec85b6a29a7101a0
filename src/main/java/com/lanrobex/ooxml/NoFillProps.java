package com.lanrobex.ooxml;

/** The noFill child of a line's properties. */
public class NoFillProps extends ModelElement {
}
