package com.lanrobex.ooxml;

/** a:gamma: the sRGB gamma shift. */
public class GrayColor extends ModelElement {
}
