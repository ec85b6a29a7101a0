package com.lanrobex.ooxml;

/** a:gray: the grayscale of the colour. */
public class GrayElement extends ModelElement {
}
