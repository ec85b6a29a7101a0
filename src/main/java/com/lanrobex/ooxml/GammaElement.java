package com.lanrobex.ooxml;

/** a:gamma: the sRGB gamma shift. */
public class GammaElement extends ModelElement {
}
