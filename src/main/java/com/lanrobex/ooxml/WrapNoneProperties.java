package com.lanrobex.ooxml;

/** wp:wrapNone of a drawing anchor: the drawing floats without text wrapping around it. */
public class WrapNoneProperties extends ModelElement {
}
