package com.lanrobex.ooxml;

/** The v:shadow of a VML shape, as ShadowElement reports it; no converter draws it, so nothing of it is kept. */
public class Footnote extends Element2 {
}
