package com.lanrobex.ooxml;

/** The a:gray (grayscale) transform of a scheme or scRGB colour. */
public class GrayTransform extends ModelElement {
}
