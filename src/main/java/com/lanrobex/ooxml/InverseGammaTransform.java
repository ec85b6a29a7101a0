package com.lanrobex.ooxml;

/** The a:invGamma (inverse gamma) transform of a scheme or scRGB colour. */
public class InverseGammaTransform extends ModelElement {
}
