package com.lanrobex.ooxml;

/** a:gray: the grayscale of the colour. */
public class HslColorA extends ModelElement {
}
