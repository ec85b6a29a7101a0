package com.lanrobex.ooxml;

/** a:invGamma: the inverse sRGB gamma shift. */
public class InverseGammaElement extends ModelElement {
}
