package com.lanrobex.ooxml;

/** o:clippath of a VML shape (the node ClipPathElement hands on). */
public class Gradient extends Element2 {
}
